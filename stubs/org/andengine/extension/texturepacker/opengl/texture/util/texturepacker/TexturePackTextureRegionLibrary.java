package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for AndEngine's texture-pack region library: the regions of a pack by file name. */
public class TexturePackTextureRegionLibrary {
    private final Map<String, TexturePackerTextureRegion> regions = new HashMap<>();

    void put(TexturePackerTextureRegion region) {
        regions.put(region.source, region);
    }

    /** Null when the pack has no region of that name. */
    public TexturePackerTextureRegion get(String source) {
        return regions.get(source);
    }
}
