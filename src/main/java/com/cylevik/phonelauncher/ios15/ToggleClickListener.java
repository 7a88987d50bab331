/*
 * Carries out the click for one of three home-screen controls, picked by the which code given to
 * the constructor, using the activity's dialog, sliding panel and intents.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** 0 the dialog's "set default" opens the home settings, 1 the dock's msg the messaging app, 2 a click on the control center collapses it. */
public class ToggleClickListener extends HomeAction implements View.OnClickListener {
    public ToggleClickListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                // The settings intent is sent before the dialog is dismissed, so if startActivity
                // throws, the dialog stays on screen.
                activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
                activity.defaultLauncherDialog.dismiss();
                break;
            case 1:
                // makeMainSelectorActivity puts the messaging category on a selector intent, so
                // any app that handles that category can answer.
                activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
                break;
            case 2:
                activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
        }
    }
}
