/*
 * Runs act only on ACTION_UP and calls updateStatusIcons after it, so the icons show the state
 * that act has just set.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.MotionEvent;
import android.view.View;

/** A control-center control: it acts when the touch is lifted, then the control center shows the new state. */
public abstract class ControlTouchListener extends HomeAction implements View.OnTouchListener {
    protected ControlTouchListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    protected abstract void act(View view, MotionEvent event);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            act(view, event);
            activity.updateStatusIcons();
        }
        // Returning true for every event, including ACTION_DOWN, keeps the later events coming
        // until ACTION_UP; it also means the view's click listener never fires.
        return true;
    }
}
