package com.cylevik.phonelauncher.ios15;

/** One page of the app grid: it shows the AppItems whose pageIndex is its position. */
public class AppPage {
}
