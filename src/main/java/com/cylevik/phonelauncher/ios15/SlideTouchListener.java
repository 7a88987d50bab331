/*
 * Launches one system screen, chosen by which, when the touch lifts; view and event are not read.
 * ControlTouchListener calls act and then refreshes the status icons, so the refresh runs right
 * after startActivity returns, while the new screen is still opening.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

/** On release: 0 camera opens the camera, 1 tethering the wireless settings, 2 location the location settings. */
public class SlideTouchListener extends ControlTouchListener {
    public SlideTouchListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    protected void act(View view, MotionEvent event) {
        switch (which) {
            case 0:
                activity.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case 2:
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
        }
    }
}
