/*
 * Keeps the splash Activity so that AdConfigRequest can reach it; its own onResponse has an empty
 * body. The activity is set once and never changes.
 */
package com.cylevik.phonelauncher.ios15;

import android.app.Activity;

import com.android.volley.Response;

/** Carries the splash activity to the ad-config request's delivery. */
public class SplashConfigListener implements Response.Listener<String> {
    public final Activity activity;

    public SplashConfigListener(Activity activity) {
        this.activity = activity;
    }

    /** Not called: AdConfigRequest's deliverResponse stores the configuration itself. */
    @Override
    public void onResponse(String response) {
    }
}
