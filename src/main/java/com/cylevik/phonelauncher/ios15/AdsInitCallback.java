/*
 * Keeps a reference to the home activity for AdsInitializer to report to; the body of
 * onInitialized is empty, so readiness triggers nothing.
 */
package com.cylevik.phonelauncher.ios15;

/** Called by AdsInitializer once the ad network is ready. */
public class AdsInitCallback {
    public final New_iLauncher_MainActivity activity;

    public AdsInitCallback(New_iLauncher_MainActivity activity) {
        this.activity = activity;
    }

    public void onInitialized() {
        // Nothing waits for it: onCreate has already asked for the home screen's native ad.
    }
}
