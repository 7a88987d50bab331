/*
 * Plain fields read by NewsAdapter: headers use section and icon, and stories use title, link,
 * icon and imageUrl.
 */
package com.cylevik.phonelauncher.ios15;

import android.graphics.drawable.Drawable;

/** A row of the news widget: type 0 a section header, type 1 a story. */
public class NewsItem {
    public String section;
    public int type;
    public String link;
    public Drawable icon;
    public String title;
    public String imageUrl;
}
