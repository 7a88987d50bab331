package com.cylevik.phonelauncher.ios15;

import android.app.Activity;

/** Carries the splash activity to the ad-config request's delivery. */
public class SplashConfigListener implements ApiResponse.Listener<String> {
    public final Activity activity;

    public SplashConfigListener(Activity activity) {
        this.activity = activity;
    }
}
