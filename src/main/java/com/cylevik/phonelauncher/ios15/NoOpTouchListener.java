/*
 * Returning false consumes no event, so the view's own touch handling and click listener still
 * run; one stateless INSTANCE serves every view.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.MotionEvent;
import android.view.View;

/** Lets every touch through, so that the view's click still fires. */
public class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
