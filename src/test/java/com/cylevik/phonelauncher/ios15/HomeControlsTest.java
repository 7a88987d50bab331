/*
 * Checks the dock buttons, the search field, the battery and signal indicators and the
 * default-launcher dialog. Each check either acts on a view or sends the matching system event,
 * then reads what the activity started or shows. clicked clears earlier started intents first, so
 * each check sees only the intent from its own click.
 */
package com.cylevik.phonelauncher.ios15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {
    /**
     * Returns null when the click started nothing.
     */
    private static Intent clicked(New_iLauncher_MainActivity home, View view) {
        shadowOf(home).clearNextStartedActivities();
        view.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void dockButtonsOpenDialerContactsMessagesAndSettings() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        assertEquals(Intent.ACTION_DIAL, clicked(home, home.callIcon).getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, clicked(home, home.contactIcon).getData());
        // Messaging goes through a main selector intent, so the category sits on the selector
        // rather than on the intent itself.
        assertTrue(clicked(home, home.messageIcon).getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
        assertEquals(Settings.ACTION_SETTINGS, clicked(home, home.settingsIcon).getAction());
    }

    @Test
    public void searchStartsAWebSearchForItsTextAndNothingWhenEmpty() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        shadowOf(home).clearNextStartedActivities();
        // With empty text, the search action starts nothing. Both SEARCH and GO can start the web
        // search.
        home.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.searchField.setText("weather");
        home.searchField.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("weather", search.getStringExtra(SearchManager.QUERY));
    }

    /**
     * Broadcasts a level and a status, idles so the receiver runs, then checks the text, the
     * shared progress bar, its drawable and the charge icon. Status 2 is the platform's charging
     * value and 3 is discharging.
     */
    private static void battery(New_iLauncher_MainActivity home, int level, int status, int drawable, int chargeIcon) {
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status));
        LauncherHost.waitFor(() -> true);
        // The text is the level followed by a percent sign and a trailing space.
        assertEquals(level + "% ", home.batteryText.getText().toString());
        assertEquals(level, New_iLauncher_MainActivity.batteryProgress.getProgress());
        assertEquals(drawable, shadowOf(New_iLauncher_MainActivity.batteryProgress.getProgressDrawable()).getCreatedFromResId());
        assertEquals(chargeIcon, New_iLauncher_MainActivity.chargeIcon.getVisibility());
    }

    @Test
    public void batteryBroadcastSetsTextColourAndChargeIcon() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        // While discharging, 80 gives white, 15 yellow and 5 red. Charging at 5 gives green and
        // shows the charge icon.
        battery(home, 80, 3, R.drawable.white_progress, View.GONE);
        battery(home, 15, 3, R.drawable.yellow_progress, View.GONE);
        battery(home, 5, 3, R.drawable.red_progress, View.GONE);
        battery(home, 5, 2, R.drawable.green_progress, View.VISIBLE);
    }

    /**
     * Sets a signal strength whose LTE part has the given rsrp in dBm on the activity's
     * TelephonyManager. The antenna drawable is checked right away, without idling.
     */
    private static void signal(New_iLauncher_MainActivity home, int rsrp, int antenna) {
        shadowOf(home.telephonyManager).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(-60, rsrp, -10, 10, 10, 1),
                new CellSignalStrengthNr()));
        assertEquals(antenna, shadowOf(New_iLauncher_MainActivity.antennaIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lteSignalSetsMoreBarsTheStrongerItIs() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        // -45 dBm gives five bars, -60 four and -115 one.
        signal(home, -45, R.drawable.antenna5);
        signal(home, -60, R.drawable.antenna4);
        signal(home, -115, R.drawable.antenna1);
    }

    @Test
    public void anotherDefaultHomeBringsTheSetDefaultDialog() {
        // A HOME activity from another package also resolves, so the launcher is not the only home
        // and the dialog appears on start.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.home";
        other.activityInfo.name = "com.other.home.Home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        New_iLauncher_MainActivity home = LauncherHost.start();
        assertTrue(home.defaultLauncherDialog.isShowing());
        // The button belongs to the dialog's own layout, so it is looked up through the dialog,
        // not the activity.
        Intent settings = clicked(home, home.defaultLauncherDialog.findViewById(R.id.btn_set_default));
        assertEquals(Settings.ACTION_HOME_SETTINGS, settings.getAction());
        assertFalse(home.defaultLauncherDialog.isShowing());

        // The home menu item reopens the dialog, and btn_close only dismisses it.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(home.defaultLauncherDialog.isShowing());
        home.defaultLauncherDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(home.defaultLauncherDialog.isShowing());

        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Keys other than back leave the activity running. Back both dismisses the dialog and
        // finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.defaultLauncherDialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
