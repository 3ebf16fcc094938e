package org.andengine.opengl.d;

/** Stand-in for AndEngine's vertex buffer object manager: nothing is uploaded, so it holds none. */
public class e {
}
