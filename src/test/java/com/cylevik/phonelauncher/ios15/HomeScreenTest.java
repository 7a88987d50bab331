/*
 * Checks what the home screen shows on a plain start, and how stored wallpaper, notch,
 * control-center and operator settings change it. It also checks that start fills EmojiRegistry
 * with every emoji and variant from EmojiCategorySource. Preferences are written before
 * LauncherHost.start so the activity reads them during setup.
 */
package com.cylevik.phonelauncher.ios15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startWithoutAdConfigServerOpensTheHomeScreen() {
        // No server answers the ad config URL here, so this start also passes through the
        // failed-fetch path.
        New_iLauncher_MainActivity home = LauncherHost.start();
        assertEquals(45, home.slidingPanel.getPanelHeight());
        assertEquals(View.GONE, home.notchIcon.getVisibility());
        assertEquals(R.drawable.b1, shadowOf(home.mainLayout.getBackground()).getCreatedFromResId());
        assertEquals(1, home.pager.getCurrentItem());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void preferencesChooseWallpaperNotchAndControlCenter() {
        // Index 2 picks b3, while the unset default gives b1.
        app.getSharedPreferences("wallpaper", 0).edit().putInt("wallpaper", 2).commit();
        app.getSharedPreferences("notch", 0).edit().putBoolean("notch_selected_is", true).commit();
        app.getSharedPreferences("control", 0).edit().putBoolean("control_center_selected_is", false).commit();
        // The operator name comes from the TelephonyManager and is shown unchanged.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");
        New_iLauncher_MainActivity home = LauncherHost.start();
        assertEquals(R.drawable.b3, shadowOf(home.mainLayout.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.notchIcon.getVisibility());
        assertEquals(0, home.slidingPanel.getPanelHeight());
        assertEquals("Carrier", home.operatorText.getText().toString());
    }

    @Test
    public void startRegistersEveryEmojiAndMatchesSkinTonesWhole() {
        LauncherHost.start();
        int count = 0;
        // Counts each base emoji and each variant once. The map must hold exactly that many keys,
        // so no two entries share a unicode string.
        for (EmojiCategory category : new EmojiCategorySource(7).getCategories()) {
            for (EmojiEntry emoji : category.getEmojis()) {
                assertTrue(EmojiRegistry.instance.emojiMap.containsKey(emoji.unicode));
                for (EmojiEntry variant : emoji.variants) {
                    assertTrue(EmojiRegistry.instance.emojiMap.containsKey(variant.unicode));
                    count++;
                }
                count++;
            }
        }
        assertEquals(count, EmojiRegistry.instance.emojiMap.size());
        // The whole sequence must be the match, so the pattern has to prefer the longer variant
        // over its base.
        String boyMediumTone = "\uD83D\uDC66\uD83C\uDFFD";
        Matcher matcher = EmojiRegistry.instance.emojiPattern.matcher("hi " + boyMediumTone + "!");
        assertTrue(matcher.find());
        assertEquals(boyMediumTone, matcher.group());
    }
}
