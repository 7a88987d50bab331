/*
 * Plain, mutable data that AppPagesAdapter reads: the icon it draws, the label it shows and the
 * package it launches on click.
 */
package com.cylevik.phonelauncher.ios15;

import android.graphics.drawable.Drawable;

/** One icon of the app grid. */
public class AppItem {
    public Drawable icon;
    public String label;
    public String packageName;
    /** The grid page that shows it. */
    public int pageIndex;
}
