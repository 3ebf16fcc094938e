/*
 * Drives the Settings activity through Robolectric and checks what reaches the default
 * SharedPreferences. A tapped thumbnail, a speed picked in a dialog and the parallax box are only
 * staged: the save menu item writes them, and the toolbar's back arrow writes nothing. Other tests
 * check the share grid built from apps that answer an image send intent, the readability of the
 * share label colours, and that a banner is added only when ConnectivityChecker reports a network.
 * Settings.selectedObject is static and can keep a value between tests, which is why one test
 * resets it.
 */
package com.midevex.girlswinglivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The store Settings is expected to save into. Robolectric starts each test with it empty,
     * which backArrowClosesStoringNothing relies on.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static Settings open() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Idling after setup lets work posted during creation finish before the tests read any
        // child views.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static int resourceOf(View view) {
        // The drawable id a background was inflated from, so a selected and an unselected border,
        // or an on and an off radio icon, can be told apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void network(NetworkInfo activeNetwork) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(activeNetwork);
    }

    @Test
    public void tappedThumbnailIsSelectedAndSaved() {
        Settings settings = open();
        // Child 2 is the third laid-out thumbnail. A down at its centre and an up 50 ms later
        // count as a tap.
        View thumbnail = settings.recyclerView.getChildAt(2);
        float x = thumbnail.getLeft() + thumbnail.getWidth() / 2f, y = thumbnail.getTop() + thumbnail.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        settings.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        settings.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The choice is already in the static field after the up event, before any save.
        assertEquals(2, Settings.selectedObject);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < settings.recyclerView.getChildCount(); i++) {
            View row = settings.recyclerView.getChildAt(i);
            int position = settings.recyclerView.getChildAdapterPosition(row);
            // After idling, only the tapped row has click_border1 and every other visible row has
            // click_border.
            assertEquals("row " + position, position == 2 ? R.drawable.click_border1 : R.drawable.click_border, resourceOf(row));
        }
        // The tap alone writes nothing; only the save item stores the index under "Objects".
        assertFalse(prefs.contains("Objects"));
        shadowOf(settings).clickMenuItem(R.id.setting_save);
        assertEquals(2, prefs.getInt("Objects", -1));
    }

    @Test
    public void speedDialogPicksAndSaveStoresTheSpeed() {
        Settings settings = open();
        settings.findViewById(R.id.time_interval).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<Integer> radios = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (View icon : settings.intervalIcons) {
            radios.add(resourceOf(icon));
            ViewGroup row = (ViewGroup) icon.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof TextView) {
                    labels.add(((TextView) row.getChildAt(i)).getText().toString());
                }
            }
        }
        // The three rows come in the order Fast, Medium, Slow. With empty preferences, Medium is
        // the one marked on.
        assertEquals(List.of("Fast", "Medium", "Slow"), labels);
        assertEquals(List.of(R.drawable.off_radiobutton, R.drawable.on_radiobutton, R.drawable.off_radiobutton), radios);

        ((View) settings.intervalIcons.get(0).getParent()).performClick();
        assertEquals(R.drawable.on_radiobutton, resourceOf(settings.intervalIcons.get(0)));
        assertEquals(R.drawable.off_radiobutton, resourceOf(settings.intervalIcons.get(1)));
        // The pick is only staged; nothing is written until save.
        assertFalse("staged only", prefs.contains("speed1"));
        ((ViewGroup) dialog.findViewById(1)).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());

        shadowOf(settings).clickMenuItem(R.id.setting_save);
        // The Fast choice saves three keys at once: Flakes_speed 0, speed 10.0 and speed1 0.
        assertEquals(List.of(0, 10f, 0), List.of(prefs.getInt("Flakes_speed", -1), prefs.getFloat("speed", -1), prefs.getInt("speed1", -1)));
    }

    @Test
    public void saveStoresTheParallaxChoiceAndCloses() {
        // In a new process, with an object saved before.
        prefs.edit().putInt("Objects", 5).commit();
        // Reset because the static field may still hold a tap from an earlier test in the same
        // run.
        Settings.selectedObject = 0;
        Settings settings = open();
        // The box starts checked, so one click leaves Parallax off.
        settings.touchEnableBox.performClick();
        shadowOf(settings).clickMenuItem(R.id.setting_save);
        assertFalse(prefs.getBoolean("Parallax", true));
        // The "Objects" value saved earlier (5) survives a save with no tapped thumbnail; it is
        // not replaced by selectedObject's 0.
        assertEquals(5, prefs.getInt("Objects", -1));
        // WallpaperTest expects this flag to make the wallpaper rebuild its scene when it is next
        // made visible.
        assertTrue(prefs.getBoolean("SettingChanged", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backArrowClosesStoringNothing() {
        Settings settings = open();
        settings.touchEnableBox.performClick();
        settings.findViewById(R.id.time_interval).performClick();
        ((View) settings.intervalIcons.get(2).getParent()).performClick();
        // The back arrow is the toolbar's ImageButton child. Clicking it must finish the activity
        // without saving.
        for (int i = 0; i < settings.toolbar.getChildCount(); i++) {
            if (settings.toolbar.getChildAt(i) instanceof ImageButton) {
                settings.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
        // Both staged changes are dropped, so the preferences stay completely empty.
        assertTrue(prefs.getAll().isEmpty());
    }

    /**
     * A ResolveInfo shaped like one installed app that answers the send intent, with a fixed label
     * and an activity named after its package.
     */
    private static ResolveInfo shareTarget(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = packageName + ".Share";
        info.activityInfo.packageName = packageName;
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    @Test
    public void shareGridHoldsThreeAppsInTargetOrderPlusMore() {
        // Five apps, registered in an order unlike ShareAppColors.appNames. The grid is expected
        // to keep the first three in appNames order and to end with "More".
        List<ResolveInfo> installed = List.of(shareTarget("Twitter", "com.twitter"), shareTarget("Skype", "com.skype"),
                shareTarget("Gmail", "com.gmail"), shareTarget("WhatsApp", "com.whatsapp"), shareTarget("Facebook", "com.facebook"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), installed);
        Settings settings = open();
        ListAdapter grid = settings.shareGrid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((Settings.ShareApp) grid.getItem(i)).getAppName());
        }
        assertEquals(List.of("WhatsApp", "Facebook", "Gmail", "More"), names);

        View whatsApp = grid.getView(0, null, settings.shareGrid);
        // The label colour comes from ShareAppColors at the index of the matching name, index 0
        // here.
        assertEquals(Color.parseColor("#075E54"), ((TextView) whatsApp.findViewById(R.id.appnametv)).getCurrentTextColor());
        whatsApp.findViewById(R.id.shareicon).performClick();
        // The tap starts a chooser whose EXTRA_INTENT is the send intent. That intent is aimed at
        // the item's package and carries the store link as its text.
        Intent sent = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Try this app : https://play.google.com/store/apps/details?id=com.midevex.girlswinglivewallpaper",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // Item 3 is "More". Its chooser wraps a send intent with no package, so any app that
        // answers it can be picked.
        grid.getView(3, null, settings.shareGrid).findViewById(R.id.shareicon).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void shareLabelColoursAreOnePerNameAndReadable() {
        assertEquals(ShareAppColors.appNames.size(), ShareAppColors.appColors.size());
        for (String colour : ShareAppColors.appColors) {
            int c = Color.parseColor(colour);
            // Brightness is weighted 0.299 R + 0.587 G + 0.114 B on a 0 to 255 scale, and under
            // 130 counts as dark enough on white. For #075E54: 0.299·7 + 0.587·94 + 0.114·84 ≈ 67.
            double luminance = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
            assertTrue(colour + " on white", luminance < 130);
        }
    }

    @Test
    public void bannerIsAddedOnlyWhenOnline() {
        // The app's start, the splash, gives the context that the banner's sizing reads.
        network(null);
        // Creating the splash is enough; it is never resumed.
        Robolectric.buildActivity(SpalshActivity.class).create();
        Settings offline = open();
        // Offline, the banner container stays without children.
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.banner)).getChildCount());

        // A connected Wi-Fi network. ConnectivityChecker needs both a non-null active network and
        // isConnected true.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        Settings online = controller.get();
        ViewGroup banner = online.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        controller.pause().resume();
        // A pause followed by a second resume must not add a second AdView.
        assertEquals("one banner after a second resume", 1, banner.getChildCount());
        assertEquals(View.VISIBLE, online.findViewById(R.id.bannerlinear).getVisibility());
    }
}
