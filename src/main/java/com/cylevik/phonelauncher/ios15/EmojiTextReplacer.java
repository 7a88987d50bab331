package com.cylevik.phonelauncher.ios15;

/** Replaces emoji in text; an emoji source that does this itself implements it. */
public interface EmojiTextReplacer {
}
