/*
 * Launches one part of the app inside Robolectric, picked by the "entry" property, and lets
 * simulated time run so the part can be watched on the console and in PNG files under target/.
 * Splash and settings go through follow, which sleeps and idles the main looper in 100 ms steps,
 * moves on to any activity that the current one starts, and saves a snapshot of each window before
 * leaving it. Wallpaper drives the live-wallpaper engine through its lifecycle calls and then
 * lists the scene's contents. Crash hands over to CrashReportExample. The "seconds" and "offline"
 * properties are read once, before any entry runs.
 */
package com.midevex.girlswinglivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.crashlytics.android.c.CrashReportExample;
import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test. Robolectric plays the device; this does the host's part for one entry
 * and runs the main looper for a while:
 * mvn test -Dtest=Start -Dentry=splash|settings|wallpaper|crash [-Dseconds=10] [-Doffline=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Integer.getInteger falls back to 10 when the property is missing or not a number.
        // Boolean.getBoolean is false unless the property equals "true", ignoring case.
        int seconds = Integer.getInteger("seconds", 10);
        if (Boolean.getBoolean("offline")) {
            // A null active network makes ConnectivityChecker return false. It is set before any
            // activity is built so that their first checks already see it.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        switch (System.getProperty("entry", "splash")) {
            case "splash":
                follow(Robolectric.buildActivity(SpalshActivity.class).setup().get(), seconds);
                break;
            case "settings":
                follow(Robolectric.buildActivity(Settings.class).setup().get(), seconds);
                break;
            case "wallpaper":
                wallpaper(seconds);
                break;
            case "crash":
                CrashReportExample.run(app);
                break;
            // An unknown entry fails the run instead of silently doing nothing.
            default:
                throw new IllegalArgumentException("entry: splash, settings, wallpaper or crash");
        }
    }

    /** Runs the looper in real time (the splash polls on a Timer thread), opening what is started. */
    private void follow(Activity top, int seconds) throws Exception {
        System.out.println("opened " + top.getClass().getSimpleName());
        // Runs seconds * 10 steps of 100 ms, so 100 steps with the default of 10. The real sleep
        // lets other threads run while the looper's clock advances by the same amount.
        for (int tenth = 0; tenth < seconds * 10; tenth++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(top).getNextStartedActivity();
            // Only explicit intents are followed. An intent with just an action, such as the
            // wallpaper preview, has no component and is skipped. The previous activity is not
            // finished.
            if (next != null && next.getComponent() != null) {
                snapshot(top);
                // The class is built with the intent that started it, so its extras reach the new
                // activity.
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("opened " + top.getClass().getSimpleName());
            }
        }
        snapshot(top);
        System.out.println("on top after " + seconds + " s: " + top.getClass().getSimpleName() + (top.isFinishing() ? " (finishing)" : ""));
    }

    private static void snapshot(Activity activity) throws Exception {
        View window = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout done at setup. A width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the thumbnails' cross-fades; a second, a second later, shows them done.
        window.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory and target/ must already exist, or
        // FileOutputStream throws. The name is the class name, so a later snapshot of the same
        // class overwrites the earlier one.
        String file = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + file);
    }

    /** As the wallpaper picker does: the service, its engine, the surface, then visible. */
    private void wallpaper(int seconds) {
        // The shadow sensor manager starts with no sensors, so an accelerometer is added before
        // the service and its engine come up.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity service = Robolectric.buildService(MainActivity.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        // The time passes in looper time only. Unlike follow there is no real sleep, so only work
        // posted to the main looper advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Scene scene = ResourceManager.getInstance().engine.getScene();
        System.out.printf("after %d s, %s on a %dx%d screen, \"Background\" %s:%n", seconds, scene.getClass().getSimpleName(),
                MainActivity.screenWidth, MainActivity.screenHeight, MainActivity.preferences.getAll().get("Background"));
        // Only visible sprites are counted, because WallpaperTest shows that recycled sprites stay
        // among the scene's children while hidden.
        int floating = 0, hearts = 0, sparkles = 0;
        for (int i = 0; i < scene.getChildCount(); i++) {
            Entity child = scene.getChildByIndex(i);
            if (child instanceof FloatingSprite) {
                floating += child.isVisible() ? 1 : 0;
            } else if (child instanceof HeartSprite) {
                hearts += child.isVisible() ? 1 : 0;
            } else if (child instanceof SparkleSprite) {
                sparkles += child.isVisible() ? 1 : 0;
            } else {
                // Any child that is none of the three sprite kinds is treated as a plain Sprite
                // layer. A child of another Entity type would throw ClassCastException here.
                Sprite layer = (Sprite) child;
                System.out.printf("  layer z=%d %s at (%.0f, %.0f), %.0fx%.0f, alpha %.2f%n", layer.getZIndex(), layer.getTextureRegion(),
                        layer.getX(), layer.getY(), layer.getWidth(), layer.getHeight(), layer.getAlpha());
            }
        }
        System.out.printf("  showing: %d floating sprites, %d hearts, %d sparkles%n", floating, hearts, sparkles);
    }
}
