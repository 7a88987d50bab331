/*
 * Writes the splash's ad settings as strings into the private SharedPreferences file named NAME,
 * one fixed key per setter. All setters share one Editor. Each one puts its value and calls
 * commit, which writes synchronously on the calling thread before returning, so a value can be
 * read as soon as its setter returns.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad configuration that the splash stores, each value under its own key. */
public class AdPreferences {
    public static final String NAME = "ad_config";

    /**
     * Created once and reused, since an Editor can take further puts after commit. The boolean
     * that commit returns is never read.
     */
    public final SharedPreferences.Editor editor;

    public AdPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
    }

    /**
     * Keys are case-sensitive, so this value must be read back under exactly "Adstatus". A null
     * value removes the key, as putString(key, null) does in SharedPreferences.
     */
    public void setAdStatus(String value) {
        editor.putString("Adstatus", value).commit();
    }

    public void setAccount(String value) {
        editor.putString("account", value).commit();
    }

    public void setPrivacyPolicy(String value) {
        editor.putString("pp", value).commit();
    }

    public void setQureka(String value) {
        editor.putString("qureka", value).commit();
    }

    public void setQurekaLink(String value) {
        editor.putString("qureka-link", value).commit();
    }

    public void setAdmobSplash(String value) {
        editor.putString("admob-splash", value).commit();
    }

    public void setAdmobFull(String value) {
        editor.putString("admob-full", value).commit();
    }

    public void setAdmobNative(String value) {
        editor.putString("admob-native", value).commit();
    }

    public void setAdmobBanner(String value) {
        editor.putString("admob-banner", value).commit();
    }

    public void setAdmobOpen(String value) {
        editor.putString("admob-open", value).commit();
    }

    public void setAdxFull(String value) {
        editor.putString("adx-full", value).commit();
    }

    public void setAdxNative(String value) {
        editor.putString("adx-native", value).commit();
    }

    public void setAdxBanner(String value) {
        editor.putString("adx-banner", value).commit();
    }

    public void setAdxOpen(String value) {
        editor.putString("adx-open", value).commit();
    }

    public void setClickFlag(String value) {
        editor.putString("clickflag", value).commit();
    }

    public void setClick(String value) {
        editor.putString("click", value).commit();
    }

    public void setAdmobSplashOpen(String value) {
        editor.putString("admob-splash-open", value).commit();
    }

    public void setSplash(String value) {
        editor.putString("splash", value).commit();
    }

    public void setFbFull(String value) {
        editor.putString("fb-full", value).commit();
    }

    public void setFbNative(String value) {
        editor.putString("fb-native", value).commit();
    }

    public void setFbBanner(String value) {
        editor.putString("fb-banner", value).commit();
    }
}
