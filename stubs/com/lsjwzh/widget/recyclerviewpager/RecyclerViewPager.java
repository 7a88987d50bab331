// Stand-in for the RecyclerViewPager library, which no registry serves: a RecyclerView that snaps
// one page at a time, the work done by androidx's PagerSnapHelper.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPager extends RecyclerView {
    /**
     * Only the XML-inflation constructor exists here, unlike the library, which also accepts just
     * a Context.
     */
    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
