// Stand-in for the video editor (com.marvhong.videoeditor), not served: only the members this app calls.
package com.marvhong.videoeditor;

/**
 * Hands the path of a finished (recorded or picked, then trimmed) video to the one registered
 * listener.
 */
public class VideoTrim {

    public interface OnTrimFinishListener {
        void onTrimFinish(String videoPath);
    }

    private static OnTrimFinishListener listener;

    public static void setOnTrimFinishListener(OnTrimFinishListener onTrimFinishListener) {
        listener = onTrimFinishListener;
    }

    /** Called by the album and camera screens with the video file they produced. */
    public static void trimFinish(String videoPath) {
        if (listener != null) {
            listener.onTrimFinish(videoPath);
        }
    }
}
