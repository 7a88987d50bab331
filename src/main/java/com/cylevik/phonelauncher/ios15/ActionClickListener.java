/*
 * Maps one click handler to three home-screen actions chosen by the which value fixed at
 * construction; onClick switches on it, and any other value does nothing.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** 0 closes the default-launcher dialog, 1 the dock's call opens the dialer, 2 the dock's setting the system settings. */
public class ActionClickListener extends HomeAction implements View.OnClickListener {
    public ActionClickListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                activity.defaultLauncherDialog.dismiss();
                break;
            case 1:
                // ACTION_DIAL without a number opens the dialer empty, so no call permission is
                // needed.
                activity.startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            case 2:
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }
}
