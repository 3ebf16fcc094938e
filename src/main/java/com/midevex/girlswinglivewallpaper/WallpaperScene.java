/*
 * Builds the live-wallpaper scene: a base layer, a tilt-driven parallax layer, a time-of-day
 * foreground, and a stream of pooled floating, heart and sparkle sprites. createScene publishes
 * the scene through the static instance, fixes today's time windows and attaches both layers. It
 * then calls actualFunctionality either at once, or after a two-second slide and fade-in when
 * started on a window boundary. actualFunctionality registers the accelerometer, shows the
 * foreground chosen by the saved Background preference, creates the pools and starts a 0.1 s
 * repeating timer that rewrites that preference and spawns sprites. onSensorChanged moves the
 * foreground with the tilt and the parallax layer against it.
 */
package com.midevex.girlswinglivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

import com.midevex.girlswinglivewallpaper.scene.BaseScene;
import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

public class WallpaperScene extends BaseScene implements SensorEventListener {
    public SharedPreferences prefs;
    /**
     * A single editor is kept for the scene and reused for every commit the timer makes.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Public because FloatingSprite recycles itself into this pool through instance; it stays null
     * until actualFunctionality creates it.
     */
    public FloatingSpritePool spritePool;
    public HeartSpritePool heartPool;
    /**
     * Holds the sparkle sprites that take turns with hearts on each heart spawn.
     */
    public SparkleSpritePool altHeartPool;
    float spriteScale, heartScale;
    /**
     * Both are replaced on every spawn; each sprite keeps its own handler through
     * registerUpdateHandler, so these fields hold just the latest one.
     */
    PhysicsHandler spriteMover;
    PhysicsHandler heartMover;
    int spawnX, spawnY, randomIndex;
    Random random = new Random();
    /**
     * Set first thing in createScene and read by FloatingSprite to reach spritePool.
     */
    public static WallpaperScene instance;
    float minScale = 0.1f;
    float maxScale = 1.0f;
    float minHeartScale = 2.0f;
    float maxHeartScale = 3.0f;
    /**
     * Both accumulate the timer's 0.1 s period; spawnTimer decides between blink and fade spawns,
     * and heartTimer paces heart and sparkle spawns.
     */
    float spawnTimer;
    float heartTimer;
    /**
     * Static, and set back to true in createScene so that the first heart spawn uses the heart
     * pool.
     */
    public static boolean alternateHeart;

    /**
     * The X and Y tables are read with the same random index from 0 to 7, so each index is one
     * direction in pixels per second. In this medium set, index 0 gives (60, 60), index 4 gives
     * (0, 80) and index 5 gives (60, 0).
     */
    float[] mediumVelocityX = new float[]{60, 60, -60, -60, 0, 60, -60, 0};
    float[] mediumVelocityY = new float[]{60, -60, 60, -60, 80, 0, 0, -60};
    /**
     * Used when the speed1 preference is 0.
     */
    float[] fastVelocityX = new float[]{80, 80, -80, -80, 0, 80, -80, 0};
    float[] fastVelocityY = new float[]{80, -80, 80, -80, 80, 0, 0, -80};
    /**
     * Used when the speed1 preference is 2; the value 1, which is the default, picks the medium
     * tables.
     */
    float[] slowVelocityX = new float[]{40, 40, -40, -40, 0, 40, -40, 0};
    float[] slowVelocityY = new float[]{40, -40, 40, -40, 40, 0, 0, -40};

    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Z order is 0 for baseLayer, 1 for parallaxLayer and 3 for the foreground; backgroundSprite4
     * is set only when the Background preference is 4.
     */
    Sprite parallaxLayer;
    Sprite baseLayer;
    Sprite backgroundSprite,backgroundSprite4;
    float baseAlpha;
    /**
     * Position of the foreground, rewritten by onSensorChanged; the parallax pair holds the
     * position of parallaxLayer.
     */
    private float centerX;
    float parallaxCenterX;
    private float centerY;
    float parallaxCenterY;

    @Override
    public void createScene() {
        // Must come before any floating sprite exists, since each one dereferences
        // WallpaperScene.instance while it updates.
        instance = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefsEditor = prefs.edit();
        alternateHeart = true;

        // Set scene background color
        setBackground(new Background(Color.BLACK));
        baseAlpha = 0.1f;

        // Set up accelerometer
        sensorManager = (SensorManager) MainActivity.context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Integer halves of the screen size, e.g. 360 and 640 on a 720x1280 screen. The background
        // pair and the parallax pair are moved independently in onSensorChanged.
        centerX = MainActivity.screenWidth / 2;
        centerY = MainActivity.screenHeight / 2;
        parallaxCenterX = MainActivity.screenWidth / 2;
        parallaxCenterY = MainActivity.screenHeight / 2;

        // Create background sprites
        timeFormat  = new SimpleDateFormat("yyyy:MM:dd hh:mm a", Locale.US);
        // All window bounds below carry the date of scene creation and are not recomputed; the
        // timer moves the current time onto them by whole days. Current time is compared at minute
        // precision with strict after/before, so 04:59 am to 12:00 pm matches 05:00 through 11:59.
        // The am/pm markers are English whatever the device's language.
        try {
            // The day part comes from a separate formatter and is joined to a time of day, which
            // timeFormat parses back into a full Date.
            morningStart = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 04:59 am");
            morningEnd = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 12:00 pm");

            // Because the comparisons are strict, noon covers 12:00 to 4:59 pm, evening 5:00 to
            // 8:59 pm, and night 9:00 pm to 4:59 am. At 12:00 pm, morning fails its
            // before(morningEnd) test and noon matches.
            noonStart = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 11:59 am");
            noonEnd = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 05:00 pm");

            eveningStart = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 04:59 pm");
            eveningEnd = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 09:00 pm");

            // Night runs from here to 05:00 am of the next day.
            nightStart = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 08:59 pm");

            // Formatting and re-parsing today's date gives its midnight. Adding one calendar day,
            // with month and year rollover handled by Calendar, and appending 05:00 am yields the
            // end of the night window.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
            Calendar c = Calendar.getInstance();
            c.setTime(dateFormat.parse(dateFormat.format(new java.util.Date())));
            c.add(Calendar.DATE, 1);
            String addon = dateFormat.format(c.getTime());
            nextDayStart = timeFormat.parse(addon + " 05:00 am");
            // Oversized and centred: on a 720x1280 screen it is 720 + 70 = 790 wide and 1280 + 120
            // = 1400 high, with integer division in both margins.
            baseLayer = new Sprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.background1Region, vertexBufferObjectManager);
            attachChild(baseLayer);
            baseLayer.setZIndex(0);
            // A new z index takes effect in drawing order only after the children are sorted
            // again.
            sortChildren();
            // Starts at parallaxCenterX/Y, which onSensorChanged later moves opposite to
            // the tilt.
            parallaxLayer = new Sprite(parallaxCenterX, parallaxCenterY, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.background2Region, vertexBufferObjectManager);
            attachChild(parallaxLayer);
            parallaxLayer.setZIndex(1);
            sortChildren();
            // Slides the layer's centre from -h/2 to h/2 over two seconds, e.g. from -640 to 640
            // on a 1280-pixel-high screen, ending at its resting position.
            MoveYModifier slide = new MoveYModifier(2, -(MainActivity.screenHeight / 2), (MainActivity.screenHeight / 2));
            AlphaModifier fadeIn = new AlphaModifier(2, 0, 1);

            // Combine the slide and the fade-in
            ParallelEntityModifier slideAndFade = new ParallelEntityModifier(slide, fadeIn) {
                //when both have finished call actual functionality
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    actualFunctionality();
                }
            };

            //Fade in the layer if the scene starts around a background change
            try {
                //Define morning schedule
                Date timeStartMorning = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 04:59 am");
                Date timeEndMorning = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 05:01 am");

                //Define noon schedule
                Date timeStartNoon = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 11:59 am");
                Date timeEndNoon = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 12:01 pm");

                //Define evening schedule
                Date timeStartEvening = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 04:59 pm");
                Date timeEndEvening = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 05:01 pm");

                //Define night schedule
                Date timeStartNight = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 08:59 pm");
                Date timeEndNight = timeFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date()) + " 09:01 pm");

                //Record current time
                Date currentTime = timeFormat.parse(timeFormat.format(new java.util.Date()));

                // currentTime was formatted and parsed back, which drops the seconds. These
                // windows span two minutes with strict tests, so at minute precision only 05:00
                // am, 12:00 pm, 05:00 pm and 09:00 pm match.
                if (currentTime.after(timeStartMorning) && currentTime.before(timeEndMorning)) {
                    // Setting firstRun to false tells actualFunctionality to fade the foreground
                    // in after the intro; the else branch sets it to true so the foreground
                    // appears at once.
                    ResourceManager.firstRun = false;
                    parallaxLayer.setAlpha(0);
                    parallaxLayer.registerEntityModifier(slideAndFade);
                } else if (currentTime.after(timeStartNoon) && currentTime.before(timeEndNoon)) {
                    ResourceManager.firstRun = false;
                    parallaxLayer.setAlpha(0);
                    parallaxLayer.registerEntityModifier(slideAndFade);
                } else if (currentTime.after(timeStartEvening) && currentTime.before(timeEndEvening)) {
                    ResourceManager.firstRun = false;
                    parallaxLayer.setAlpha(0);
                    parallaxLayer.registerEntityModifier(slideAndFade);
                } else if (currentTime.after(timeStartNight) && currentTime.before(timeEndNight)) {
                    ResourceManager.firstRun = false;
                    parallaxLayer.setAlpha(0);
                    parallaxLayer.registerEntityModifier(slideAndFade);
                } else {
                    ResourceManager.firstRun = true;
                    // Outside the boundary minutes, the intro is skipped and the parallax layer
                    // stays at full alpha.
                    actualFunctionality();
                }
            } catch (Exception e) {

            }

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shared by createScene and the timer; both parse with it, so the current time and the window
     * bounds use the same pattern.
     */
    DateFormat timeFormat;
    Date morningStart;
    Date morningEnd;
    Date noonStart;
    Date noonEnd;
    Date eveningStart;
    Date eveningEnd;
    Date nightStart;
    /**
     * End of the night window, and the upper limit used when the timer shifts the current time.
     */
    Date nextDayStart;

    /**
     * Called from createScene, either directly or when the intro finishes. Background values 0 to
     * 3 all show girlRegion in backgroundSprite, 4 shows spareRegion in backgroundSprite4, and any
     * other value shows no foreground; an unset preference counts as 0. The foreground is not
     * rebuilt by the timer, so a new Background value appears only when this method runs again.
     */
    public void actualFunctionality() {

        // Register accelerometer as listener for sensor events
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        //Background 0:Day,1:Noon,2:Evening,3:Night
        if (prefs.getInt("Background", 0) == 0) {
            backgroundSprite = new Sprite(centerX, centerY, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.girlRegion, vertexBufferObjectManager);
            attachChild(backgroundSprite);
            backgroundSprite.setZIndex(3);
            sortChildren();
        } else if (prefs.getInt("Background", 0) == 1) {
            backgroundSprite = new Sprite(centerX, centerY, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.girlRegion, vertexBufferObjectManager);
            attachChild(backgroundSprite);
            backgroundSprite.setZIndex(3);
            sortChildren();
        } else if (prefs.getInt("Background", 0) == 2) {
            backgroundSprite = new Sprite(centerX, centerY, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.girlRegion, vertexBufferObjectManager);
            attachChild(backgroundSprite);
            backgroundSprite.setZIndex(3);
            sortChildren();
        } else if (prefs.getInt("Background", 0) == 3) {
            backgroundSprite = new Sprite(centerX, centerY, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.girlRegion, vertexBufferObjectManager);
            attachChild(backgroundSprite);
            backgroundSprite.setZIndex(3);
            sortChildren();
        } else if (prefs.getInt("Background", 0) == 4) {
            // onSensorChanged positions backgroundSprite and not this one, so this sprite stays
            // centred.
            backgroundSprite4 = new Sprite(centerX, centerY, MainActivity.screenWidth + (MainActivity.screenWidth / 12 + 10), MainActivity.screenHeight + MainActivity.screenWidth / 6, resourceManager.spareRegion, vertexBufferObjectManager);
            attachChild(backgroundSprite4);
            backgroundSprite4.setZIndex(3);
            sortChildren();
        }
        //Fade in only if loaded for first time
        if (!ResourceManager.firstRun) {
            // Background 4 shows backgroundSprite4 instead, and other values show none.
            Sprite shown = backgroundSprite != null ? backgroundSprite : backgroundSprite4;
            if (shown != null) {
                shown.setAlpha(0);
                AlphaModifier fadeIn = new AlphaModifier(2, 0, 1);
                shown.registerEntityModifier(fadeIn);
            }
            // Marks the fade as done for later calls that read the static flag.
            ResourceManager.firstRun = true;
        }

        // Create sprite pools
        spritePool = new FloatingSpritePool(resourceManager.object1Region);
        // spritePool, assigned just before this line, is null until this method runs, which is why
        // FloatingSprite checks it before recycling.
        heartPool = new HeartSpritePool(resourceManager.object2Region);
        altHeartPool = new SparkleSpritePool(resourceManager.object3Region);

        // Create the sprite spawn timer handler
        this.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
            // Fires every 0.1 s. Each tick updates the Background preference and obtains one
            // floating sprite, and roughly every 0.8 s it also obtains one heart or sparkle.
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                try {
                    // Locks the pool object, which is a different monitor from the scene that
                    // onSensorChanged locks.
                    synchronized (spritePool) {
                        //Background check
                        //Record current time
                        Date currentTime = timeFormat.parse(timeFormat.format(new java.util.Date()));
                        // Move it by whole days into the creation day's windows, 04:59 am to
                        // 05:00 am of the next day, so they hold after midnight and on later days.
                        Calendar day = Calendar.getInstance();
                        // Example: for a scene created on day D, a reading of 02:30 am on D+2
                        // steps back once to 02:30 am on D+1. That time is before nextDayStart and
                        // after morningStart, so night matches. A reading of 2:00 pm on D+3 steps
                        // back to 2:00 pm on D and matches noon.
                        day.setTime(currentTime);
                        while (!day.getTime().before(nextDayStart)) day.add(Calendar.DATE, -1);
                        while (!day.getTime().after(morningStart)) day.add(Calendar.DATE, 1);
                        currentTime = day.getTime();

                        //Check if time is right according to background
                        if (currentTime.after(morningStart) && currentTime.before(morningEnd)) {
                            // commit writes synchronously on every tick, even when the value is
                            // unchanged.
                            prefsEditor.putInt("Background", 0);
                            prefsEditor.commit();
                        } else if (currentTime.after(noonStart) && currentTime.before(noonEnd)) {
                            prefsEditor.putInt("Background", 1);
                            prefsEditor.commit();
                        } else if (currentTime.after(eveningStart) && currentTime.before(eveningEnd)) {
                            prefsEditor.putInt("Background", 2);
                            prefsEditor.commit();
                        } else if (currentTime.after(nightStart) && currentTime.before(nextDayStart)) {
                            prefsEditor.putInt("Background", 3);
                            prefsEditor.commit();
                        }

                        // Adding float steps of 0.1 s, spawnTimer reaches 1.0 after about ten
                        // ticks and heartTimer reaches 0.8 after about eight.
                        spawnTimer += pTimerHandler.getTimerSeconds();
                        heartTimer += pTimerHandler.getTimerSeconds();

                        // Every second spawn a blinking sprite, otherwise a fading one
                        if (spawnTimer >= 1.0f) {
                            // Get a sprite from the pool
                            final FloatingSprite sprite = spritePool.obtainPoolItem();
                            sprite.setCullingEnabled(true);

                            // Create a movement handler for the sprite
                            spriteMover = new PhysicsHandler(sprite);

                            //Set a random velocity for this sprite
                            randomIndex = random.nextInt(8);

                            // 0 selects fast, 1 (the default) medium and 2 slow; other values skip
                            // setVelocity.
                            switch (prefs.getInt("speed1", 1)) {
                                case 0:
                                    spriteMover.setVelocity(fastVelocityX[randomIndex], fastVelocityY[randomIndex]);
                                    break;
                                case 1:
                                    spriteMover.setVelocity(mediumVelocityX[randomIndex], mediumVelocityY[randomIndex]);
                                    break;
                                case 2:
                                    spriteMover.setVelocity(slowVelocityX[randomIndex], slowVelocityY[randomIndex]);
                                    break;
                                default:
                                    break;
                            }
                            // Attach the movement handler to sprite
                            sprite.registerUpdateHandler(spriteMover);
                            // Attach the sprite to scene
                            if (!sprite.hasParent()) {
                                // Recycled sprites stay attached while pooled, so only newly
                                // allocated ones need attaching.
                                attachChild(sprite);
                            }

                            // Set sprite location
                            spawnX = random.nextInt(MainActivity.screenWidth);

                            // Set sprite location
                            spawnY = random.nextInt(MainActivity.screenHeight);

                            // spawnX and spawnY come from nextInt, which returns 0 to size - 1, so
                            // sprites start inside the screen.
                            sprite.setPosition(spawnX, spawnY);

                            // Maps nextFloat's [0, 1) to [0.1, 1.0); e.g. 0.5 gives 0.5 * 0.9 +
                            // 0.1 = 0.55.
                            spriteScale = random.nextFloat() * (maxScale - minScale) + minScale;
                            sprite.setScale(spriteScale);

                            // The blink scales from 0 to 0.3 over half a second, replacing the
                            // random scale set just above, and starts over each time it finishes.
                            sprite.blinkAnimation(sprite, 0.5f, 0.0f, 0.3f);
                            // A random z from 0 to 199 puts most sprites above the foreground at z
                            // 3, but values 0 to 2 sort beneath it.
                            sprite.setZIndex(random.nextInt(200));
                            sortChildren();

                            // Reset the timer
                            spawnTimer = 0.0f;
                        } else {
                            // Get a sprite from the pool
                            final FloatingSprite sprite = spritePool.obtainPoolItem();
                            sprite.setCullingEnabled(true);

                            // Create a movement handler for the sprite
                            spriteMover = new PhysicsHandler(sprite);

                            //Set a random velocity for this sprite
                            randomIndex = random.nextInt(8);

                            switch (prefs.getInt("speed1", 1)) {
                                case 0:
                                    spriteMover.setVelocity(fastVelocityX[randomIndex], fastVelocityY[randomIndex]);
                                    break;
                                case 1:
                                    spriteMover.setVelocity(mediumVelocityX[randomIndex], mediumVelocityY[randomIndex]);
                                    break;
                                case 2:
                                    spriteMover.setVelocity(slowVelocityX[randomIndex], slowVelocityY[randomIndex]);
                                    break;
                                default:
                                    break;
                            }
                            // Attach the movement handler to sprite
                            sprite.registerUpdateHandler(spriteMover);
                            // Attach the sprite to scene
                            if (!sprite.hasParent()) {
                                attachChild(sprite);
                            }

                            // Set sprite location
                            spawnX = random.nextInt(MainActivity.screenWidth);

                            // Set sprite location
                            spawnY = random.nextInt(MainActivity.screenHeight);

                            sprite.setPosition(spawnX, spawnY);

                            // Set sprite scale randomly

                            spriteScale = random.nextFloat() * (maxScale - minScale) + minScale;
                            sprite.setScale(spriteScale);

                            // The fade length is a whole number of seconds from 0 to 9; the random
                            // scale set above is kept.
                            sprite.alphaAnimation(sprite, random.nextInt(10), 0.0f, 1.0f);
                            sprite.setZIndex(random.nextInt(200));
                            sortChildren();
                        }

                        // Check if time to spawn a new heart
                        if (heartTimer >= 0.8f) {
                            if (alternateHeart) {
                                // Get a sprite from the pool
                                final HeartSprite heartSprite = heartPool.obtainPoolItem();

                                // Create a movement handler for the sprite
                                heartMover = new PhysicsHandler(heartSprite);

                                //Pick a random index
                                randomIndex = random.nextInt(8);

                                heartSprite.setCullingEnabled(true);

                                // Attach the movement handler to sprite
                                heartSprite.registerUpdateHandler(heartMover);

                                // Attach the sprite to scene
                                if (!heartSprite.hasParent()) {
                                    attachChild(heartSprite);
                                }

                                // Set sprite scale randomly
                                heartScale = random.nextFloat() * (maxHeartScale - minHeartScale) + minHeartScale;

                                // heartScale maps [0, 1) to [2.0, 3.0), e.g. 0.25 gives 2.25. The
                                // call also takes the speed preference (default 15), three random
                                // x values below the screen width and three random y values below
                                // its height.
                                heartSprite.heartAnimation(heartSprite, 5f, 10f, prefs.getFloat("speed", 15.0f), 5f, 0f, heartScale, 0f, 360f, 0f, 1f,
                                        random.nextInt(MainActivity.screenWidth),
                                        random.nextInt(MainActivity.screenWidth),
                                        random.nextInt(MainActivity.screenWidth),
                                        random.nextInt(MainActivity.screenHeight),
                                        random.nextInt(MainActivity.screenHeight),
                                        random.nextInt(MainActivity.screenHeight));
                                heartSprite.setZIndex(random.nextInt(200));
                                sortChildren();
                                // The next heart spawn draws from the sparkle pool.
                                alternateHeart = false;
                            } else {
                                // Get a sprite from the pool
                                final SparkleSprite sparkle = altHeartPool.obtainPoolItem();

                                // Create a movement handler for the sprite
                                heartMover = new PhysicsHandler(sparkle);

                                //Pick a random index
                                randomIndex = random.nextInt(8);

                                // Same steps as the heart branch, with a sparkle taken from
                                // altHeartPool.
                                sparkle.setCullingEnabled(true);

                                // Attach the movement handler to sprite
                                sparkle.registerUpdateHandler(heartMover);

                                // Attach the sprite to scene
                                if (!sparkle.hasParent()) {
                                    attachChild(sparkle);
                                }

                                // Set sprite scale randomly
                                heartScale = random.nextFloat() * (maxHeartScale - minHeartScale) + minHeartScale;

                                sparkle.heartAnimation(sparkle, 5f, 10f, prefs.getFloat("speed", 15.0f), 5f, 0f, heartScale, 0f, 360f, 0f, 1f,
                                        random.nextInt(MainActivity.screenWidth),
                                        random.nextInt(MainActivity.screenWidth),
                                        random.nextInt(MainActivity.screenWidth),
                                        random.nextInt(MainActivity.screenHeight),
                                        random.nextInt(MainActivity.screenHeight),
                                        random.nextInt(MainActivity.screenHeight));
                                sparkle.setZIndex(random.nextInt(200));
                                sortChildren();
                                // The next heart spawn goes back to the heart pool.
                                alternateHeart = true;
                            }

                            // Reset the timer
                            heartTimer = 0.0f;
                        }
                    }
                } catch (ParseException e1) {
                    // A parse failure skips the rest of this tick, including spawning, while the
                    // repeating timer keeps firing.
                    e1.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Locks the scene so that the centre fields are updated together for each event.
        synchronized (this) {
            if (prefs.getBoolean("Parallax", true)) {
                // values[0] and values[1] are the accelerometer's x and y readings in m/s²; the
                // field holds the raw reading only long enough for the range test.
                centerX = event.values[0];
                if (centerX > -20 && centerX < 20) {
                    // Moves with the tilt at 2 px per m/s²; e.g. a reading of 3 on a
                    // 720-pixel-wide screen gives 360 + 6 = 366.
                    centerX = MainActivity.screenWidth / 2 + event.values[0] * 2.0f;
                    if (backgroundSprite != null)
                        backgroundSprite.setPosition(centerX, centerY);
                } else {
                    // A reading outside (-20, 20) recentres both axes.
                    centerX = MainActivity.screenWidth / 2;
                    centerY = MainActivity.screenHeight / 2;
                    if (backgroundSprite != null)
                        backgroundSprite.setPosition(centerX, centerY);
                }

                centerY = event.values[1];
                if (centerY > -20 && centerY < 20) {
                    centerY = MainActivity.screenHeight / 2 + event.values[1] * 2.0f;
                    if (backgroundSprite != null)
                        backgroundSprite.setPosition(centerX, centerY);
                } else {
                    // An out-of-range y reading also recentres x, discarding the offset computed
                    // just above.
                    centerX = MainActivity.screenWidth / 2;
                    centerY = MainActivity.screenHeight / 2;
                    if (backgroundSprite != null)
                        backgroundSprite.setPosition(centerX, centerY);
                }

                parallaxCenterX = event.values[0];
                if (parallaxCenterX > -20 && parallaxCenterX < 20) {
                    // The minus sign moves the parallax layer opposite to the foreground: the same
                    // reading of 3 gives 360 - 6 = 354.
                    parallaxCenterX = MainActivity.screenWidth / 2 - event.values[0] * 2.0f;
                    if (parallaxLayer != null)
                        parallaxLayer.setPosition(parallaxCenterX, parallaxCenterY);
                } else {
                    parallaxCenterX = MainActivity.screenWidth / 2;
                    parallaxCenterY = MainActivity.screenHeight / 2;
                    parallaxLayer.setPosition(parallaxCenterX, parallaxCenterY);
                }

                parallaxCenterY = event.values[1];
                if (parallaxCenterY > -20 && parallaxCenterY < 20) {
                    // The y factor here is 2.2, so a reading of 3 on a 1280-pixel-high screen
                    // gives 640 - 6.6 = 633.4.
                    parallaxCenterY = MainActivity.screenHeight / 2 - event.values[1] * 2.2f;
                    if (parallaxLayer != null)
                        parallaxLayer.setPosition(parallaxCenterX, parallaxCenterY);
                } else {
                    parallaxCenterX = MainActivity.screenWidth / 2;
                    parallaxCenterY = MainActivity.screenHeight / 2;
                    parallaxLayer.setPosition(parallaxCenterX, parallaxCenterY);
                }
            } else {
                // With parallax off, only the stored centres are reset; the sprites keep their
                // current positions.
                centerX = MainActivity.screenWidth / 2;
                centerY = MainActivity.screenHeight / 2;
                parallaxCenterX = MainActivity.screenWidth / 2;
                parallaxCenterY = MainActivity.screenHeight / 2;
            }
        }
    }
}
