/*
 * Stand-in for the Brinovio panorama render SDK's (com.brinovio.lib) panorama view: a renderer bound
 * to the given view, with a player for the file. Plain, like BrinovioRender, whose calls it shares.
 */
package com.brinovio.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class BrinovioPanoViewWrapper extends BrinovioRender {
    private final GLSurfaceView view;
    private final BrinovioMediaPlayerWrapper mediaPlayer = new BrinovioMediaPlayerWrapper();

    public BrinovioPanoViewWrapper(Context context, String filePath, GLSurfaceView view) {
        super(context);
        this.view = view;
        view.setEGLContextClientVersion(2);
        view.setEGLContextFactory(new BrinovioGLContextFactory());
        view.setRenderer(new BrinovioGLSurfaceRender());
    }

    public BrinovioMediaPlayerWrapper getMediaPlayer() {
        return mediaPlayer;
    }

    public void onPause() {
        view.onPause();
    }

    public void onResume() {
        view.onResume();
    }

    public void releaseResources() {
        unInitRender();
    }
}
