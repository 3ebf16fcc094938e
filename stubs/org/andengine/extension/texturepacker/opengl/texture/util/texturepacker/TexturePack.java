package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

/**
 * Stand-in for AndEngine's texture pack: its image and its regions. Nothing is drawn, so there
 * is no texture to upload or free.
 */
public class TexturePack {
    public final String imagePath;
    private final TexturePackTextureRegionLibrary regions;

    TexturePack(String imagePath, TexturePackTextureRegionLibrary regions) {
        this.imagePath = imagePath;
        this.regions = regions;
    }

    public void loadTexture() {
    }

    public void unloadTexture() {
    }

    public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
        return regions;
    }
}
