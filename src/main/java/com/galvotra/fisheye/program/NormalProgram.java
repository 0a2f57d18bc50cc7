/*
 * Program whose shader sources are empty arrays and whose update and clear do nothing.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.object.IUpdate;

public class NormalProgram extends AbsProgram implements IUpdate{
    @Override
    protected byte[] vsh() {
        return new byte[0];
    }

    @Override
    protected byte[] fsh() {
        return new byte[0];
    }

    @Override
    public void update(byte[] dataY, byte[] dataU, byte[] dataV, int w, int h) {

    }

    @Override
    public void clear() {

    }
}
