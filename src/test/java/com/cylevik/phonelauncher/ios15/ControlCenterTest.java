/*
 * Drives the control-center views of a started home screen. System state is set through the
 * managers and Robolectric shadows, then updateStatusIcons or a synthetic touch runs. Finally the
 * resources behind the drawables and the resulting system values are checked.
 */
package com.cylevik.phonelauncher.ios15;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final WifiManager wifi = app.getSystemService(WifiManager.class);

    /**
     * Sends only an ACTION_UP, at the horizontal centre and at heightShare of the height. A share
     * s maps to level 1 - s in ToggleTouchListener.levelAt.
     */
    private static void tap(View view, float heightShare) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() * heightShare, 0));
    }

    /**
     * Returns the resource id that the button's current drawable was made from, so icon states can
     * be compared as ids.
     */
    private static int image(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statusIconsShowTheSystemState() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        wifi.setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // The icons are refreshed by calling updateStatusIcons after the state has changed.
        home.updateStatusIcons();
        assertEquals(R.drawable.cc_wifi_on, image(home.wifiButton));
        assertEquals(R.drawable.cc_bluetooth_on, image(home.bluetoothIcon));
        assertEquals(R.drawable.cc_mute_on, image(home.muteIcon));
        assertEquals(R.drawable.cc_rotation_on, image(home.rotationButton));
        wifi.setWifiEnabled(false);
        home.updateStatusIcons();
        assertEquals(R.drawable.cc_wifi_off, image(home.wifiButton));
    }

    @Test
    public void tapsToggleMuteAndWifiAndOpenTheCamera() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        shadowOf(home).clearNextStartedActivities();
        // Without notification policy access, the first tap opens the access settings and leaves
        // the ringer mode untouched.
        tap(home.muteIcon, 0.5f);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        tap(home.muteIcon, 0.5f);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // The tap also refreshes the mute icon, with no call to updateStatusIcons.
        assertEquals(R.drawable.cc_mute_on, image(home.muteIcon));
        tap(home.muteIcon, 0.5f);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        wifi.setWifiEnabled(false);
        // The shadow WifiManager accepts the toggle, so Wi-Fi turns on and its icon follows.
        tap(home.wifiButton, 0.5f);
        assertEquals(true, wifi.isWifiEnabled());
        assertEquals(R.drawable.cc_wifi_on, image(home.wifiButton));

        tap(home.cameraIcon, 0.5f);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void touchHeightSetsVolumeAndBrightness() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        // Half the height sets the system stream to about half its maximum. The 0.5 delta allows
        // for rounding.
        tap(home.volumeLayout, 0.5f);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        assertEquals(max / 2f, audio.getStreamVolume(AudioManager.STREAM_SYSTEM), 0.5f);
        tap(home.brightnessLayout, 0.75f);
        // 0.75 of the height gives level 0.25, and 63.75 rounds to 64.
        assertEquals(64, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // Idles two seconds so the volume bar can catch up with the new volume.
        LauncherHost.waitFor(() -> true);
        int volume = audio.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // The expected bar height is the layout height × volume / max, computed in integer
        // arithmetic.
        assertEquals(home.volumeLayout.getHeight() * volume / max, home.volumeBar.getLayoutParams().height);
    }
}
