/*
 * Gives the control center's touch controls their effects: ControlTouchListener calls act when the
 * touch lifts, this switches on which, and the activity then refreshes the icons to show the new
 * state.
 */
package com.cylevik.phonelauncher.ios15;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

/** On release: 0 home opens the home app, 1 the volume area sets the volume from the touch height, 2 rotation toggles auto-rotate, 3 airplane opens its settings, 4 Bluetooth toggles. */
public class ActionTouchListener extends ControlTouchListener {
    public static final String HOME_APP = "com.google.android.apps.chromecast.app";

    public ActionTouchListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    protected void act(View view, MotionEvent event) {
        switch (which) {
            case 0:
                Intent home = activity.getPackageManager().getLaunchIntentForPackage(HOME_APP);
                // Nothing happens when the package named by HOME_APP is not installed, since
                // getLaunchIntentForPackage then returns null.
                if (home != null) {
                    activity.startActivity(home);
                }
                break;
            case 1:
                // The stream that updateStatusIcons shows on the volume bar.
                AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int stream = audio.isMusicActive() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_SYSTEM;
                // The fraction from levelAt scales the stream's maximum and is rounded: 0.5 of a
                // maximum of 15 gives Math.round(7.5) = 8. Flags 0 keep the system volume panel
                // hidden.
                audio.setStreamVolume(stream, Math.round(ToggleTouchListener.levelAt(view, event) * audio.getStreamMaxVolume(stream)), 0);
                break;
            case 2:
                // Without write-settings access the touch does nothing here. With it, 1 - rotation
                // turns a stored 0 into 1 and 1 into 0, and a missing value reads as 0, so
                // auto-rotate turns on.
                if (ToggleTouchListener.canWriteSettings(activity)) {
                    int rotation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1 - rotation);
                }
                break;
            case 3:
                activity.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                break;
            case 4:
                BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                // If enable or disable returns false, meaning the request failed at once, the
                // Bluetooth settings open so the user can switch it there; a device with no
                // adapter does nothing.
                if (bluetooth != null && !(bluetooth.isEnabled() ? bluetooth.disable() : bluetooth.enable())) {
                    activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }
                break;
        }
    }
}
