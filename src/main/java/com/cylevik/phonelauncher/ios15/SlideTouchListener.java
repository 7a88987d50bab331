package com.cylevik.phonelauncher.ios15;

import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

/** On release: 0 camera opens the camera, 1 tethering the wireless settings, 2 location the location settings. */
public class SlideTouchListener implements View.OnTouchListener {
    public final New_iLauncher_MainActivity activity;
    public final int which;

    public SlideTouchListener(New_iLauncher_MainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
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
        activity.updateStatusIcons();
        return true;
    }
}
