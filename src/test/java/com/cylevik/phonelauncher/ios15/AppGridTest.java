/*
 * Checks the home screen's app grid and pagers against packages registered through LauncherHost.
 * It covers labels and taps, how loadApps splits items into pages using the stored column and row
 * counts and the hidden list, and how the home pager swipes, pulls at its first page and stays put
 * when search is off. Touches are built by drag and dispatched straight to the views.
 */
package com.cylevik.phonelauncher.ios15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppGridTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Searches the view tree depth-first for the first TextView whose text equals label. Returns
     * null when nothing matches.
     */
    private static TextView findLabel(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findLabel(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void gridShowsInstalledAppsAndTapOpensThem() {
        // Labels are the last package segment, so com.example.notes shows as notes.
        LauncherHost.installApps("com.whatsapp", "com.example.notes");
        New_iLauncher_MainActivity home = LauncherHost.start();
        TextView notes = findLabel(home.appPager, "notes");
        assertTrue(findLabel(home.appPager, "whatsapp") != null);
        notes.performClick();
        assertEquals("com.example.notes", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // A 280 px drag from right to left moves the grid toward its next page.
        drag(home.appPager, 300, 20);
        // The swipe snaps the grid to its next page.
        LauncherHost.waitFor(() -> home.appPager.getChildCount() == 1
                && home.appPager.getChildAdapterPosition(home.appPager.getChildAt(0)) == 1 && home.appPager.getChildAt(0).getLeft() == 0);
    }

    @Test
    public void loadAppsSplitsPagesLeavesOutHiddenAndAddsLauncherItems() {
        app.getSharedPreferences("col_is", 0).edit().putInt("show_col_is", 1).commit();
        app.getSharedPreferences("row_is", 0).edit().putInt("show_row_is", 2).commit();
        // The hidden list is a JSON array of package names stored under app_hide in the default
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_hide", "[\"com.example.hidden\"]").commit();
        LauncherHost.installApps("com.example.a", "com.example.b", "com.example.hidden", "com.whatsapp");
        LauncherHost.start();
        List<String> labels = new ArrayList<>();
        List<Integer> pages = new ArrayList<>();
        for (AppItem item : New_iLauncher_MainActivity.appItems) {
            labels.add(item.label);
            pages.add(item.pageIndex);
        }
        assertFalse(labels.contains("hidden"));
        assertEquals(List.of("Speed Booster", "Setting", "App Lock", "Lock Screen"), labels.subList(4, 8));
        // Apps fill the pages two at a time, from one column and two rows. The four launcher items
        // all land on page 2, which gives three pages.
        assertEquals(List.of(0, 0, 1, 1, 2, 2, 2, 2), pages);
        assertEquals(3, New_iLauncher_MainActivity.appPages.size());
        AppItem whatsapp = New_iLauncher_MainActivity.appItems.get(labels.indexOf("whatsapp"));
        // This app's icon must come from a bundled resource, and getCreatedFromResId tells which
        // resource built the drawable.
        assertEquals(R.drawable.whatsapp_icon, shadowOf(whatsapp.icon).getCreatedFromResId());
    }

    /**
     * Sends a down, then ten evenly spaced moves 20 ms apart, then an up at toX, all at mid
     * height, for a 220 ms drag.
     */
    private static void drag(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void homePagerSwipesToNewsAndGivesAtItsFirstPage() {
        New_iLauncher_MainActivity home = LauncherHost.start();
        // A 300 px rightward drag from the starting page 1 should bring the pager to page 0.
        drag(home.pager, 50, 350);
        LauncherHost.waitFor(() -> home.pager.getCurrentItem() == 0);
        long time = SystemClock.uptimeMillis();
        // A further rightward pull on page 0 has no page to reach, so the view itself must shift,
        // shown by a positive translationX. The release must animate it back to 0.
        home.pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 100, 0));
        home.pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
        home.pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, 200, 100, 0));
        home.pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_MOVE, 250, 100, 0));
        assertTrue(home.pager.getTranslationX() > 0);
        home.pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, 250, 100, 0));
        LauncherHost.waitFor(() -> home.pager.getTranslationX() == 0);
    }

    @Test
    public void searchPreferenceOffStopsSwiping() {
        // This is written before start so the activity reads it during setup.
        app.getSharedPreferences("search", 0).edit().putBoolean("search_and_news_selected_is", false).commit();
        New_iLauncher_MainActivity home = LauncherHost.start();
        drag(home.pager, 50, 350);
        // waitFor with an always-true check only idles the looper for two seconds, letting any
        // scroll settle before the check.
        LauncherHost.waitFor(() -> true);
        assertEquals(1, home.pager.getCurrentItem());
    }
}
