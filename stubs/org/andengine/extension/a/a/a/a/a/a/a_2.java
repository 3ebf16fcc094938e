package org.andengine.extension.a.a.a.a.a.a;

/** Stand-in for AndEngine: a texture pack that could not be read. */
public class a_2 extends Exception {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
