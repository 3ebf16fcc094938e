/*
 * Holds, as one process-wide instance, the engine objects and the texture regions a wallpaper
 * scene draws with. prepareManager must run first: it stores the engine, service, camera and
 * buffer manager, and it opens the default shared preferences that loadWallpaperResources reads.
 * loadWallpaperResources reloads both texture packs from assets. It then picks a background set
 * from the "Background" preference, or from the time of day when that preference is unset, and
 * picks one of eight object sets from the "Objects" preference. The chosen regions stay in public
 * fields for scenes to read.
 */
package com.midevex.girlswinglivewallpaper.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.midevex.girlswinglivewallpaper.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {

    /**
     * The instance is created when the class initializes, so getInstance never returns null. Its
     * fields stay null until prepareManager runs.
     */
    private static final ResourceManager instance = new ResourceManager();
    public org.andengine.engine.Engine engine;
    public BaseLiveWallpaperService service;
    public VertexBufferObjectManager vertexBufferObjectManager;
    public TextureRegion girlRegion;
    public TextureRegion object1Region;
    public TextureRegion object2Region;
    public TextureRegion object3Region;
    public TextureRegion background1Region;
    public TextureRegion background2Region;
    public TextureRegion spareRegion;
    public Camera camera;
    /**
     * Static and shared by every caller, and set only by prepareManager, from the service's
     * default preferences.
     */
    public static SharedPreferences.Editor preferencesEditor;
    public static SharedPreferences preferences;
    public static boolean firstRun = true;
    public static boolean animated = true;
    /**
     * Time-of-day index 0–3 computed by loadWallpaperResources. It is also the fallback when no
     * "Background" preference is stored.
     */
    public int sceneIndex;
    DateFormat dateFormat;
    /**
     * Boundaries for the current day, rebuilt on each loadWallpaperResources call. nextDawn falls
     * on the following day.
     */
    Date dawnStart, noonTime, beforeNoon, eveningStart, beforeEvening, nightStart, beforeNight, nextDawn;
    /**
     * Stay null until their pack loads, and keep their last value if a later load fails.
     */
    TexturePackTextureRegionLibrary objectRegions = null;
    TexturePack objectsPack = null;
    TexturePackTextureRegionLibrary completeSessionRegions = null;
    TexturePack completeSessionPack = null;

    public static ResourceManager getInstance() {
        return instance;
    }

    /**
     * Must run before loadWallpaperResources or any BaseScene is built, since both read what is
     * stored here.
     */
    public static void prepareManager(org.andengine.engine.Engine engine, MainActivity service, Camera camera, VertexBufferObjectManager vertexBufferObjectManager) {
        getInstance().engine = engine;
        getInstance().service = service;
        getInstance().camera = camera;
        getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
        preferences = PreferenceManager.getDefaultSharedPreferences(service);
        preferencesEditor = preferences.edit();
    }

    public void loadWallpaperResources() {
        // Old textures are unloaded before reloading, so repeated calls don't leave earlier copies
        // of the same packs loaded.
        if (completeSessionPack != null) completeSessionPack.unloadTexture();
        if (objectsPack != null) objectsPack.unloadTexture();
        loadSessionPack("CompleteSession");
        loadObjectPack("MovingObjects");
        // Times are compared at minute precision because currentTime is parsed back from this same
        // format, whose am/pm markers are English whatever the device's language.
        dateFormat = new SimpleDateFormat("yyyy:MM:dd hh:mm a", Locale.US);
        // Pick the default background set from the current time of day
        try {
            // Each boundary is today's date joined to a fixed clock time and parsed with
            // dateFormat. The values one minute early, such as "04:59 am", make the strict after()
            // checks below include the whole starting minute.
            dawnStart = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 04:59 am");
            noonTime = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 12:00 pm");
            beforeNoon = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 11:59 am");
            eveningStart = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 05:00 pm");
            beforeEvening = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 04:59 pm");
            nightStart = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 09:00 pm");
            beforeNight = dateFormat.parse(new SimpleDateFormat("yyyy:MM:dd").format(new Date()) + " 08:59 pm");
            // nextDawn is built by taking today at midnight, adding one day with Calendar and
            // appending 05:00 am, so the night range runs into the next morning.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(sdf.format(new Date())));
            c.add(Calendar.DATE, 1);
            String output = sdf.format(c.getTime());
            nextDawn = dateFormat.parse(output + " 05:00 am");
            Date currentTime = dateFormat.parse(dateFormat.format(new Date()));
            // The ranges are 05:00–11:59 for 0, 12:00–16:59 for 1, 17:00–20:59 for 2, and
            // 21:00–23:59 and 00:00–04:59 for 3. Comparisons are strict, so 13:30 is after 11:59
            // and before 17:00, giving 1. On a parse failure sceneIndex keeps its previous value,
            // which is 0 on first load.
            if (currentTime.after(dawnStart) && currentTime.before(noonTime)) sceneIndex = 0;
            else if (currentTime.after(beforeNoon) && currentTime.before(eveningStart)) sceneIndex = 1;
            else if (currentTime.after(beforeEvening) && currentTime.before(nightStart)) sceneIndex = 2;
            else if (currentTime.after(beforeNight) && currentTime.before(nextDawn) || !currentTime.after(dawnStart)) sceneIndex = 3;
        } catch (Exception ignore) {

        }
        // A stored "Background" value takes priority over the time-of-day index, and values
        // outside 0–3 leave the regions unchanged. background1Region takes the previous period's
        // image and background2Region the current one, wrapping around so that 0 pairs bg_04 with
        // bg_01.
        switch (preferences.getInt("Background", sceneIndex)) {
            case 0:
                // If the session pack failed to load, completeSessionRegions is null and the
                // resulting exception is swallowed, so the regions keep their earlier values.
                try {
                    Log.e("Resource", "One");
                    background1Region = completeSessionRegions.get("bg_04.png");
                    background2Region = completeSessionRegions.get("bg_01.png");
                    girlRegion = completeSessionRegions.get("girl_01.png");
                } catch (Exception io) {

                }
                break;
            case 1:
                try {
                    Log.e("Resource", "Two");
                    background1Region = completeSessionRegions.get("bg_01.png");
                    background2Region = completeSessionRegions.get("bg_02.png");
                    girlRegion = completeSessionRegions.get("girl_02.png");
                } catch (Exception io) {

                }
                break;
            case 2:
                try {
                    Log.e("Resource", "Three");
                    background1Region = completeSessionRegions.get("bg_02.png");
                    background2Region = completeSessionRegions.get("bg_03.png");
                    girlRegion = completeSessionRegions.get("girl_03.png");
                } catch (Exception io) {

                }
                break;
            case 3:
                try {
                    Log.e("Resource", "Four");
                    background1Region = completeSessionRegions.get("bg_03.png");
                    background2Region = completeSessionRegions.get("bg_04.png");
                    girlRegion = completeSessionRegions.get("girl_04.png");
                } catch (Exception io) {

                }
                break;
            default:
                break;
        }
        // Set n uses images 3n+1 to 3n+3, so 2 picks object_07 to object_09. Values outside 0–7
        // return with the regions unchanged. These lookups have no try block, so a null
        // objectRegions throws to the caller.
        switch (preferences.getInt("Objects", 0)) {
            case 0:
                object1Region = objectRegions.get("object_01.png");
                object2Region = objectRegions.get("object_02.png");
                object3Region = objectRegions.get("object_03.png");
                break;
            case 1:
                object1Region = objectRegions.get("object_04.png");
                object2Region = objectRegions.get("object_05.png");
                object3Region = objectRegions.get("object_06.png");
                break;
            case 2:
                object1Region = objectRegions.get("object_07.png");
                object2Region = objectRegions.get("object_08.png");
                object3Region = objectRegions.get("object_09.png");
                break;
            case 3:
                object1Region = objectRegions.get("object_10.png");
                object2Region = objectRegions.get("object_11.png");
                object3Region = objectRegions.get("object_12.png");
                break;
            case 4:
                object1Region = objectRegions.get("object_13.png");
                object2Region = objectRegions.get("object_14.png");
                object3Region = objectRegions.get("object_15.png");
                break;
            case 5:
                object1Region = objectRegions.get("object_16.png");
                object2Region = objectRegions.get("object_17.png");
                object3Region = objectRegions.get("object_18.png");
                break;
            case 6:
                object1Region = objectRegions.get("object_19.png");
                object2Region = objectRegions.get("object_20.png");
                object3Region = objectRegions.get("object_21.png");
                break;
            case 7:
                object1Region = objectRegions.get("object_22.png");
                object2Region = objectRegions.get("object_23.png");
                object3Region = objectRegions.get("object_24.png");
                break;
            default:
                return;
        }
    }

    /**
     * Loads fName.xml from the TexturePackerSetup asset folder, loads its texture and keeps its
     * region library. If the asset fails to parse, both fields keep their previous values, which
     * are null on first load.
     */
    private void loadSessionPack(String fName) {
        try {
            completeSessionPack = new TexturePackLoader(service.getTextureManager(), "TexturePackerSetup/").loadFromAsset(service.getAssets(), fName + ".xml");
            completeSessionPack.loadTexture();
            completeSessionRegions = completeSessionPack.getTexturePackTextureRegionLibrary();
        } catch (TexturePackParseException t) {

        }
    }

    /**
     * Takes the same steps as loadSessionPack, for the object pack and its fields.
     */
    private void loadObjectPack(String fName) {
        try {
            objectsPack = new TexturePackLoader(service.getTextureManager(), "TexturePackerSetup/").loadFromAsset(service.getAssets(), fName + ".xml");
            objectsPack.loadTexture();
            objectRegions = objectsPack.getTexturePackTextureRegionLibrary();
        } catch (TexturePackParseException t) {

        }
    }
}
