/*
 * Receives separate Y, U and V frame byte arrays with their frame size, or clears them.
 */
package com.galvotra.fisheye.object;

public interface IUpdate {

    public void clear();

    public void update(byte[] y, byte[] u, byte[] v,
                       int frameWidth, int frameHeight);

}
