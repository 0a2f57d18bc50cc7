/*
 * Plays the video whose URI arrives as the intent's data, in a VideoView built in code and centred
 * at full width in a RelativeLayout. A MediaController is bound to it both ways for pause and
 * seek, and playback starts right from onCreate.
 */
package com.velravik.video.localfile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class SimpleVideoViewActivity extends Activity {

    private VideoView  mVideoView;
    private MediaController mMediaController;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // RelativeLayout用来放置VideoView
        RelativeLayout layout = new RelativeLayout(this);
        mVideoView = new VideoView(this);
        //MediaController是VideoView的控制器，支持暂停、向前定位等
        mMediaController = new MediaController(this);
      //设置mVideoView的显示参数
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(lp);
        layout.addView(mVideoView);
        setContentView(layout);
        //用mVideoView和mediaController互相绑定
        mVideoView.setMediaController(mMediaController);
        mMediaController.setMediaPlayer(mVideoView);
        mVideoView.setVideoURI(getIntent().getData());
        // VideoView holds this start request until the media is prepared, so calling it right
        // after setVideoURI begins playback once loading finishes.
        mVideoView.start();
    }
}
