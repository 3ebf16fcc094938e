package org.andengine.opengl.texture;

/** Stand-in for AndEngine's texture manager: nothing is uploaded, so it holds no textures. */
public class TextureManager {
}
