/*
 * Builds count categories from the first count entries of RANGES. Each inclusive range gives one
 * EmojiEntry per code point, and only the people range adds skin-tone variants. Every call to
 * getCategories builds new objects.
 */
package com.cylevik.phonelauncher.ios15;

import java.util.ArrayList;
import java.util.List;

/** Emoji categories taken from Unicode emoji ranges; the people ones carry their five skin-tone variants. */
public class EmojiCategorySource {
    /** First and last code point of each category, and 1 where its emoji take skin tones. */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F637, 0}, // smileys
            {0x1F466, 0x1F469, 1}, // people: boy, girl, man, woman
            {0x1F400, 0x1F43C, 0}, // animals
            {0x1F345, 0x1F37B, 0}, // food and drink
            {0x1F680, 0x1F6A2, 0}, // travel
            {0x1F3A0, 0x1F3C1, 0}, // activities
            {0x1F4B0, 0x1F4FC, 0}, // objects
    };
    /**
     * The five skin-tone modifiers, inclusive; one is appended after a base code point to form
     * each variant.
     */
    private static final int FIRST_SKIN_TONE = 0x1F3FB;
    private static final int LAST_SKIN_TONE = 0x1F3FF;

    public final int count;

    /**
     * count must be 0 to 7: a larger value runs past RANGES, and a negative one fails when the
     * array is created.
     */
    public EmojiCategorySource(int count) {
        this.count = count;
    }

    public EmojiCategory[] getCategories() {
        EmojiCategory[] categories = new EmojiCategory[count];
        for (int i = 0; i < count; i++) {
            int[] range = RANGES[i];
            // The range is inclusive, so the smileys 0x1F600..0x1F637 give 0x37 + 1 = 56 entries.
            EmojiEntry[] emojis = new EmojiEntry[range[1] - range[0] + 1];
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                // These code points lie above 0xFFFF and become surrogate pairs, so a base string
                // has length 2 and a toned one has length 4.
                String base = new String(Character.toChars(codePoint));
                List<EmojiEntry> variants = new ArrayList<>();
                // The range flag is part of the loop test. For other categories the loop never
                // runs and variants stays an empty list, not null.
                for (int tone = FIRST_SKIN_TONE; range[2] == 1 && tone <= LAST_SKIN_TONE; tone++) {
                    variants.add(new EmojiEntry(base + new String(Character.toChars(tone)), new ArrayList<>()));
                }
                emojis[codePoint - range[0]] = new EmojiEntry(base, variants);
            }
            categories[i] = new EmojiCategory(emojis);
        }
        return categories;
    }
}
