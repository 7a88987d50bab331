/*
 * Holds the activity and the which code that each subclass's switch reads; both are fixed at
 * construction, so one instance always does the same action.
 */
package com.cylevik.phonelauncher.ios15;

/** What the home screen's listeners and runnables share: the activity, and which of their actions they do. */
public abstract class HomeAction {
    public final New_iLauncher_MainActivity activity;
    public final int which;

    protected HomeAction(New_iLauncher_MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }
}
