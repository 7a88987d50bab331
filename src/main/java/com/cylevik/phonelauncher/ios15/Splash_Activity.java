/*
 * Queues one GET for the ad-config URL on a new Volley queue, then moves on to the home screen.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

/** The launcher entry: fetches the ad configuration, then hands over to the home screen. */
public class Splash_Activity extends BaseActivity {
    public AdPreferences prefs;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = new AdPreferences(this);
        // On a network or server error, continueLaunch runs directly, so a failed fetch does not
        // keep the user on the splash.
        Volley.newRequestQueue(this).add(new AdConfigRequest(Request.Method.GET, getString(R.string.ad_config_url),
                new SplashConfigListener(this), error -> continueLaunch()));
    }

    public void continueLaunch() {
        startActivity(new Intent(this, New_iLauncher_MainActivity.class));
        // finish removes the splash from the back stack, so Back from the home screen does not
        // return to it.
        finish();
    }
}
