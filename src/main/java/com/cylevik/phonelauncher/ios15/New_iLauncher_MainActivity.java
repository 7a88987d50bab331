/*
 * Runs a home-screen launcher: it sorts launchable apps into paged grid pages, fills a news list
 * parsed from an XML sitemap, and keeps status-bar and control-center icons in step with battery,
 * signal, network and system settings. onCreate binds views and starts EmojiLoadTask, which wires
 * control-center handlers and fills the shared EmojiRegistry. onResume then starts
 * LauncherAppsTask, whose loadApps builds appPages and appItems off the main thread and hands them
 * to the pager on the UI thread. Static fields hold the lists and status views, so the battery
 * receiver, the signal listener and adapters outside this class reach the same objects.
 */
package com.cylevik.phonelauncher.ios15;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class New_iLauncher_MainActivity extends BaseActivity {
    /**
     * Every visible launchable app plus the four built-in entries appended at the end, each tagged
     * with the page it belongs on; each loadApps run assigns a new list.
     */
    public static ArrayList<AppItem> appItems;
    /**
     * News entries for the widget list; NewsSitemapTask assigns a fresh list on every run, and
     * when the sitemap parses, its first element is the type 0 header.
     */
    public static ArrayList<NewsItem> newsItems;
    /**
     * One AppPage per grid page, in page order. loadApps adds a page each time the filled row
     * count reaches rowsPerPage, and one more at the end for the built-in items.
     */
    public static ArrayList<AppPage> appPages;
    /**
     * Static so batteryReceiver, a field initializer, can write to the view that onCreate assigns;
     * its progress value is the raw battery level.
     */
    @SuppressLint("StaticFieldLeak")
    public static ProgressBar batteryProgress;
    @SuppressLint("StaticFieldLeak")
    public static NewsAdapter newsAdapter;
    /**
     * Written by SignalStrengthListener, so onCreate assigns it before the listener is registered
     * with the telephony service.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView antennaIcon;
    /**
     * Shown by batteryReceiver only while the battery reports charging status, hidden otherwise.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView chargeIcon;
    /**
     * Rotation-lock indicator, visible only while auto-rotate is off, as set in
     * onWindowFocusChanged.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView rotationIcon;
    /**
     * True from onCreate and each onResume until onPause; static and public, so it can be read
     * without an activity reference.
     */
    public static boolean isActive;
    @SuppressLint("StaticFieldLeak")
    public static ImageView wifiIcon;
    public ImageView rotationButton;
    public ImageView tetheringButton;
    public ImageView wifiButton;
    public LinearLayout homeLayout;
    public LinearLayout musicPlayerLayout;
    public RelativeLayout brightnessLayout;
    public RelativeLayout controlCenterLayout;
    public RelativeLayout volumeLayout;
    public View brightnessBar;
    public View volumeBar;
    public CameraManager cameraManager;
    /**
     * Shown by LauncherAppsTask while apps load; dismissed in its onPostExecute and in onStop.
     */
    public LoadingDialog loadingDialog;
    /**
     * Shown by EmojiLoadTask's onPreExecute, so onCreate must create it before starting that task.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout mainLayout;
    public ImageView messageIcon;
    public TextView operatorText;
    public RecyclerView widgetRecycler;
    public EditText searchField;
    public ImageView settingsIcon;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalStrengthListener;
    public LinearLayout controlsLayout;
    public ImageView notchIcon;
    /**
     * Holds the most recent default-launcher prompt; null until showDefaultLauncherDialog runs,
     * and set back to null in onDestroy.
     */
    public Dialog defaultLauncherDialog;
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Page being filled by loadApps; every iteration of its loop replaces or reuses this one
     * field.
     */
    public AppPage currentPage;
    public PackageManager packageManager;
    public AppItem currentItem;
    public CustomViewPager pager;
    public NewsItem currentNews;
    public HomePagerAdapter pagerAdapter;
    public TextView batteryText;
    public ImageView callIcon;
    public AudioManager audioManager;
    /**
     * Measured height of the brightness panel, used as the full-scale height for both the volume
     * bar and the brightness bar.
     */
    public int panelHeight;
    public ImageView airplaneIcon;
    /**
     * Rows of icons that fit on one page. It stays 0 until onResume computes or reads it, which
     * must happen before loadApps runs, because loadApps compares the filled row count with it.
     */
    public int rowsPerPage = 0;
    public ImageView bluetoothIcon;
    public ImageView brightnessIcon;
    public ImageView cameraIcon;
    public ImageView contactIcon;
    public ImageView flashlightIcon;
    public ImageView locationIcon;
    public ImageView muteIcon;
    public TextView cellText;
    /**
     * A row counts as filled once this many items have been added; onResume overwrites the default
     * 4 from the row_is preferences.
     */
    public int iconsPerRow = 4;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from
     * updateStatusIcons run on the main thread even when that method is called from
     * EmojiLoadTask's background thread.
     */
    public Handler handler = new Handler();
    /**
     * Indexed by the wallpaper preference in onResume; a stored index must lie between 0 and 4.
     */
    public int[] wallpaperIds = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5};
    /**
     * Registered for the sticky ACTION_BATTERY_CHANGED broadcast, so each registration delivers
     * the current battery state at once, and later changes follow.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            try {
                int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                batteryText.setText(batteryLevel + "% ");
                // When not charging, three tests pick the colour in order, and later ones override
                // earlier ones: level 50 gives white, 15 gives yellow, and 8 first gets yellow and
                // then red.
                if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) != BatteryManager.BATTERY_STATUS_CHARGING) {
                    chargeIcon.setVisibility(View.GONE);
                    if (batteryLevel > 20) {
                        batteryProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.white_progress));
                    }
                    if (batteryLevel <= 20) {
                        batteryProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.yellow_progress));
                    }
                    if (batteryLevel <= 10) {
                        batteryProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.red_progress));
                    }
                } else {
                    // While charging, the level thresholds are skipped and the bar is green at any
                    // level.
                    chargeIcon.setVisibility(View.VISIBLE);
                    batteryProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.green_progress));
                }
                batteryProgress.setProgress(batteryLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Becomes true once the sitemap yields at least one headline; while it is false, each window
     * focus change and each loadApps run start another NewsSitemapTask.
     */
    public boolean newsLoaded = false;
    /**
     * Page number stamped on each AppItem. loadApps does not reset it, so numbering starts at 0
     * only on the first run.
     */
    public int pageIndex = 0;
    /**
     * Null until the first onResume finds it; that null check makes onResume start
     * LauncherAppsTask only once.
     */
    public RecyclerViewPager appPager = null;
    /**
     * Makes loadApps create page 0 for the first app it sees; this class never sets it back to
     * true.
     */
    public boolean firstPage = true;
    /**
     * Package names to leave off the grid, reloaded from preferences for every app in loadApps;
     * null when the preference is absent.
     */
    public ArrayList<String> hiddenApps = new ArrayList<>();
    public boolean isReady = false;

    /**
     * Queries every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER and turns each
     * non-hidden one into an AppItem, counting icons into rows and rows into pages. Worked example
     * with iconsPerRow 4 and rowsPerPage 5: apps 1 to 20 fill rows 1 to 5 of page 0. When app 21
     * arrives, filledRows equals 5, so pageIndex becomes 1 and a new page begins with the row
     * count back at 0. It runs on LauncherAppsTask's background thread and needs packageManager,
     * rowsPerPage and iconsPerRow set first.
     */
    public void loadApps() {
        // Fresh lists on each call, so a rerun replaces the previous grid instead of appending to
        // it.
        appPages = new ArrayList<>();
        appItems = new ArrayList<AppItem>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Icons in the current row, rows filled on the current page, and the working row count
        int itemsInRow = 0;
        int filledRows = 0;
        int rowCounter = 0;
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            // A full page starts the next page. rowCounter is not reloaded here; it is 0 from the
            // end of the previous iteration, so the item placed now counts toward an empty page.
            if (filledRows == rowsPerPage) {
                ++pageIndex;
                currentPage = new AppPage();
                appPages.add(currentPage);
            } else {
                // Only the very first app creates page 0. Afterwards this branch just restores
                // rowCounter from filledRows, because rowCounter is zeroed at the end of every
                // iteration.
                if (firstPage) {
                    currentPage = new AppPage();
                    appPages.add(currentPage);
                    firstPage = false;
                }
                rowCounter = filledRows;
            }
            currentItem = new AppItem();
            // The hidden list is stored as JSON and read with Gson. When the app_hide key is
            // missing, getString returns null, Gson gives null, and the else branch below shows
            // every app.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            this.hiddenApps = new Gson().fromJson(defaultSharedPreferences.getString("app_hide", null), new TypeToken<ArrayList<String>>() {}.getType());
            String packageName = resolveInfo.activityInfo.packageName;
            // A hidden package adds no item and leaves itemsInRow and filledRows as they were, so
            // it takes no slot in the grid.
            if (this.hiddenApps != null) {
                if (!this.hiddenApps.contains(packageName)) {
                    // Known package names get a bundled drawable in place of their own icon; any
                    // other package keeps the icon its activity declares.
                    switch (resolveInfo.activityInfo.packageName) {
                        case "com.facebook.katana":
                            currentItem.icon = loadDrawable(R.drawable.facebooks);
                            break;
                        case "com.facebook.orca":
                            currentItem.icon = loadDrawable(R.drawable.messengers);
                            break;
                        case "com.facebook.lite":
                            currentItem.icon = loadDrawable(R.drawable.facebooks);
                            break;
                        case "flipboard.app":
                            currentItem.icon = loadDrawable(R.drawable.flipboard_icon);
                            break;

                        case "com.google.android.apps.chromecast.app":
                            currentItem.icon = loadDrawable(R.drawable.ic_home);
                            break;
                        case "com.fusionmedia.investing":
                            currentItem.icon = loadDrawable(R.drawable.ic_stocks);
                            break;
                        case "com.samsung.android.app.notes":
                            currentItem.icon = loadDrawable(R.drawable.notes_icon);
                            break;
                        case "com.samsung.android.video":
                            currentItem.icon = loadDrawable(R.drawable.ic_videos);
                            break;
                        case "com.sec.android.app.myfiles":
                            currentItem.icon = loadDrawable(R.drawable.ic_files);
                            break;
                         case "com.google.android.play.games":
                            currentItem.icon = loadDrawable(R.drawable.game_icon);
                            break;
                        case "com.sec.android.app.sbrowser":
                            currentItem.icon = loadDrawable(R.drawable.browsers);
                            break;
                        case "com.sec.android.app.camera":
                            currentItem.icon = loadDrawable(R.drawable.cameras);
                            break;
                        case "com.samsung.android.email.provider":
                            currentItem.icon = loadDrawable(R.drawable.mails);
                            break;
                        case "com.google.android.keep":
                            currentItem.icon = loadDrawable(R.drawable.keep_icon);
                            break;
                        case "com.google.android.apps.photos":
                            currentItem.icon = loadDrawable(R.drawable.photoss);
                            break;
                        case "com.google.android.youtube":
                            currentItem.icon = loadDrawable(R.drawable.youtube_icon);
                            break;
                        case "com.sec.android.app.popupcalculator":
                            currentItem.icon = loadDrawable(R.drawable.calculator_icon);
                            break;
                        case "com.android.chrome":
                            currentItem.icon = loadDrawable(R.drawable.chrome_icon);
                            break;
                        case "com.google.android.calendar":
                            currentItem.icon = loadDrawable(R.drawable.calendar);
                            break;
                        case "com.google.android.apps.magazines":
                            currentItem.icon = loadDrawable(R.drawable.ic_news);
                            break;
                        case "com.twitter.android":
                            currentItem.icon = loadDrawable(R.drawable.twitter_icon);
                            break;
                        case "com.google.android.apps.books":
                            currentItem.icon = loadDrawable(R.drawable.ic_book);
                            break;
                        case "org.telegram.messenger":
                            currentItem.icon = loadDrawable(R.drawable.ic_telegram);
                            break;
                        case "com.instagram.android":
                            currentItem.icon = loadDrawable(R.drawable.instagrams);
                            break;
                        case "com.mi.android.globalFileexplorer":
                            currentItem.icon = loadDrawable(R.drawable.ic_files);
                            break;
                        case "com.google.android.googlequicksearchbox":
                            currentItem.icon = loadDrawable(R.drawable.google_icon);
                            break;
                        case "com.google.android.music":
                            currentItem.icon = loadDrawable(R.drawable.musics);
                            break;
                        case "com.google.android.apps.nbu.files":
                            currentItem.icon = loadDrawable(R.drawable.ic_files);
                            break;
                        case "com.google.android.apps.docs":
                            currentItem.icon = loadDrawable(R.drawable.drive_icon);
                            break;
                        case "com.discord":
                            currentItem.icon = loadDrawable(R.drawable.ic_discord);
                            break;
                        case "com.dropbox.android":
                            currentItem.icon = loadDrawable(R.drawable.dropbox_icon);
                            break;
                        case "com.asus.filemanager":
                            currentItem.icon = loadDrawable(R.drawable.ic_files);
                            break;
                        case "com.google.android.apps.tachyon":
                            currentItem.icon =loadDrawable( R.drawable.ic_facetime);
                            break;
                        case "deezer.android.tv":
                            currentItem.icon = loadDrawable(R.drawable.ic_deezer);
                            break;
                        case "com.ss.android.ugc.trill.go":
                            currentItem.icon = loadDrawable(R.drawable.ic_tik_tok);
                            break;
                        case "com.spotify.music":
                            currentItem.icon = loadDrawable(R.drawable.spotify_icon);
                            break;
                        case "deezer.android.app":
                            currentItem.icon = loadDrawable(R.drawable.ic_deezer);
                            break;
                        case "com.netflix.mediaclient":
                            currentItem.icon = loadDrawable(R.drawable.ic_netflix);
                            break;
                        case "com.google.android.apps.maps":
                            currentItem.icon = loadDrawable(R.drawable.maps);
                            break;
                        case "com.facebook.mlite":
                            currentItem.icon = loadDrawable(R.drawable.messengers);
                            break;
                        case "com.shazam.android":
                            currentItem.icon = loadDrawable(R.drawable.ic_shazam);
                            break;
                        case "com.xiaomi.hm.health":
                            currentItem.icon = loadDrawable(R.drawable.ic_mifit);
                            break;
                        case "com.google.android.apps.podcasts":
                            currentItem.icon = loadDrawable(R.drawable.ic_podcasts);
                            break;
                        case "com.sec.android.app.voicenote": // voice recorder
                            currentItem.icon = loadDrawable(R.drawable.voice_memos_icon);
                            break;
                        case "com.pinterest":  //pinterest
                            currentItem.icon = loadDrawable(R.drawable.ic_pinterest);
                            break;
                        case "com.ss.android.ugc.trill":
                            currentItem.icon = loadDrawable(R.drawable.ic_tik_tok);
                            break;
                        case "com.sec.android.app.clockpackage": // clock
                            currentItem.icon = loadDrawable(R.drawable.clocks);
                            break;
                        case "com.google.android.apps.translate":
                            currentItem.icon = loadDrawable(R.drawable.translate_icon);
                            break;
                        case "com.ubercab":
                            currentItem.icon = loadDrawable(R.drawable.uber_icon);
                            break;
                        case "com.snapchat.android":
                            currentItem.icon = loadDrawable(R.drawable.snapchat_icon);
                            break;
                        case "com.whatsapp":
                            currentItem.icon = loadDrawable(R.drawable.whatsapp_icon);
                            break;
                        case "com.viber.voip":
                            currentItem.icon = loadDrawable(R.drawable.viber_icon);
                            break;
                        case "com.android.vending":
                            currentItem.icon = loadDrawable(R.drawable.stores);
                            break;
                        case "com.android.settings":
                            currentItem.icon = loadDrawable(R.drawable.settings);
                            break;
                        case "com.sec.android.app.fm":
                            currentItem.icon = loadDrawable(R.drawable.ic_radio);
                            break;
                        default:
                            // Default icon for other packages
                            currentItem.icon = resolveInfo.activityInfo.loadIcon(packageManager);
                            break;
                    }
                    // The label comes from the activity's manifest label, and pageIndex records
                    // the page this app lands on.
                    currentItem.label = String.valueOf(resolveInfo.loadLabel(packageManager));
                    currentItem.packageName = resolveInfo.activityInfo.packageName;
                    currentItem.pageIndex = this.pageIndex;
                    appItems.add(currentItem);
                    // Row accounting: with iconsPerRow 4, every fourth item closes a row, raising
                    // rowCounter and then filledRows by one; the page check at the top of the next
                    // iteration sees the new total.
                    itemsInRow++;
                    if (itemsInRow == iconsPerRow) {
                        rowCounter++;
                        itemsInRow = 0;
                    }
                    filledRows = rowCounter;
                }
            } else {
                // With no hidden list, every app is added, using the same icon choice and row
                // accounting as above.
                switch (resolveInfo.activityInfo.packageName) {
                    case "com.facebook.katana":
                        currentItem.icon = loadDrawable(R.drawable.facebooks);
                        break;
                    case "com.facebook.orca":
                        currentItem.icon = loadDrawable(R.drawable.messengers);
                        break;
                    case "com.facebook.lite":
                        currentItem.icon = loadDrawable(R.drawable.facebooks);
                        break;
                    case "flipboard.app":
                        currentItem.icon = loadDrawable(R.drawable.flipboard_icon);
                        break;

                    case "com.google.android.apps.chromecast.app":
                        currentItem.icon = loadDrawable(R.drawable.ic_home);
                        break;
                    case "com.fusionmedia.investing":
                        currentItem.icon = loadDrawable(R.drawable.ic_stocks);
                        break;
                    case "com.samsung.android.app.notes":
                        currentItem.icon = loadDrawable(R.drawable.notes_icon);
                        break;
                    case "com.samsung.android.video":
                        currentItem.icon = loadDrawable(R.drawable.ic_videos);
                        break;
                    case "com.sec.android.app.myfiles":
                        currentItem.icon = loadDrawable(R.drawable.ic_files);
                        break;
                    case "com.google.android.play.games":
                        currentItem.icon = loadDrawable(R.drawable.game_icon);
                        break;
                    case "com.sec.android.app.sbrowser":
                        currentItem.icon = loadDrawable(R.drawable.browsers);
                        break;
                    case "com.sec.android.app.camera":
                        currentItem.icon = loadDrawable(R.drawable.cameras);
                        break;
                    case "com.samsung.android.email.provider":
                        currentItem.icon = loadDrawable(R.drawable.mails);
                        break;
                    case "com.google.android.keep":
                        currentItem.icon = loadDrawable(R.drawable.keep_icon);
                        break;
                    case "com.google.android.apps.photos":
                        currentItem.icon = loadDrawable(R.drawable.photoss);
                        break;
                    case "com.google.android.youtube":
                        currentItem.icon = loadDrawable(R.drawable.youtube_icon);
                        break;
                    case "com.sec.android.app.popupcalculator":
                        currentItem.icon = loadDrawable(R.drawable.calculator_icon);
                        break;
                    case "com.android.chrome":
                        currentItem.icon = loadDrawable(R.drawable.chrome_icon);
                        break;
                    case "com.google.android.calendar":
                        currentItem.icon = loadDrawable(R.drawable.calendar);
                        break;
                    case "com.google.android.apps.magazines":
                        currentItem.icon = loadDrawable(R.drawable.ic_news);
                        break;
                    case "com.twitter.android":
                        currentItem.icon = loadDrawable(R.drawable.twitter_icon);
                        break;
                    case "com.google.android.apps.books":
                        currentItem.icon = loadDrawable(R.drawable.ic_book);
                        break;
                    case "org.telegram.messenger":
                        currentItem.icon = loadDrawable(R.drawable.ic_telegram);
                        break;
                    case "com.instagram.android":
                        currentItem.icon = loadDrawable(R.drawable.instagrams);
                        break;
                    case "com.mi.android.globalFileexplorer":
                        currentItem.icon = loadDrawable(R.drawable.ic_files);
                        break;
                    case "com.google.android.googlequicksearchbox":
                        currentItem.icon = loadDrawable(R.drawable.google_icon);
                        break;
                    case "com.google.android.music":
                        currentItem.icon = loadDrawable(R.drawable.musics);
                        break;
                    case "com.google.android.apps.nbu.files":
                        currentItem.icon = loadDrawable(R.drawable.ic_files);
                        break;
                    case "com.google.android.apps.docs":
                        currentItem.icon = loadDrawable(R.drawable.drive_icon);
                        break;
                    case "com.discord":
                        currentItem.icon = loadDrawable(R.drawable.ic_discord);
                        break;
                    case "com.dropbox.android":
                        currentItem.icon = loadDrawable(R.drawable.dropbox_icon);
                        break;
                    case "com.asus.filemanager":
                        currentItem.icon = loadDrawable(R.drawable.ic_files);
                        break;
                    case "com.google.android.apps.tachyon":
                        currentItem.icon =loadDrawable( R.drawable.ic_facetime);
                        break;
                    case "deezer.android.tv":
                        currentItem.icon = loadDrawable(R.drawable.ic_deezer);
                        break;
                    case "com.ss.android.ugc.trill.go":
                        currentItem.icon = loadDrawable(R.drawable.ic_tik_tok);
                        break;
                    case "com.spotify.music":
                        currentItem.icon = loadDrawable(R.drawable.spotify_icon);
                        break;
                    case "deezer.android.app":
                        currentItem.icon = loadDrawable(R.drawable.ic_deezer);
                        break;
                    case "com.netflix.mediaclient":
                        currentItem.icon = loadDrawable(R.drawable.ic_netflix);
                        break;
                    case "com.google.android.apps.maps":
                        currentItem.icon = loadDrawable(R.drawable.maps);
                        break;
                    case "com.facebook.mlite":
                        currentItem.icon = loadDrawable(R.drawable.messengers);
                        break;
                    case "com.shazam.android":
                        currentItem.icon = loadDrawable(R.drawable.ic_shazam);
                        break;
                    case "com.xiaomi.hm.health":
                        currentItem.icon = loadDrawable(R.drawable.ic_mifit);
                        break;
                    case "com.google.android.apps.podcasts":
                        currentItem.icon = loadDrawable(R.drawable.ic_podcasts);
                        break;
                    case "com.sec.android.app.voicenote": // voice recorder
                        currentItem.icon = loadDrawable(R.drawable.voice_memos_icon);
                        break;
                    case "com.pinterest":  //pinterest
                        currentItem.icon = loadDrawable(R.drawable.ic_pinterest);
                        break;
                    case "com.ss.android.ugc.trill":
                        currentItem.icon = loadDrawable(R.drawable.ic_tik_tok);
                        break;
                    case "com.sec.android.app.clockpackage": // clock
                        currentItem.icon = loadDrawable(R.drawable.clocks);
                        break;
                    case "com.google.android.apps.translate":
                        currentItem.icon = loadDrawable(R.drawable.translate_icon);
                        break;
                    case "com.ubercab":
                        currentItem.icon = loadDrawable(R.drawable.uber_icon);
                        break;
                    case "com.snapchat.android":
                        currentItem.icon = loadDrawable(R.drawable.snapchat_icon);
                        break;
                    case "com.whatsapp":
                        currentItem.icon = loadDrawable(R.drawable.whatsapp_icon);
                        break;
                    case "com.viber.voip":
                        currentItem.icon = loadDrawable(R.drawable.viber_icon);
                        break;
                    case "com.android.vending":
                        currentItem.icon = loadDrawable(R.drawable.stores);
                        break;
                    case "com.android.settings":
                        currentItem.icon = loadDrawable(R.drawable.settings);
                        break;
                    case "com.sec.android.app.fm":
                        currentItem.icon = loadDrawable(R.drawable.ic_radio);
                        break;
                    default:
                        // Default icon for other packages
                        currentItem.icon = resolveInfo.activityInfo.loadIcon(packageManager);
                        break;
                }
                currentItem.label = String.valueOf(resolveInfo.loadLabel(packageManager));
                currentItem.packageName = resolveInfo.activityInfo.packageName;
                currentItem.pageIndex = this.pageIndex;
                appItems.add(currentItem);
                itemsInRow++;
                if (itemsInRow == iconsPerRow) {
                    rowCounter++;
                    itemsInRow = 0;
                }
                filledRows = rowCounter;
            }
            // Zeroed so that the next iteration either restores it from filledRows or, on a page
            // change, starts the new page from 0.
            rowCounter = 0;
        }
        // If any app was placed at all (a partial row or at least one full row), a trailing page
        // is added for the four built-in entries; with no visible apps, neither a page nor the
        // built-ins are added. Example: 22 apps at 4 per row and 5 rows per page end with
        // pageIndex 1, so the built-ins land on page 2.
        if (itemsInRow != 0 || filledRows != 0) {
            currentPage = new AppPage();
            appPages.add(currentPage);
            // The four launcher items stand on the new last page.
            ++pageIndex;
            AppItem appItem2 = new AppItem();
            appItem2.pageIndex = pageIndex;
            appItem2.label = "Speed Booster";
            appItem2.icon = loadDrawable(R.drawable.ic_launcher_booster);
            // All four built-ins share this launcher's own package name; only their labels and
            // icons differ.
            appItem2.packageName = getPackageName();
            appItems.add(appItem2);
            AppItem appItem3 = new AppItem();
            appItem3.pageIndex = pageIndex;
            appItem3.label = "Setting";
            appItem3.icon = loadDrawable(R.drawable.ic_launcher_setting);
            appItem3.packageName = getPackageName();
            appItems.add(appItem3);
            AppItem appItem4 = new AppItem();
            appItem4.pageIndex = pageIndex;
            appItem4.label = "App Lock";
            appItem4.icon = loadDrawable(R.drawable.ic_launcher_applock);
            appItem4.packageName = getPackageName();
            appItems.add(appItem4);
            AppItem appItem5 = new AppItem();
            appItem5.pageIndex = pageIndex;
            appItem5.label = "Lock Screen";
            appItem5.icon = loadDrawable(R.drawable.ic_launcher_lockscreen);
            appItem5.packageName = getPackageName();
            appItems.add(appItem5);
        }
        // Views are changed on the main thread; loadApps runs in LauncherAppsTask's background.
        runOnUiThread(() -> {
            // AppPagesAdapter receives appPages. The pager itself was found and given its layout
            // manager in onResume before this task started.
            this.appPager.setAdapter(new AppPagesAdapter(this, appPages));
            // The widget list is set up here, before the news task starts, because
            // NewsSitemapTask.onPostExecute attaches its adapter to widgetRecycler.
            this.widgetRecycler = (RecyclerView) findViewById(R.id.recyclerViewWidget);
            this.widgetRecycler.setHasFixedSize(true);
            this.widgetRecycler.setItemViewCacheSize(200);
            this.widgetRecycler.setDrawingCacheEnabled(true);
            this.widgetRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // A GridLayoutManager with one span, turned vertical, lays the widgets out as a single
            // column.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.widgetRecycler.setLayoutManager(linearLayoutManager);
            try {
                // Skipped when an earlier focus change already loaded the news. The thread pool
                // executor lets the download run alongside the serial AsyncTask queue instead of
                // waiting behind it.
                if (!this.newsLoaded) {
                    new NewsSitemapTask("https://edition.cnn.com/sitemaps/news.xml").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new String[]{null});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Scales by the horizontal dots per inch over 160 and rounds to the nearest pixel; at 320
     * xdpi, 125 dp gives 250 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    /**
     * Inverse of dpToPx, but it reads the system resources' metrics; with the same xdpi the pair
     * round-trips, so 250 px at 320 xdpi gives back 125 dp.
     */
    public final int pxToDp(int px) {
        return Math.round(px / (Resources.getSystem().getDisplayMetrics().xdpi / 160.0f));
    }

    /**
     * Resolves the home intent with MATCH_DEFAULT_ONLY and compares the winner's package with this
     * app's. When no default home has been chosen, the system returns its chooser activity, whose
     * package differs, so the answer is false.
     */
    public final boolean isDefaultLauncher() {
        ResolveInfo resolveActivity = getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return resolveActivity.activityInfo.packageName.equals(getPackageName());
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5469 is the same request code that onCreate uses when it opens the overlay permission
        // screen.
        if (requestCode == 5469) {
            Settings.canDrawOverlays(this);
        }
    }

    /**
     * Dismisses the default-launcher dialog first, so it is not left attached to a window that
     * finish is about to destroy.
     */
    public void onBackPressed() {
        if (this.defaultLauncherDialog != null) {
            this.defaultLauncherDialog.dismiss();
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Builds the screen once: inflates the layout, caches the views that tasks, receivers and
     * listeners write to, applies stored preferences, and opens the overlay permission screen if
     * that permission is missing. Views must be found before anything that touches them starts,
     * which is why EmojiLoadTask, the signal listener and the battery receiver start only after
     * their views are assigned.
     */
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the navigation bar; onResume and onWindowFocusChanged reapply their own flags each
        // time.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.new_ilauncher_activity_main_mobile);
        new NativeAdLoader(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container));
        this.loadingDialog = new LoadingDialog(this, "Loading Launcher...");
        this.loadingDialog.setCancelable(false);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("loading...");
        this.controlsLayout = (LinearLayout) findViewById(R.id.lay_controls);
        this.airplaneIcon = (ImageView) findViewById(R.id.ivAir);
        this.bluetoothIcon = (ImageView) findViewById(R.id.ivBlueTooth);
        this.brightnessIcon = (ImageView) findViewById(R.id.ivBrightness);
        this.cameraIcon = (ImageView) findViewById(R.id.ivCamera);
        this.flashlightIcon = (ImageView) findViewById(R.id.ivFlashLight);
        this.locationIcon = (ImageView) findViewById(R.id.ivLocation);
        this.muteIcon = (ImageView) findViewById(R.id.ivMute);
        this.rotationButton = (ImageView) findViewById(R.id.ivRotation);
        this.tetheringButton = (ImageView) findViewById(R.id.ivTethering);
        this.wifiButton = (ImageView) findViewById(R.id.ivWifi);
        this.homeLayout = (LinearLayout) findViewById(R.id.llHome);
        this.musicPlayerLayout = (LinearLayout) findViewById(R.id.llSelectMusicPlayer);
        this.brightnessLayout = (RelativeLayout) findViewById(R.id.rlBrightness);
        this.controlCenterLayout = (RelativeLayout) findViewById(R.id.rlCC);
        this.volumeLayout = (RelativeLayout) findViewById(R.id.rlVolume);
        this.brightnessBar = findViewById(R.id.rlBrightness_Selected);
        this.volumeBar = findViewById(R.id.rlVolume_Selected);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main);
        this.notchIcon = (ImageView) findViewById(R.id.img_notch);
        // The notch overlay image shows only when the notch preference is on; it is off by
        // default.
        if (super.getSharedPreferences("notch", Context.MODE_PRIVATE).getBoolean("notch_selected_is", false)) {
            this.notchIcon.setVisibility(View.VISIBLE);
        } else {
            this.notchIcon.setVisibility(View.GONE);
        }
        this.slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // The control-center panel gets a collapsed height of 45 when enabled, which is the
        // default; 0 leaves no collapsed strip to drag.
        if (super.getSharedPreferences("control", Context.MODE_PRIVATE).getBoolean("control_center_selected_is", true)) {
            this.slidingPanel.setPanelHeight(45);
        } else {
            this.slidingPanel.setPanelHeight(0);
        }
        SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
            public void onPanelSlide(View view, float slideOffset) {
            }

            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (!newState.name().equalsIgnoreCase("Collapsed")) {
                    newState.name().equalsIgnoreCase("Expanded");
                }
            }
        };
        this.slidingPanel.addPanelSlideListener(panelSlideListener);
        // Its onPreExecute shows progressDialog, created above, and its background step attaches
        // listeners to every control-center view found above. It is queued on the serial executor
        // ahead of onResume's LauncherAppsTask.
        new EmojiLoadTask().execute(new Void[0]);
        this.cameraManager = (CameraManager) getApplicationContext().getSystemService(CAMERA_SERVICE);
        isActive = true;
        this.searchField = (EditText) findViewById(R.id.search);
        this.searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.cellText = (TextView) findViewById(R.id.cell);
        this.batteryText = (TextView) findViewById(R.id.battery);
        // The static status icons are assigned before the battery receiver and the signal listener
        // are registered, because both callbacks write to them as soon as they fire.
        wifiIcon = (ImageView) findViewById(R.id.wifi);
        rotationIcon = (ImageView) findViewById(R.id.rotationStatus);
        antennaIcon = (ImageView) findViewById(R.id.antenna);
        chargeIcon = (ImageView) findViewById(R.id.chargeStatus);
        batteryProgress = (ProgressBar) findViewById(R.id.ProgressBar);
        this.operatorText = (TextView) findViewById(R.id.operator);
        this.callIcon = (ImageView) findViewById(R.id.call);
        this.contactIcon = (ImageView) findViewById(R.id.contact);
        this.messageIcon = (ImageView) findViewById(R.id.msg);
        this.settingsIcon = (ImageView) findViewById(R.id.setting);
        this.callIcon.setOnClickListener(new ActionClickListener(this, 1));
        this.contactIcon.setOnClickListener(new PanelClickListener(this, 0));
        this.messageIcon.setOnClickListener(new ToggleClickListener(this, 1));
        this.settingsIcon.setOnClickListener(new ActionClickListener(this, 2));
        this.telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        this.signalStrengthListener = new SignalStrengthListener(this);
        // Signal updates reach SignalStrengthListener until onDestroy passes LISTEN_NONE.
        this.telephonyManager.listen(this.signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        try {
            // First registration; onResume registers again, and onStop unregisters.
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.operatorText.setText(this.telephonyManager.getNetworkOperatorName());
        // Sets only the initial state: no active network hides the wifi icon, wifi shows it, and
        // any other type leaves the layout's visibility; onWindowFocusChanged refreshes it later.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            wifiIcon.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            wifiIcon.setVisibility(View.VISIBLE);
        }

        try {
            // Without the draw-over-apps permission, opens the system page for this package; the
            // result comes back to onActivityResult under request code 5469.
            if (!Settings.canDrawOverlays(this)) {
                String packageUri = "package:" + getPackageName();
                if (getPackageName() != null) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageUri)), 5469);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Stops signal callbacks so no further updates reach antennaIcon, and drops the dialog
     * reference after dismissing it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.telephonyManager.listen(this.signalStrengthListener, PhoneStateListener.LISTEN_NONE);
        if (this.defaultLauncherDialog != null) {
            this.defaultLauncherDialog.dismiss();
            this.defaultLauncherDialog = null;
        }
    }

    /**
     * Back dismisses the dialog and finishes, returning true so the key is consumed; every other
     * key also dismisses the dialog before the default handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.defaultLauncherDialog != null) {
                this.defaultLauncherDialog.dismiss();
            }
            finish();
        } else {
            if (this.defaultLauncherDialog != null) {
                this.defaultLauncherDialog.dismiss();
            }
            return super.onKeyDown(keyCode, keyEvent);
        }
        return true;
    }

    /**
     * The home menu item never reaches the superclass; it prompts only when this app is not the
     * default home.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            if (!isDefaultLauncher()) {
                showDefaultLauncherDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * isActive stays false from here until the next onResume.
     */
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    /**
     * Starts the app grid once, while appPager is still null, and refreshes ads, status icons, the
     * battery receiver and the wallpaper on every resume.
     */
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(5894);
        isActive = true;
        if (this.appPager == null) {
            this.appPager = (RecyclerViewPager) findViewById(R.id.gridAppsHorizontal);
            this.appPager.setHasFixedSize(true);
            this.appPager.setItemViewCacheSize(200);
            this.appPager.setDrawingCacheEnabled(true);
            this.appPager.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // Screen height in dp; for example, 1600 px at density 2.0 gives 800 dp.
            int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            // A stored 0, the default, means the row count is computed from the screen: the height
            // less 125 dp, divided by 95 dp per row with integer division, so (800 − 125) / 95 = 7
            // rows. The dp values pass through dpToPx and pxToDp, which round-trip to about the
            // same dp. Any other stored value is used as the row count directly.
            if (super.getSharedPreferences("col_is", Context.MODE_PRIVATE).getInt("show_col_is", 0) == 0) {
                this.rowsPerPage = (screenHeightDp - pxToDp(dpToPx(125))) / pxToDp(dpToPx(95));
            } else {
                this.rowsPerPage = super.getSharedPreferences("col_is", Context.MODE_PRIVATE).getInt("show_col_is", 0);
            }
            // Icons per row come from a separate preference file, with a default of 4.
            this.iconsPerRow = super.getSharedPreferences("row_is", Context.MODE_PRIVATE).getInt("show_row_is", 4);
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.appPager.setLayoutManager(linearLayoutManager);
            // Runs loadApps with rowsPerPage and iconsPerRow now set. Because appPager is non-null
            // from here on, later resumes never start this task again.
            new LauncherAppsTask().execute(new String[]{""});
        }
        try {
            AdsInitializer.initialize(this, new AdsInitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called on every resume, so toggles that changed while the activity was paused are shown
        // with their current state.
        updateStatusIcons();
        try {
            // Registered again on each resume because onStop unregisters it; the sticky broadcast
            // refreshes the battery views at once.
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The default index 0 shows the first wallpaper; the stored value must be within
        // wallpaperIds' bounds.
        int wallpaperIndex = super.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).getInt("wallpaper", 0);
        this.mainLayout.setBackground(getResources().getDrawable(this.wallpaperIds[wallpaperIndex]));

    }

    /**
     * Unregisters the battery receiver and closes both dialogs; errors are printed, and
     * super.onStop runs in any case.
     */
    public void onStop() {
        try {
            if (this.batteryReceiver != null) {
                unregisterReceiver(this.batteryReceiver);
            }
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            if (this.progressDialog.isShowing() && this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Runs on every focus gain or loss. It refreshes the rotation-lock icon and the network
     * indicators, and retries the news download until one succeeds.
     */
    @SuppressLint({"ResourceType", "WrongConstant"})
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationIcon.setVisibility(View.INVISIBLE);
        } else {
            rotationIcon.setVisibility(View.VISIBLE);
        }
        // Unlike onCreate, this also swaps the cell text: wifi shows the wifi icon and hides the
        // cell text, mobile data does the reverse, and no network hides only the wifi icon.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            wifiIcon.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            wifiIcon.setVisibility(View.VISIBLE);
            this.cellText.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            this.cellText.setVisibility(View.VISIBLE);
            wifiIcon.setVisibility(View.GONE);
        }
        // Repeats on each focus change until newsLoaded turns true, so a failed download is tried
        // again.
        if (!this.newsLoaded) {
            new NewsSitemapTask("https://edition.cnn.com/sitemaps/news.xml").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[]{null});
        }
    }

    /**
     * Does the one-time control-center and emoji setup while progressDialog is shown. Its
     * background step attaches touch and click listeners to the control-center views, refreshes
     * the status icons, stores packageManager for loadApps, and builds the shared EmojiRegistry's
     * lookup map and match pattern.
     */
    public class EmojiLoadTask extends AsyncTask<Void, Integer, String> {
        public EmojiLoadTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            New_iLauncher_MainActivity.this.progressDialog.show();
        }

        public String doInBackground(Void... params) {
            New_iLauncher_MainActivity activity = New_iLauncher_MainActivity.this;
            activity.runOnUiThread(new ShowIconRunnable(activity, 0));
            activity.cameraIcon.setOnTouchListener(new SlideTouchListener(activity, 0));
            activity.muteIcon.setOnTouchListener(new ToggleTouchListener(activity, 1));
            activity.rotationButton.setOnTouchListener(new ActionTouchListener(activity, 2));
            activity.tetheringButton.setOnTouchListener(new SlideTouchListener(activity, 1));
            activity.brightnessIcon.setOnTouchListener(new ToggleTouchListener(activity, 2));
            activity.airplaneIcon.setOnTouchListener(new ActionTouchListener(activity, 3));
            activity.locationIcon.setOnTouchListener(new SlideTouchListener(activity, 2));
            activity.wifiButton.setOnTouchListener(new ToggleTouchListener(activity, 3));
            activity.bluetoothIcon.setOnTouchListener(new ActionTouchListener(activity, 4));
            activity.controlCenterLayout.setOnClickListener(new ToggleClickListener(activity, 2));
            activity.controlCenterLayout.setOnTouchListener(NoOpTouchListener.INSTANCE);
            activity.homeLayout.setOnTouchListener(new ActionTouchListener(activity, 0));
            activity.musicPlayerLayout.setOnClickListener(new PanelClickListener(activity, 1));
            activity.brightnessLayout.setOnTouchListener(new ToggleTouchListener(activity, 0));
            activity.volumeLayout.setOnTouchListener(new ActionTouchListener(activity, 1));
            New_iLauncher_MainActivity.this.updateStatusIcons();
            // loadApps reads this field. It is set before LauncherAppsTask can run, because both
            // tasks go through the serial AsyncTask executor and this one is queued first from
            // onCreate.
            New_iLauncher_MainActivity.this.packageManager = New_iLauncher_MainActivity.this.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            EmojiCategorySource provider = new EmojiCategorySource(7);
            // Registers every emoji and its variants, then builds the pattern that matches them
            synchronized (EmojiRegistry.class) {
                EmojiRegistry registry = EmojiRegistry.instance;
                registry.categories = provider.getCategories();
                // Cleared first, so a rerun keeps no entries from an earlier provider.
                registry.emojiMap.clear();
                // Uses the provider as its own replacer when it implements EmojiTextReplacer, and
                // the registry's default otherwise.
                registry.replacer = provider instanceof EmojiTextReplacer ? (EmojiTextReplacer) provider : EmojiRegistry.defaultReplacer;
                ArrayList<String> unicodes = new ArrayList<>(3000);
                int categoryCount = registry.categories.length;
                for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
                    EmojiEntry[] emojis = EmojiRegistry.instance.categories[categoryIndex].getEmojis();
                    // A category with no emoji array is treated as an error rather than skipped.
                    if (emojis == null) {
                        throw new IllegalArgumentException("emojies == null");
                    }
                    for (EmojiEntry emoji : emojis) {
                        String unicode = emoji.unicode;
                        ArrayList<EmojiEntry> variants = new ArrayList<>(emoji.variants);
                        // Each base emoji and each variant go into emojiMap under their own
                        // unicode string and into the list the pattern is built from; a duplicate
                        // string replaces the earlier map entry but appears twice in the list.
                        EmojiRegistry.instance.emojiMap.put(unicode, emoji);
                        unicodes.add(unicode);
                        for (int variantIndex = 0; variantIndex < variants.size(); variantIndex++) {
                            EmojiEntry variant = variants.get(variantIndex);
                            String variantUnicode = variant.unicode;
                            EmojiRegistry.instance.emojiMap.put(variantUnicode, variant);
                            unicodes.add(variantUnicode);
                        }
                    }
                }
                // At least one string is required, which also guarantees the builder below is
                // never empty when its trailing separator is deleted.
                if (unicodes.isEmpty()) {
                    throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
                }
                // Order matters because regex alternation tries alternatives left to right and
                // takes the first that matches, so the comparator decides which of two overlapping
                // sequences wins.
                Collections.sort(unicodes, EmojiRegistry.unicodeComparator);
                StringBuilder builder = new StringBuilder(12000);
                int size = unicodes.size();
                for (int i = 0; i < size; i++) {
                    // Each string is quoted as a literal, so a list of a and b becomes
                    // \Qa\E|\Qb\E| and, once the last bar is dropped, \Qa\E|\Qb\E.
                    builder.append(Pattern.quote(unicodes.get(i)));
                    builder.append('|');
                }
                String regex = builder.deleteCharAt(builder.length() - 1).toString();
                EmojiRegistry.instance.emojiPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                Pattern.compile("(" + regex + ")+", Pattern.CASE_INSENSITIVE);
                return "You are at PostExecute";
            }
        }

        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread and closes the dialog that onPreExecute showed.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (New_iLauncher_MainActivity.this.progressDialog.isShowing() && New_iLauncher_MainActivity.this.progressDialog != null) {
                New_iLauncher_MainActivity.this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Shows loadingDialog, runs loadApps in the background, then builds the home pager and, if
     * this app is not the default home, asks the user to set it.
     */
    @SuppressLint("StaticFieldLeak")
    public class LauncherAppsTask extends AsyncTask<String, String, String> {
        public LauncherAppsTask() {
        }

        public void onPreExecute() {
            New_iLauncher_MainActivity.this.loadingDialog.show();
        }

        public String doInBackground(String... params) {
            // Exceptions are printed and swallowed, so onPostExecute still runs and the loading
            // dialog is dismissed.
            try {
                New_iLauncher_MainActivity.this.loadApps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String result) {
            New_iLauncher_MainActivity.this.pagerAdapter = new HomePagerAdapter();
            New_iLauncher_MainActivity.this.pager = (CustomViewPager) New_iLauncher_MainActivity.this.findViewById(R.id.pager);
            New_iLauncher_MainActivity.this.pager.setPageTransformer(true, new HomePageTransformer());
            New_iLauncher_MainActivity.this.pager.setAdapter(New_iLauncher_MainActivity.this.pagerAdapter);
            // Starts on page 1, leaving page 0 one swipe away.
            New_iLauncher_MainActivity.this.pager.setCurrentItem(1);
            new ViewPagerScrollHelper(new ViewPagerWrapper(New_iLauncher_MainActivity.this.pager));
            // Swiping between pager pages follows the search-and-news preference, which is on by
            // default.
            New_iLauncher_MainActivity.this.pager.setPagingEnabled(New_iLauncher_MainActivity.this.getSharedPreferences("search", Context.MODE_PRIVATE).getBoolean("search_and_news_selected_is", true));
            New_iLauncher_MainActivity.this.loadingDialog.dismiss();
            // Checked only after the grid is ready, so the prompt appears over the finished home
            // screen.
            if (!New_iLauncher_MainActivity.this.isDefaultLauncher()) {
                New_iLauncher_MainActivity.this.showDefaultLauncherDialog();
            }
        }
    }

    /**
     * Downloads a news sitemap from the URL given to the constructor and turns it into newsItems:
     * a header item, then one item per url entry that has a news:title. The params passed to
     * execute are ignored.
     */
    public class NewsSitemapTask extends AsyncTask<String, Void, Void> {
        public String url;

        public NewsSitemapTask(String url) {
            this.url = url;
        }

        public void onPreExecute() {
        }

        public Void doInBackground(String... params) {
            try {
                // Replaced before parsing, so a failed run leaves an empty or partial list rather
                // than the previous one.
                New_iLauncher_MainActivity.newsItems = new ArrayList<>();
                DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                URL sitemapUrl = new URL(this.url);
                Document document;
                // try-with-resources closes the network stream once the whole document has been
                // parsed.
                try (InputStream sitemapStream = sitemapUrl.openStream()) {
                    document = documentBuilder.parse(new InputSource(sitemapStream));
                }
                // normalize merges adjacent text nodes, so item(0) of each element's children
                // holds its full text.
                document.getDocumentElement().normalize();
                // The factory is not namespace-aware by default, so tag names match with their
                // prefixes as written: loc matches only unprefixed loc elements, not image:loc.
                NodeList urlNodes = document.getElementsByTagName("url");
                // The type 0 header leads the list even when no headline follows.
                New_iLauncher_MainActivity.this.currentNews = new NewsItem();
                New_iLauncher_MainActivity.this.currentNews.section = "APP SUGGESTIONS";
                New_iLauncher_MainActivity.this.currentNews.type = 0;
                New_iLauncher_MainActivity.this.currentNews.link = "";
                New_iLauncher_MainActivity.this.currentNews.icon = loadDrawable(R.drawable.siri);
                New_iLauncher_MainActivity.this.currentNews.title = "";
                New_iLauncher_MainActivity.this.currentNews.imageUrl = "";
                New_iLauncher_MainActivity.newsItems.add(New_iLauncher_MainActivity.this.currentNews);
                for (int i = 0; i < urlNodes.getLength(); i++) {
                    Element element = (Element) urlNodes.item(i);
                    // Entries without a news:title are skipped entirely.
                    if (element.getElementsByTagName("news:title").item(0) == null) {
                        continue;
                    }
                    NodeList titleNodes = element.getElementsByTagName("news:title").item(0).getChildNodes();
                    System.out.println("news:title : " + titleNodes.item(0).getNodeValue());
                    NodeList imageNodes;
                    // The image is optional; without one, imageUrl keeps whatever value NewsItem
                    // starts with.
                    if (element.getElementsByTagName("image:loc").item(0) != null) {
                        imageNodes = element.getElementsByTagName("image:loc").item(0).getChildNodes();
                    } else {
                        imageNodes = null;
                    }
                    // Every titled entry is expected to have a loc, whose first text node becomes
                    // the link.
                    NodeList linkNodes = element.getElementsByTagName("loc").item(0).getChildNodes();
                    System.out.println("image:loc : " + linkNodes.item(0).getNodeValue());
                    New_iLauncher_MainActivity.this.currentNews = new NewsItem();
                    New_iLauncher_MainActivity.this.currentNews.section = "";
                    New_iLauncher_MainActivity.this.currentNews.type = 1;
                    New_iLauncher_MainActivity.this.currentNews.icon = loadDrawable(R.drawable.siri);
                    New_iLauncher_MainActivity.this.currentNews.title = titleNodes.item(0).getNodeValue();
                    if (imageNodes != null && imageNodes.item(0).getNodeValue() != null) {
                        New_iLauncher_MainActivity.this.currentNews.imageUrl = imageNodes.item(0).getNodeValue();
                    }
                    New_iLauncher_MainActivity.this.currentNews.link = linkNodes.item(0).getNodeValue();
                    New_iLauncher_MainActivity.newsItems.add(New_iLauncher_MainActivity.this.currentNews);
                    // Set by the first headline; a sitemap with no titled entries leaves it false,
                    // so the download is tried again later.
                    New_iLauncher_MainActivity.this.newsLoaded = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after the download, whether or not parsing succeeded, and wraps
         * NewsAdapter in a NativeAdAdapter that becomes widgetRecycler's adapter.
         */
        public void onPostExecute(Void result) {
            try {
                New_iLauncher_MainActivity.newsAdapter = new NewsAdapter(New_iLauncher_MainActivity.this, New_iLauncher_MainActivity.newsItems);
                getString(R.string.fb_nativ);
                NativeAdAdapter.Builder builder = new NativeAdAdapter.Builder(null);
                builder.adapter = newsAdapter;
                builder.interval = 6;
                builder.layoutId = R.layout.item_facebook_native_ad_outline;
                builder.containerId = R.id.ad_container;
                // This second interval assignment replaces the first, so the builder ends with 5.
                builder.interval = 5;
                NativeAdAdapter nativeAdAdapter = new NativeAdAdapter(builder, null);
                New_iLauncher_MainActivity.this.widgetRecycler.setAdapter(nativeAdAdapter);
            } catch (Exception e) {
                New_iLauncher_MainActivity.this.newsLoaded = false;
            }
        }
    }

    /**
     * Maps LTE signal power to one of four antenna images on antennaIcon.
     */
    public class SignalStrengthListener extends PhoneStateListener {
        public SignalStrengthListener(Context context) {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                // getLteRsrp is found by name through reflection and invoked on each update; if no
                // public method has that name, the loop matches nothing and the icon is left
                // alone.
                Method[] methods = SignalStrength.class.getMethods();
                for (Method method : methods) {
                    if (method.getName().equals("getLteRsrp")) {
                        // The value's text is parsed as an integer; a NumberFormatException is an
                        // IllegalArgumentException, so it falls into the catch below.
                        int rsrpLevel = Math.abs(Integer.parseInt(
                                method.invoke(signalStrength).toString()));
                        // RSRP is negative dBm: the larger its absolute value, the weaker the signal.
                        if (rsrpLevel <= 10 || rsrpLevel >= 90) {
                            // Absolute values of 10 or below and 90 or above show antenna1, as −95
                            // gives 95. Values from 70 to 89 show antenna3, 50 to 69 antenna4, and
                            // 11 to 49 antenna5, so −75 shows antenna3 and −40 shows antenna5.
                            antennaIcon.setImageResource(R.drawable.antenna1);
                        } else if (rsrpLevel >= 70) {
                            antennaIcon.setImageResource(R.drawable.antenna3);
                        } else if (rsrpLevel >= 50) {
                            antennaIcon.setImageResource(R.drawable.antenna4);
                        } else {
                            antennaIcon.setImageResource(R.drawable.antenna5);
                        }
                    }
                }

            } catch (SecurityException | InvocationTargetException | IllegalAccessException | IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Resolves the drawable against the activity theme, so theme attributes inside it apply; used
     * for every bundled icon and the news icon.
     */
    public Drawable loadDrawable(int drawableId) {
        return getResources().getDrawable(drawableId, getTheme());
    }

    /**
     * Each call builds a new dialog and keeps it in defaultLauncherDialog, where onBackPressed,
     * onKeyDown and onDestroy can dismiss it.
     */
    public final void showDefaultLauncherDialog() {
        this.defaultLauncherDialog = new Dialog(this);
        this.defaultLauncherDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature must be requested before setContentView, since window features are
        // fixed once content is set.
        this.defaultLauncherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.defaultLauncherDialog.setCancelable(true);
        this.defaultLauncherDialog.setContentView(R.layout.set_default_launcher_dialog);
        ((Button) this.defaultLauncherDialog.findViewById(R.id.btn_set_default)).setOnClickListener(new ToggleClickListener(this, 0));
        ((ImageView) this.defaultLauncherDialog.findViewById(R.id.btn_close)).setOnClickListener(new ActionClickListener(this, 0));
        this.defaultLauncherDialog.show();
    }

    /**
     * Reads the rotation, ringer, brightness, airplane, wifi, Bluetooth and GPS states and posts
     * one runnable per setting to update its control-center icon. Every view change goes through
     * runOnUiThread, because this method is called both from onResume on the main thread and from
     * EmojiLoadTask in the background. It then schedules a one-second delayed pass that sizes the
     * volume and brightness bars.
     */
    @SuppressLint({"WifiManagerLeak", "WrongConstant"})
    public void updateStatusIcons() {
        boolean gpsEnabled = true;
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            runOnUiThread(new ShowIconRunnable(this, 1));
        } else {
            runOnUiThread(new HideIconRunnable(this, 1));
        }
        // Created once and shared with the delayed runnable below.
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            runOnUiThread(new ShowIconRunnable(this, 3));
        } else {
            runOnUiThread(new DimIconRunnable(this, 2));
        }
        // A missing brightness-mode setting counts as automatic.
        if (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            runOnUiThread(new HideIconRunnable(this, 2));
        } else {
            runOnUiThread(new ShowIconRunnable(this, 4));
        }
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1) == 1) {
            runOnUiThread(new DimIconRunnable(this, 3));
        } else {
            runOnUiThread(new HideIconRunnable(this, 3));
        }
        if (((WifiManager) getSystemService(WIFI_SERVICE)).isWifiEnabled()) {
            runOnUiThread(new ShowIconRunnable(this, 5));
        } else {
            runOnUiThread(new DimIconRunnable(this, 4));
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter leaves that icon unchanged.
        if (defaultAdapter != null) {
            if (defaultAdapter.isEnabled()) {
                runOnUiThread(new DimIconRunnable(this, 0));
            } else {
                runOnUiThread(new HideIconRunnable(this, 0));
            }
        }
        try {
            // A failure to query the location provider counts as GPS off.
            if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsEnabled = false;
            }
        } catch (Exception unused) {
            gpsEnabled = false;
        }
        if (gpsEnabled) {
            runOnUiThread(new ShowIconRunnable(this, 2));
        } else {
            runOnUiThread(new DimIconRunnable(this, 1));
        }
        this.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    // The bar heights are fractions of the brightness panel's measured height; the
                    // runnable reschedules itself a second later when that height reads -1.
                    New_iLauncher_MainActivity.this.panelHeight = New_iLauncher_MainActivity.this.brightnessLayout.getHeight();
                    if (New_iLauncher_MainActivity.this.panelHeight == -1) {
                        New_iLauncher_MainActivity.this.handler.postDelayed(this, 1000);
                        return;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) New_iLauncher_MainActivity.this.volumeBar.getLayoutParams();
                    if (New_iLauncher_MainActivity.this.audioManager == null) {
                        New_iLauncher_MainActivity.this.audioManager = (AudioManager) New_iLauncher_MainActivity.this.getSystemService(AUDIO_SERVICE);
                    }
                    if (New_iLauncher_MainActivity.this.audioManager.isMusicActive()) {
                        // The volume bar height is panelHeight times current over maximum volume,
                        // computed in float, so a 300 px panel at volume 5 of 15 gives 100 px; the
                        // music stream is used while music plays, and the system stream otherwise.
                        layoutParams.height = (int) (((float) New_iLauncher_MainActivity.this.panelHeight) * New_iLauncher_MainActivity.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / New_iLauncher_MainActivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    } else {
                        layoutParams.height = (int) (((float) New_iLauncher_MainActivity.this.panelHeight) * New_iLauncher_MainActivity.this.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / New_iLauncher_MainActivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
                    }
                    New_iLauncher_MainActivity.this.volumeBar.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams brightnessParams = (RelativeLayout.LayoutParams) New_iLauncher_MainActivity.this.brightnessBar.getLayoutParams();
                    // Brightness runs from 0 to 255, so 128 with a 300 px panel gives about 150
                    // px; a missing setting reads as 0 and collapses the bar.
                    brightnessParams.height = (int) (Settings.System.getInt(New_iLauncher_MainActivity.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.0f * New_iLauncher_MainActivity.this.panelHeight);
                    New_iLauncher_MainActivity.this.brightnessBar.setLayoutParams(brightnessParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }


}
