/*
 * Base for mesh holders: subclasses fill the vertex, texture-coordinate and index arrays plus a
 * native handle in buildSkeleton, and callers read them back through the getters.
 */
package com.galvotra.fisheye.skeleton;

public abstract class AbsSkeleton {
    protected float[] vertexBuffer;
    protected float[] texBuffer;
    protected short[] indexBuffer;
    protected long handle;

    protected abstract boolean buildSkeleton();

    public float[] getVertexBuffer() {
        return vertexBuffer;
    }

    public float[] getTexBuffer() {
        return texBuffer;
    }

    public short[] getIndexBuffer() {
        return indexBuffer;
    }

    public long getHandle() {
        return handle;
    }

}
