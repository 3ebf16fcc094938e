/*
 * Splash screen that stores the application context and screen size in statics for other screens,
 * then decides how to continue by connectivity. When online, it requests an interstitial ad and
 * starts a 500 ms Timer. Each tick hands a check to the main thread, which shows the ad once it is
 * loaded or, after about seven seconds, opens the main screen; closing a shown ad also opens it.
 * When offline, the main screen opens after 2000 ms. onDestroy cancels the timer and any posted
 * work.
 */
package com.midevex.girlswinglivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SpalshActivity extends Activity {
    /**
     * Set in onCreate; dpToPx depends on it, so dpToPx fails before this activity has been
     * created.
     */
    static Context appContext;
    public static int screenWidth;
    public static int screenHeight;
    ConnectivityChecker connectivityChecker;
    boolean connected;
    /**
     * Created only when online; the poll and the listener both read this field.
     */
    public static InterstitialAd interstitialAd;
    final Handler handler = new Handler();
    Timer timer;
    TimerTask timerTask;
    /**
     * Incremented on the Timer thread once per tick, starting at 1 on the immediate first run.
     */
    int ticks = 0;

    private void loadInterstitialAd() {
        try {
            AdRequest ar = new AdRequest.Builder().build();
            interstitialAd.loadAd(ar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish removes the splash so Back from the main screen does not return here.
     */
    private void openMainActivity() {
        Intent iHome = new Intent(SpalshActivity.this, MainActivity1.class);
        startActivity(iHome);
        finish();
    }

    /**
     * Scales by physical horizontal dpi over the 160 dpi default and rounds. For example, at 480
     * xdpi, 5 dp becomes round(5 * 3.0) = 15 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }


    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ticks++;
                // The check is posted to the main-thread handler, so isLoaded, show and opening
                // the main screen run on the UI thread, not on the Timer thread.
                handler.post(new Runnable() {
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }
                        } else
                            if (ticks > 14) {
                                Log.e("splash", "hello world else if" + ticks);
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    timerTask.cancel();
                                }
                                openMainActivity();
                            }
                        else {
                            Log.e("splash", "hello world else else" + ticks);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.splash_screen);
            appContext = getApplicationContext();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            connectivityChecker = new ConnectivityChecker(this);
            connected = connectivityChecker.isConnectingToInternet();

            if (connected) {
                // These posted checks run only after onCreate returns, so the ad listener set
                // below is in place before show can be called.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_id_entry));
                loadInterstitialAd();
                startTimer();

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdClosed() {
                        //  Code to be executed when the interstitial ad is closed.
                        Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
                        // Nulling the static ad drops the closed interstitial before moving on;
                        // the poll was already cancelled when show ran.
                        interstitialAd = null;
                        openMainActivity();
                    }
                });
            } else {
                // Without a connection, no ad or timer is created, and the main screen opens after
                // a fixed two-second delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openMainActivity();
                    }
                }, 2000);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Leaving the splash stops the poll and drops the pending opening of the main screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs interstitialAd to exist already, because every tick reads it.
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        //schedule the timer, after the first 0ms the TimerTask will run every 500ms
        timer.schedule(timerTask, 0, 500);
    }
}
