/*
 * Applies one fixed drawable to one of the activity's control-center views, chosen by which;
 * values outside 0–4 change nothing. It edits views, so it must run on the main thread, and the
 * target field must already hold its view because it is used directly.
 */
package com.cylevik.phonelauncher.ios15;

/** Sets one control-center button: 0 Bluetooth on, 1 location off, 2 mute off, 3 airplane on, 4 Wi-Fi off. */
public class DimIconRunnable extends HomeAction implements Runnable {
    public DimIconRunnable(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                activity.bluetoothIcon.setImageResource(R.drawable.cc_bluetooth_on);
                break;
            case 1:
                activity.locationIcon.setImageResource(R.drawable.cc_location_off);
                break;
            case 2:
                activity.muteIcon.setImageResource(R.drawable.cc_mute_off);
                break;
            case 3:
                activity.airplaneIcon.setImageResource(R.drawable.cc_airplane_on);
                break;
            case 4:
                activity.wifiButton.setImageResource(R.drawable.cc_wifi_off);
                break;
        }
    }
}
