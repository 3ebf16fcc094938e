/*
 * Starts the live-wallpaper service the way the picker does and checks its AndEngine scene. The
 * tests cover the texture regions chosen for each background and objects choice, the movement of
 * the floating, heart and sparkle sprites and their return to their pools, the time-of-day choice
 * of background, the layer shifts from accelerometer tilt, and scene rebuilds from saved
 * preferences. Time passes by idling the main looper. The clock is set by switching the default
 * time zone so that the current instant reads a chosen hour. The scene is read again through
 * scene() after each save, because a save can rebuild it. The zone and locale are restored after
 * every test.
 */
package com.midevex.girlswinglivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private SensorManager sensorManager;
    private MainActivity service;
    private WallpaperService.Engine engine;
    /**
     * The screen size, read after the engine starts. Tilt offsets are measured from its centre, w
     * / 2 and h / 2.
     */
    private int w, h;
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    /** As the wallpaper picker starts it, on a device with an accelerometer. */
    @Before
    public void startWallpaper() {
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        service = Robolectric.buildService(MainActivity.class).create().get();
        engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        w = MainActivity.screenWidth;
        h = MainActivity.screenHeight;
        // The first tick writes "Background" from the time of day, which rebuilds the scene. In a
        // minute when the background changes, each scene first fades its parallax layer in for 2 s.
        run(4500);
    }

    @After
    public void restoreZoneAndLanguage() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Picks the time zone in which the clock now reads hour:minute (and the real seconds). */
    private static void localTime(int hour, int minute) {
        // The minutes to add to UTC so the wall clock reads hour:minute now, kept in 0 to 1439 by
        // the double % 1440 with + 1440. For 02:30 at 23:00 UTC: 150 − 1380 = −1230, and (−1230 %
        // 1440 + 1440) % 1440 = 210, giving GMT+03:30.
        long offset = ((hour * 60 + minute - System.currentTimeMillis() / 60000 % 1440) % 1440 + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static WallpaperScene scene() {
        // Fails the test if the engine shows a scene other than WallpaperScene.instance, so every
        // check is made on the scene on screen.
        assertSame(WallpaperScene.instance, ResourceManager.getInstance().engine.getScene());
        return WallpaperScene.instance;
    }

    /**
     * Collects the current scene's children of the given class, hidden ones included.
     */
    private static List<Entity> children(Class<?> kind) {
        List<Entity> found = new ArrayList<>();
        for (int i = 0; i < scene().getChildCount(); i++) {
            if (kind.isInstance(scene().getChildByIndex(i))) {
                found.add(scene().getChildByIndex(i));
            }
        }
        return found;
    }

    private static String region(Sprite sprite) {
        return String.valueOf(sprite.getTextureRegion());
    }

    /**
     * commit stores the value before the next line runs. Any value that is neither Integer nor
     * Float is cast to Boolean.
     */
    private static void save(String key, Object value) {
        if (value instanceof Integer) {
            MainActivity.preferences.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof Float) {
            MainActivity.preferences.edit().putFloat(key, (Float) value).commit();
        } else {
            MainActivity.preferences.edit().putBoolean(key, (Boolean) value).commit();
        }
    }

    @Test
    public void wallpaperShowsItsLayersAndSpawnsSprites() {
        assertEquals(ScreenOrientation.PORTRAIT_FIXED, service.engineOptions.screenOrientation);
        // The camera is expected to be exactly as wide as the screen.
        assertEquals(w, service.engineOptions.camera.width, 0);
        run(3000);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Expected index by hour: 0 from 5 to 11, 1 from 12 to 16, 2 from 17 to 20, and 3 from 21
        // to 4. At 14:00, for example, it is 1.
        Integer expected = hour < 5 ? 3 : hour < 12 ? 0 : hour < 17 ? 1 : hour < 21 ? 2 : 3;
        assertEquals(expected, MainActivity.preferences.getAll().get("Background"));
        int background = MainActivity.preferences.getInt("Background", 0);
        WallpaperScene scene = scene();
        // The base layer shows the previous background, wrapping around, and the parallax layer
        // shows the current one, both numbered from 1. For background 0: (0 + 3) % 4 + 1 = 4 gives
        // bg_04, and 0 + 1 gives bg_01 and girl_01.
        assertEquals("bg_0" + ((background + 3) % 4 + 1) + ".png", region(scene.baseLayer));
        assertEquals("bg_0" + (background + 1) + ".png", region(scene.parallaxLayer));
        assertEquals("girl_0" + (background + 1) + ".png", region(scene.backgroundSprite));
        // Layers stack base under parallax under the girl.
        assertEquals(List.of(0, 1, 3), List.of(scene.baseLayer.getZIndex(), scene.parallaxLayer.getZIndex(), scene.backgroundSprite.getZIndex()));
        long floating = children(FloatingSprite.class).stream().filter(Entity::isVisible).count();
        // After the setup's 4.5 s and 3 s more, at least ten floating sprites are expected to be
        // visible.
        assertTrue("floating sprites showing: " + floating, floating >= 10);
        assertEquals("object_01.png", region((Sprite) children(FloatingSprite.class).get(0)));
        // Hearts and sparkles alternate, a heart first; none has finished its move yet.
        int hearts = children(HeartSprite.class).size(), sparkles = children(SparkleSprite.class).size();
        // Because hearts and sparkles alternate starting with a heart, there are as many hearts as
        // sparkles or one more.
        assertTrue(hearts + " hearts, " + sparkles + " sparkles", sparkles >= 1 && hearts - sparkles >= 0 && hearts - sparkles <= 1);
    }

    @Test
    public void regionsFollowBackgroundAndObjects() {
        // Objects choice n is expected to load object_(3n + 1) onward, three regions per choice:
        // choice 2 gives object_07 to object_09.
        save("Objects", 2);
        save("Background", 2);
        ResourceManager resources = ResourceManager.getInstance();
        // The background regions follow the layer rule above. For background 2, (2 + 3) % 4 + 1 =
        // 2 gives bg_02, and 2 + 1 = 3 gives bg_03 and girl_03.
        assertEquals(List.of("bg_02.png", "bg_03.png", "girl_03.png", "object_07.png", "object_08.png", "object_09.png"),
                List.of(resources.background1Region.toString(), resources.background2Region.toString(), resources.girlRegion.toString(),
                        resources.object1Region.toString(), resources.object2Region.toString(), resources.object3Region.toString()));
        assertEquals("bg_03.png", region(scene().parallaxLayer));
        // An "Objects" value outside 0 to 7 keeps the regions already chosen.
        save("Objects", 9);
        // 9 is outside 0 to 7, so object1Region stays at object_07 from choice 2.
        assertEquals("object_07.png", resources.object1Region.toString());
    }

    @Test
    public void floatingSpritesMoveAtTheSavedSpeed() {
        // speed1 2 is the slow setting. The wait of 2.5 s lets the rebuilt scene spawn visible
        // sprites.
        save("speed1", 2);
        run(2500);
        Map<Entity, float[]> before = new HashMap<>();
        for (Entity sprite : children(FloatingSprite.class)) {
            if (sprite.isVisible()) {
                before.put(sprite, new float[]{sprite.getX(), sprite.getY()});
            }
        }
        // One engine step of 1/60 s: a sprite still showing after it has moved at its velocity.
        ResourceManager.getInstance().engine.onUpdate(1 / 60f);
        int moved = 0;
        for (Map.Entry<Entity, float[]> entry : before.entrySet()) {
            // Sprites recycled during the step are hidden and skipped.
            if (entry.getKey().isVisible()) {
                float dx = Math.abs(entry.getKey().getX() - entry.getValue()[0]), dy = Math.abs(entry.getKey().getY() - entry.getValue()[1]);
                // The distance moved in one 1/60 s step, times 60, gives px/s. At 40 px/s a sprite
                // moves about 0.667 px in the step.
                assertEquals("slow is 40 px/s on an axis", 40, Math.max(dx, dy) * 60, 0.05);
                moved++;
            }
        }
        assertTrue(moved > 0);
    }

    @Test
    public void spritesGoBackToTheirPoolsAndAreReused() {
        WallpaperScene scene = scene();
        FloatingSprite floating = scene.spritePool.obtainPoolItem();
        // x = −30 is past the left edge, so one update hides the sprite and hands it back as the
        // pool's next item.
        floating.setPosition(-30, h / 2f);
        floating.onUpdate(0.01f);
        assertFalse(floating.isVisible());
        assertSame(floating, scene.spritePool.obtainPoolItem());
        assertTrue(floating.isVisible());

        HeartSprite heart = scene.heartPool.obtainPoolItem();
        heart.heartAnimation(heart, 5f, 10f, 1f, 5f, 0f, 2f, 0f, 360f, 0f, 1f, 10, 20, 30, 40, 50, 60);
        // After 0.5 s the heart still shows. By 1.1 s it is hidden at x 30, comes back from the
        // pool next, and has its scale reset to 1.
        heart.onUpdate(0.5f);
        assertTrue(heart.isVisible());
        heart.onUpdate(0.6f);
        assertFalse("recycled when its move ends, though its rotation goes on", heart.isVisible());
        assertEquals(30, heart.getX(), 0.01);
        assertSame(heart, scene.heartPool.obtainPoolItem());
        assertEquals(1, heart.getScaleX(), 0);

        FloatingSprite corner = scene.spritePool.obtainPoolItem();
        corner.setPosition(-30, -30);
        corner.onUpdate(0.01f);
        // Past both edges at once, the sprite must be recycled only once. If it were recycled
        // twice, both obtains would return it.
        assertNotSame("recycled once when past a corner", scene.spritePool.obtainPoolItem(), scene.spritePool.obtainPoolItem());
    }

    @Test
    public void timeOfDayHoldsAtNightOnLaterDaysAndInAnyLanguage() throws Exception {
        // Built at 02:30 with no "Background" saved: the night set, which the timer then writes.
        localTime(2, 30);
        // sceneIndex is set wrong first, so reading 3 after the removal shows that the 02:30 clock
        // recomputed it.
        ResourceManager.getInstance().sceneIndex = 0;
        MainActivity.preferences.edit().remove("Background").commit();
        assertEquals(3, ResourceManager.getInstance().sceneIndex);
        // Within 300 ms the timer writes the night index, 3, back to "Background".
        run(300);
        assertEquals(3, MainActivity.preferences.getInt("Background", -1));

        // A scene built the day before still writes the morning at 10:30.
        localTime(10, 30);
        save("Background", 2);
        WallpaperScene scene = scene();
        // Each Date field of the scene is moved back 86,400,000 ms, one day, so the scene's stored
        // dates fall on the previous day.
        for (Field field : WallpaperScene.class.getDeclaredFields()) {
            if (field.getType() == Date.class) {
                field.set(scene, new Date(((Date) field.get(scene)).getTime() - 86_400_000L));
            }
        }
        run(300);
        // At 10:30 the morning index, 0, is expected despite the older dates.
        assertEquals(0, MainActivity.preferences.getInt("Background", -1));

        // A language whose am/pm markers are not "am"/"pm".
        Locale.setDefault(Locale.CHINA);
        ResourceManager.getInstance().sceneIndex = 3;
        MainActivity.preferences.edit().remove("Background").commit();
        // At the clock still set to 10:30, the removal gives 0, and the scene still builds its
        // layers and pool under this locale.
        assertEquals(0, ResourceManager.getInstance().sceneIndex);
        assertNotNull(scene().baseLayer);
        assertNotNull(scene().spritePool);
    }

    @Test
    public void backgroundFourFadesInItsOwnSpriteAndTakesTilt() throws Exception {
        // Built in 12:00, the minute the background changes, the layers fade in.
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            // Waits until the seconds read 50 or less, leaving at least 9 s of real time for the
            // build and checks to run while the clock still reads 12:00.
            Thread.sleep(1000);
        }
        localTime(12, 0);
        // Background 4 lies beyond the four time-of-day sets and has its own sprite,
        // backgroundSprite4.
        save("Background", 4);
        WallpaperScene scene = scene();
        run(2050);
        assertEquals(3, scene.backgroundSprite4.getZIndex());
        // After 2.05 s, past the 2 s fade of the parallax layer, this sprite is still under half
        // opaque.
        assertTrue(scene.backgroundSprite4.getAlpha() < 0.5f);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A reading of 25 is at or above 20, so the parallax layer stays centred with background 4
        // as well.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 25, 0}).build());
        assertEquals(List.of(w / 2f, h / 2f), List.of(scene.parallaxLayer.getX(), scene.parallaxLayer.getY()));
    }

    @Test
    public void tiltMovesTheGirlWithItAndTheParallaxLayerAgainstIt() {
        WallpaperScene scene = scene();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3, 5, 9.8f}).build());
        // A tilt of 3, 5 moves the girl with it by 2 px per unit, to (6, 10) from the centre. The
        // parallax layer moves against it, to (−6, −11).
        assertEquals(List.of(w / 2 + 6f, h / 2 + 10f), List.of(scene.backgroundSprite.getX(), scene.backgroundSprite.getY()));
        assertEquals(List.of(w / 2 - 6f, h / 2 - 11f), List.of(scene.parallaxLayer.getX(), scene.parallaxLayer.getY()));
        // A reading of 20 or more on an axis puts the layers back in the centre.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 5, 0}).build());
        assertEquals(w / 2f, scene.backgroundSprite.getX(), 0);
        assertEquals(w / 2f, scene.parallaxLayer.getX(), 0);

        // With Parallax off, the rebuilt scene keeps both layers centred under the same tilt.
        save("Parallax", false);
        run(2500);
        // Read again, because the save rebuilt the scene.
        scene = scene();
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3, 5, 9.8f}).build());
        assertEquals(List.of(w / 2f, h / 2f), List.of(scene.backgroundSprite.getX(), scene.backgroundSprite.getY()));
        assertEquals(List.of(w / 2f, h / 2f), List.of(scene.parallaxLayer.getX(), scene.parallaxLayer.getY()));
    }

    @Test
    public void savedSettingsRebuildTheScene() {
        WallpaperScene first = scene();
        // A save while the wallpaper is visible rebuilds the scene at once, and choice 1 gives
        // object_04.
        save("Objects", 1);
        assertNotSame(first, scene());
        assertEquals("object_04.png", ResourceManager.getInstance().object1Region.toString());

        // Hidden, a save is not heard; "SettingChanged" brings it in on resume.
        engine.onVisibilityChanged(false);
        WallpaperScene hidden = scene();
        MainActivity.preferences.edit().putInt("Objects", 4).putBoolean("SettingChanged", true).commit();
        // While hidden, the scene stays the same instance even though both keys were written.
        assertSame(hidden, scene());
        engine.onVisibilityChanged(true);
        // Becoming visible picks up choice 4, object_13, and sets SettingChanged back to false.
        assertNotSame(hidden, scene());
        assertEquals("object_13.png", ResourceManager.getInstance().object1Region.toString());
        assertFalse(MainActivity.preferences.getBoolean("SettingChanged", true));
    }
}
