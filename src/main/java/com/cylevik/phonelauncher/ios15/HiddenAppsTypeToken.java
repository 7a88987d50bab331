package com.cylevik.phonelauncher.ios15;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The type of the package-name list stored under "app_hide". */
public class HiddenAppsTypeToken extends TypeToken<ArrayList<String>> {
    public final Type type = getType();

    public HiddenAppsTypeToken(Context context) {
    }
}
