/*
 * Boots the launcher through LauncherHost, which returns the home activity, then paints that
 * activity's decor view into a bitmap and writes it as a PNG. It finishes by printing the ad
 * settings stored under AdPreferences.NAME. Native graphics mode lets Robolectric draw real pixels
 * rather than a blank bitmap.
 */
package com.cylevik.phonelauncher.ios15;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the launcher as the device would (see README): installs the apps named in -Dapps, starts
 * Splash_Activity, follows it to the home screen and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class LauncherStart {
    @Test
    public void start() throws Exception {
        // The apps property is a comma-separated list, so "a,b" installs two apps.
        LauncherHost.installApps(System.getProperty("apps", "").split(","));
        New_iLauncher_MainActivity home = LauncherHost.start();
        View screen = home.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // because FileOutputStream does not create it.
        File file = new File("target/launcher-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ad config stored: " + home.getSharedPreferences(AdPreferences.NAME, 0).getAll());
        System.out.println("Screenshot: " + file);
    }
}
