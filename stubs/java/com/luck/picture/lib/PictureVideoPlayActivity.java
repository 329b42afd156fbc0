// Stand-in for PictureSelector (com.luck.picture.lib, v2.2.x API), not served: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one video file with playback controls and closes when it ends.
 */
public class PictureVideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureSelector.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        setContentView(video);
        video.setVideoPath(getIntent().getStringExtra(PictureSelector.EXTRA_VIDEO_PATH));
        video.start();
    }
}
