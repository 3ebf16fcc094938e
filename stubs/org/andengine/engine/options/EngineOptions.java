package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;

/**
 * Stand-in for AndEngine's engine options. Nothing here plays sound or renders, so the audio and
 * render choices are only kept.
 */
public class EngineOptions {
    public final boolean fullscreen;
    public final ScreenOrientation screenOrientation;
    public final FixedResolutionPolicy resolutionPolicy;
    public final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();
    private final RenderOptions renderOptions = new RenderOptions();
    private WakeLockOptions wakeLockOptions;

    /**
     * Takes only a FixedResolutionPolicy, where AndEngine's constructor takes any
     * IResolutionPolicy; the fields are public here rather than read through getters as in
     * AndEngine.
     */
    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, FixedResolutionPolicy resolutionPolicy,
                         Camera camera) {
        this.fullscreen = fullscreen;
        this.screenOrientation = screenOrientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public AudioOptions getAudioOptions() {
        return audioOptions;
    }

    public RenderOptions getRenderOptions() {
        return renderOptions;
    }

    /**
     * The value is only stored, with no getter, unlike AndEngine, which offers getWakeLockOptions.
     */
    public void setWakeLockOptions(WakeLockOptions wakeLockOptions) {
        this.wakeLockOptions = wakeLockOptions;
    }

    public static class AudioOptions {
        boolean needsMusic, needsSound;

        public AudioOptions setNeedsMusic(boolean needsMusic) {
            this.needsMusic = needsMusic;
            return this;
        }

        public AudioOptions setNeedsSound(boolean needsSound) {
            this.needsSound = needsSound;
            return this;
        }
    }

    public static class RenderOptions {
        private final ConfigChooserOptions configChooserOptions = new ConfigChooserOptions();

        public ConfigChooserOptions getConfigChooserOptions() {
            return configChooserOptions;
        }
    }

    public static class ConfigChooserOptions {
        boolean requestedMultiSampling;

        public void setRequestedMultiSampling(boolean requestedMultiSampling) {
            this.requestedMultiSampling = requestedMultiSampling;
        }
    }
}
