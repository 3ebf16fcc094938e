package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's vertex buffer object manager: nothing is uploaded, so it holds none. */
public class VertexBufferObjectManager {
}
