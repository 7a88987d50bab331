/*
 * Reports whether the wrapped pager rests at its first or last page. Both the page index and the
 * lack of further horizontal scroll in that direction are required. isAtEnd needs an adapter to be
 * set.
 */
package com.cylevik.phonelauncher.ios15;

import androidx.viewpager.widget.ViewPager;

/** Tells ViewPagerScrollHelper whether its pager stands at its first or last page. */
public class ViewPagerWrapper {
    public final ViewPager pager;

    public ViewPagerWrapper(ViewPager pager) {
        this.pager = pager;
    }

    public boolean isAtStart() {
        return pager.getCurrentItem() == 0 && !pager.canScrollHorizontally(-1);
    }

    public boolean isAtEnd() {
        return pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && !pager.canScrollHorizontally(1);
    }
}
