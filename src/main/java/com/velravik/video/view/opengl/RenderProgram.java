package com.velravik.video.view.opengl;

/**
 * The normal renderer's program is the renderer library's flat YUV program.
 */
public class RenderProgram extends com.galvotra.fisheye.render.RenderProgram {

    /**
     * angle is passed to the library's program unchanged.
     */
    public RenderProgram(int angle) {
        super(angle);
    }
}
