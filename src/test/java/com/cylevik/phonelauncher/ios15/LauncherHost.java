/*
 * Plays the host's part for tests. installApps registers launchable packages with the shadow
 * package manager. start sets up the splash, takes the intent it started and uses it to set up the
 * home activity. waitFor turns the main looper while other threads run. Apps and preferences must
 * be in place before start, since the home screen reads them during setup.
 */
package com.cylevik.phonelauncher.ios15;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Does the host's part: installs launchable apps and starts the launcher the way the device does. */
public class LauncherHost {
    /** Registers each package as an app with a launcher activity. */
    public static void installApps(String... packages) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : packages) {
            ComponentName component = new ComponentName(name, name + ".Main");
            ActivityInfo activity = packageManager.addActivityIfNotPresent(component);
            // The label is the last package segment, so com.example.notes becomes notes.
            activity.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(component, filter);
        }
    }

    /** Starts Splash_Activity, follows it to the home screen and waits until the home screen's tasks are done. */
    public static New_iLauncher_MainActivity start() {
        // setup runs the whole lifecycle up to resume and makes the window visible.
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The home activity gets the exact intent the splash started. windowFocusChanged(true)
        // then gives it window focus.
        New_iLauncher_MainActivity home = Robolectric.buildActivity(New_iLauncher_MainActivity.class, next)
                .setup().windowFocusChanged(true).get();
        // The home screen counts as ready when the pager and widget list have adapters and no task
        // is running on the shared AsyncTask pool.
        waitFor(() -> home.pager != null && home.pager.getAdapter() != null && home.widgetRecycler.getAdapter() != null
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        return home;
    }

    /** Runs the main looper, background tasks and timers until done holds. */
    public static void waitFor(BooleanSupplier done) {
        // Fails after 30 s of wall time rather than hanging the test run.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each round advances looper time by 100 ms, then sleeps 20 ms of real time so other
            // threads, such as Volley's or AsyncTask's, can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, two more looper seconds let follow-up posts and animations
        // finish. A waitFor with an always-true check does only this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
