/*
 * Applies one fixed drawable to one control-center view chosen by which, for values 0–5; other
 * values change nothing. It edits views, so it must run on the main thread. It writes to some of
 * the same views as DimIconRunnable and HideIconRunnable, so whichever runs last decides what a
 * shared view shows.
 */
package com.cylevik.phonelauncher.ios15;

/** Sets one control-center button: 0 flashlight off, 1 rotation on, 2 location on, 3 mute on, 4 brightness manual, 5 Wi-Fi on. */
public class ShowIconRunnable extends HomeAction implements Runnable {
    public ShowIconRunnable(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                activity.flashlightIcon.setImageResource(R.drawable.cc_flashlight_off);
                break;
            case 1:
                activity.rotationButton.setImageResource(R.drawable.cc_rotation_on);
                break;
            case 2:
                activity.locationIcon.setImageResource(R.drawable.cc_location_on);
                break;
            case 3:
                activity.muteIcon.setImageResource(R.drawable.cc_mute_on);
                break;
            case 4:
                activity.brightnessIcon.setImageResource(R.drawable.cc_brightness_off);
                break;
            case 5:
                activity.wifiButton.setImageResource(R.drawable.cc_wifi_on);
                break;
        }
    }
}
