// Stand-in for the video editor (com.marvhong.videoeditor), not served: only the members this app calls.
package com.marvhong.videoeditor.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.marvhong.videoeditor.VideoTrim;

/**
 * Video recorder. The camera is a device this build does not have: the video "recorded" is
 * recordedVideoPath, which a run or test sets; null means the user backed out.
 */
public class VideoCameraActivity extends Activity {

    public static String recordedVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (recordedVideoPath != null) {
            VideoTrim.trimFinish(recordedVideoPath);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
