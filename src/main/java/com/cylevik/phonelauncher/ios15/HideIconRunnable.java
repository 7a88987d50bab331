/*
 * Applies one fixed drawable to one control-center view chosen by which; values outside 0–3 change
 * nothing. It must run on the main thread. It shares rotationButton, airplaneIcon, bluetoothIcon
 * and brightnessIcon with the other icon runnables, so whichever runs last decides what those
 * views show.
 */
package com.cylevik.phonelauncher.ios15;

/** Sets one control-center button: 0 Bluetooth off, 1 rotation off, 2 brightness auto, 3 airplane off. */
public class HideIconRunnable extends HomeAction implements Runnable {
    public HideIconRunnable(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                activity.bluetoothIcon.setImageResource(R.drawable.cc_bluetooth_off);
                break;
            case 1:
                activity.rotationButton.setImageResource(R.drawable.cc_rotation_off);
                break;
            case 2:
                activity.brightnessIcon.setImageResource(R.drawable.cc_brightness_on);
                break;
            case 3:
                activity.airplaneIcon.setImageResource(R.drawable.cc_airplane_off);
                break;
        }
    }
}
