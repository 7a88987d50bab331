/*
 * Gives the pager an elastic pull at its ends. Touches are tracked by raw X, and while the drag
 * points past the first or last page, the pager view shifts by a third of the travel. The view is
 * animated back to 0 when the finger lifts or the gesture is cancelled.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.MotionEvent;
import android.view.View;

/** Lets a pager be dragged a little past its first and last page, and springs it back on release. */
public class ViewPagerScrollHelper implements View.OnTouchListener {
    /** How much of the finger's travel past an end the pager follows. */
    private static final float RESISTANCE = 3f;

    public final ViewPagerWrapper wrapper;
    /**
     * NaN means no gesture is in progress, so a move that arrives without a preceding down takes
     * its own position as the start.
     */
    private float startX = Float.NaN;

    public ViewPagerScrollHelper(ViewPagerWrapper wrapper) {
        this.wrapper = wrapper;
        wrapper.pager.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(startX)) {
                    startX = event.getRawX();
                }
                // For example, a 300 px drag to the right gives a 100 px offset.
                float offset = (event.getRawX() - startX) / RESISTANCE;
                if ((offset > 0 && wrapper.isAtStart()) || (offset < 0 && wrapper.isAtEnd())) {
                    view.setTranslationX(offset);
                    // Returning true consumes the move so the pager does not scroll while it is
                    // being pulled. Every other path returns false and lets the pager handle the
                    // event.
                    return true;
                }
                view.setTranslationX(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startX = Float.NaN;
                view.animate().translationX(0).setDuration(250).start();
                break;
        }
        return false;
    }
}
