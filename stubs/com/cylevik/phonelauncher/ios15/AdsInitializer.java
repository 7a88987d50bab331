// Stand-in for the ad network's SDK start-up, which is not rebuilt: it contacts nothing and reports
// itself ready at once.
package com.cylevik.phonelauncher.ios15;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, AdsInitCallback callback) {
        callback.onInitialized();
    }
}
