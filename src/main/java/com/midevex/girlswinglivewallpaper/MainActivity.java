/*
 * Runs an AndEngine live wallpaper service that sizes a fixed-step engine to the device screen,
 * hands resource loading and scene building to ResourceManager and WallpaperManager, and rebuilds
 * the wallpaper scene when shared preferences change. onCreateEngineOptions must run before the
 * other callbacks, because it sets the static context, preferences, screen size and landscape
 * flag, and the camera that onCreateResources passes on. The scene callback saved in onCreateScene
 * is reused for every later rebuild. The service listens for preference changes from engine option
 * creation and onResume until onPause or onDestroy.
 */
package com.midevex.girlswinglivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.midevex.girlswinglivewallpaper.manager.ResourceManager;
import com.midevex.girlswinglivewallpaper.manager.WallpaperManager;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public class MainActivity extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Screen size in pixels, read from display metrics and also used as the camera and fixed
	 * resolution size, so one scene unit is one pixel.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private Camera camera;
	/**
	 * Set from the orientation seen when engine options are built.
	 */
	public static boolean landscape;
	public static Context context;
	public static SharedPreferences preferences;
	EngineOptions engineOptions;
	Editor editor;
	boolean settingChanged;
	/**
	 * Scene callback kept from onCreateScene and passed again to createWallpaperScene on each
	 * rebuild; it is null until onCreateScene runs.
	 */
	OnCreateSceneCallback scene;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		
		// The engine advances in fixed steps of 60 per second, so updates get equal time slices
		// whatever the frame rate.
		return new FixedStepEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// These statics have to be set before onCreateResources and the managers use them.
		MainActivity.context = this;
		MainActivity.preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);
		editor = preferences.edit();
		final DisplayMetrics displayMetrics = new DisplayMetrics();

		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// The camera covers the whole pixel area. For example, a 1080x1920 portrait screen
			// gives a camera from (0,0) to (1080,1920) with orientation locked to portrait.
			camera = new Camera(0, 0, screenWidth,
					screenHeight);
			engineOptions = new EngineOptions(true,
					ScreenOrientation.PORTRAIT_FIXED, new FixedResolutionPolicy(
							screenWidth,
									screenHeight), camera);
			landscape = false;

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			camera = new Camera(0, 0, screenWidth,
					screenHeight);
			engineOptions = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_FIXED, new FixedResolutionPolicy(
							screenWidth,
									screenHeight), camera);
			landscape = true;

		}
		engineOptions.getAudioOptions().setNeedsMusic(true)
				.setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);

		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;

	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {

		// The managers get the engine, service, camera and vertex buffer manager here, before
		// onCreateScene asks WallpaperManager to build the scene.
		ResourceManager.prepareManager(mEngine, MainActivity.this, camera,
				getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		
		// Kept so that later preference changes can rebuild through the same callback.
		scene = pOnCreateSceneCallback;
		WallpaperManager.getInstance().createWallpaperScene(pOnCreateSceneCallback);
		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, changes are not heard; the "SettingChanged" flag checked in onResume
		// covers that gap.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		

	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {

		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		preferences.registerOnSharedPreferenceChangeListener(this);
		// Rebuild the scene if the settings were changed while paused
		if(preferences
				.getBoolean("SettingChanged", false))
		{
			WallpaperManager.getInstance().createWallpaperScene(scene);
			// The listener was registered again just above, so committing this reset also calls
			// onSharedPreferenceChanged.
			editor.putBoolean("SettingChanged", false);
			editor.commit();
		
		}
		

	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// The flag is only cleared here. It is set in onSharedPreferenceChanged.
		if (settingChanged) {
			settingChanged = false;

		}

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		// A change to any key, including the SettingChanged flag, sets the flag and rebuilds the
		// scene at once with the saved callback.
		Log.e("Shared Preference", "Changed");
		settingChanged = true;

		WallpaperManager.getInstance().createWallpaperScene(scene);
	}

}
