/*
 * Holds a mesh as vertex, texture-coordinate and short index arrays plus a long handle; the fields
 * are package-private and are read through getters.
 */
package com.galvotra.fisheye.object;

public class ModelData {

    long handle;
    float[] verteces;
    float[] texCoords;
    short[] indices;

    public float[] getVerteces() {
        return verteces;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public short[] getIndices() {
        return indices;
    }

    public long getHandle() {
        return handle;
    }

}
