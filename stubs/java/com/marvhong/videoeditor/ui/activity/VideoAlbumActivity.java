// Stand-in for the video editor (com.marvhong.videoeditor), not served: only the members this app calls.
package com.marvhong.videoeditor.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.marvhong.videoeditor.VideoTrim;

/**
 * Video album. The gallery is a device this build does not have: the video "picked" is
 * selectedVideoPath, which a run or test sets; null means the user backed out.
 */
public class VideoAlbumActivity extends Activity {

    public static String selectedVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (selectedVideoPath != null) {
            VideoTrim.trimFinish(selectedVideoPath);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
