/*
 * A single shared holder for the emoji data, created when the class loads. categories, replacer
 * and emojiPattern start null, and the map starts empty, until they are filled. unicodeComparator
 * compares by length only: a 4-char toned emoji sorts before its 2-char base, and two strings of
 * equal length compare as 0.
 */
package com.cylevik.phonelauncher.ios15;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Every known emoji by its text, and the pattern that finds them, longest first. */
public class EmojiRegistry {
    public static final EmojiRegistry instance = new EmojiRegistry();
    public static final EmojiTextReplacer defaultReplacer = new EmojiTextReplacer() {
    };
    /** Longer sequences first, so that an emoji with its skin tone is matched whole. */
    public static final Comparator<String> unicodeComparator = (first, second) -> Integer.compare(second.length(), first.length());

    public EmojiCategory[] categories;
    public final Map<String, EmojiEntry> emojiMap = new HashMap<>();
    public EmojiTextReplacer replacer;
    public Pattern emojiPattern;
}
