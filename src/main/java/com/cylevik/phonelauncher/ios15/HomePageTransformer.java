/*
 * Sets alpha to 1 - |position|, floored at 0: position 0.25 gives 0.75, and a page 1 or more away
 * is fully transparent.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Fades a home page as it moves out of view. */
public class HomePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
