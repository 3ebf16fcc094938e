package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

/** Stand-in for AndEngine: a texture pack that could not be read. */
public class TexturePackParseException extends Exception {
    public TexturePackParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
