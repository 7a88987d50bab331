/*
 * Acts on a control-center touch according to the which code, either writing system settings or
 * toggling the ringer or Wi-Fi. Each branch first checks the permission it needs. If the
 * permission is missing, it opens the screen that grants it and does not act. So the first touch
 * only asks, and a later touch does the change.
 */
package com.cylevik.phonelauncher.ios15;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

/** On release: 0 the brightness area sets the brightness from the touch height, 1 mute toggles the ringer, 2 automatic brightness, 3 Wi-Fi. */
public class ToggleTouchListener extends ControlTouchListener {
    public ToggleTouchListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    /** The share of the view's height that lies below the touch, 0 to 1. */
    public static float levelAt(View view, MotionEvent event) {
        // Y grows downward, so a touch at the bottom gives 1 and at the top gives 0. For example,
        // y 75 in a 100-high view gives 1 - 0.75 = 0.25. Clamping keeps touches outside the view
        // within 0 to 1.
        return Math.max(0f, Math.min(1f, 1f - event.getY() / view.getHeight()));
    }

    /** Whether system settings may be written; if not, opens the screen that grants it. */
    public static boolean canWriteSettings(Activity activity) {
        if (Settings.System.canWrite(activity)) {
            return true;
        }
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        return false;
    }

    @Override
    protected void act(View view, MotionEvent event) {
        switch (which) {
            case 0:
                if (canWriteSettings(activity)) {
                    // Brightness is scaled to 0–255. A touch at 0.75 of the height gives level
                    // 0.25, and 0.25 × 255 = 63.75 rounds to 64.
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, Math.round(levelAt(view, event) * 255));
                }
                break;
            case 1:
                // Changing the ringer mode needs notification policy access. Without it, the
                // access settings open and the mode is left as it is.
                if (!((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
                    activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                    break;
                }
                AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audio.setRingerMode(audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                break;
            case 2:
                if (canWriteSettings(activity)) {
                    // The mode defaults to 1 when unset, and 1 - mode flips between 0 and 1, that
                    // is, between manual and automatic.
                    int mode = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1 - mode);
                }
                break;
            case 3:
                WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // setWifiEnabled returns false when the change is not allowed. The Wi-Fi panel
                // then opens so the user can switch Wi-Fi there.
                if (!wifi.setWifiEnabled(!wifi.isWifiEnabled())) {
                    activity.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                }
                break;
        }
    }
}
