/*
 * Checks the splash screen's two paths to the home screen and the home screen's two buttons,
 * advancing Robolectric's main looper by hand. Offline, the splash is expected to open home after
 * a fixed delay in looper time. Online, it waits on a poll that runs on a real timer thread, so
 * those tests sleep in real time between idles. A further test checks that destroying the splash
 * stops that poll.
 */
package com.midevex.girlswinglivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

    @Test
    public void offlineSplashOpensHomeAfterTwoSeconds() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // The waits of 1900 ms and then 200 ms fall on either side of a 2 s delay. Nothing has
        // started after 1.9 s, and home has started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineSplashWaitsForTheAdThenOpensHomeAfterFifteenTicks() throws Exception {
        // No network is cleared here, so Robolectric's default active network counts as connected
        // for ConnectivityChecker.
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        assertFalse(SpalshActivity.interstitialAd.isLoaded());
        Intent next = null;
        // The poll runs on a Timer thread every 0.5 s of real time; an opening is seen within 0.1 s.
        for (int tenth = 0; tenth < 120 && next == null; tenth++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
        // Fifteen ticks of 0.5 s each add up to about 7.5 s of real time before home opens.
        assertEquals(15, splash.ticks);
    }

    @Test
    public void leavingTheOnlineSplashStopsItsPoll() throws Exception {
        ActivityController<SpalshActivity> controller = Robolectric.buildActivity(SpalshActivity.class).setup();
        // ticks is set to 15, the count at which the previous test saw home open. The 1.2 s sleep
        // then spans two poll periods after destroy, so a poll still running would have started an
        // activity.
        controller.get().ticks = 15;
        controller.pause().stop().destroy();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void homeButtonsOpenTheWallpaperPreviewAndSettings() {
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        home.findViewById(R.id.set_wallpaper).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        // The extra must name this app's wallpaper service, MainActivity.
        assertEquals(new ComponentName(home, MainActivity.class), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        home.findViewById(R.id.settings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
