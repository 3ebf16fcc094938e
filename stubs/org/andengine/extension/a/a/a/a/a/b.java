package org.andengine.extension.a.a.a.a.a;

/**
 * Stand-in for AndEngine's texture pack: its image and its regions. Nothing is drawn, so there
 * is no texture to upload or free.
 */
public class b {
    public final String imagePath;
    private final e regions;

    b(String imagePath, e regions) {
        this.imagePath = imagePath;
        this.regions = regions;
    }

    public void loadTexture() {
    }

    public void unloadTexture() {
    }

    public e getTexturePackTextureRegionLibrary() {
        return regions;
    }
}
