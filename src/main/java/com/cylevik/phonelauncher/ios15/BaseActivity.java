package com.cylevik.phonelauncher.ios15;

import android.app.Activity;

/** The activity that the launcher's screens share. */
public class BaseActivity extends Activity {
}
