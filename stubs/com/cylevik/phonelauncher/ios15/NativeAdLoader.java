// Stand-in for the ad network's native ad loader, which is not rebuilt: it never fills and calls
// nothing remote, so the containers that it is given stay empty.
package com.cylevik.phonelauncher.ios15;

import android.content.Context;
import android.view.ViewGroup;

public class NativeAdLoader {
    public NativeAdLoader(Context context) {
    }

    public void loadNativeAd(ViewGroup container) {
        // No ad: the container keeps what it has.
    }
}
