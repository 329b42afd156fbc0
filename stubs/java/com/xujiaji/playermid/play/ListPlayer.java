// Stand-in for playermid (com.xujiaji.playermid), not served: only the members this app calls.
package com.xujiaji.playermid.play;

import android.app.Activity;

/**
 * List video player. The app has no player view of its own, so nothing ever plays and stopping
 * has nothing to stop.
 */
public class ListPlayer {

    private static final ListPlayer INSTANCE = new ListPlayer();

    private ListPlayer() {
    }

    public static ListPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay(Activity activity) {
    }
}
