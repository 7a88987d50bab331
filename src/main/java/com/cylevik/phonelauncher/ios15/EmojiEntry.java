/*
 * Final references to an emoji's text and its variant list; the list belongs to the caller and is
 * not copied.
 */
package com.cylevik.phonelauncher.ios15;

import java.util.List;

/** One emoji, with the variants (skin tones) that it comes in. */
public class EmojiEntry {
    public final String unicode;
    public final List<EmojiEntry> variants;

    public EmojiEntry(String unicode, List<EmojiEntry> variants) {
        this.unicode = unicode;
        this.variants = variants;
    }
}
