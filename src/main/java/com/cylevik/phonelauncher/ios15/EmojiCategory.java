/*
 * Holds one category's emoji; getEmojis returns the same array it was given, not a copy.
 */
package com.cylevik.phonelauncher.ios15;

public class EmojiCategory {
    private final EmojiEntry[] emojis;

    public EmojiCategory(EmojiEntry[] emojis) {
        this.emojis = emojis;
    }

    public EmojiEntry[] getEmojis() {
        return emojis;
    }
}
