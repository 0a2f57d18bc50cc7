/*
 * Behaves as YuvProgram except that clear() does nothing, so frames keep being accepted.
 */
package com.galvotra.fisheye.program;

public class BallYuvProgram extends YuvProgram{
    @Override
    public void clear() {
    }
}
