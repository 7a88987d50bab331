/*
 * Serves pages that already exist as the pager's own children instead of creating them:
 * instantiateItem returns child 0 or 1, so the pager must hold exactly these two views in this
 * order. destroyItem removes nothing, and isViewFromObject matches by identity because the object
 * is the view.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** The home pager's two pages, laid out inside the pager: 0 news and search, 1 the app grid. */
public class HomePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return container.getChildAt(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pages belong to the layout and stay in it.
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
