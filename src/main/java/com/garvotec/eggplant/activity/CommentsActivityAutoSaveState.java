/*
 * Copies CommentsActivity's workId and chapterId into and out of a Bundle so they survive activity
 * recreation.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class CommentsActivityAutoSaveState {
    static final Gson gson = new Gson();

    static void restoreState(CommentsActivity activity, Bundle savedInstanceState) {
        // These keys must match the ones used in saveState; getInt yields 0 for a missing key.
        activity.chapterId = savedInstanceState.getInt("mChapterId");
        activity.workId = savedInstanceState.getInt("mWorkId");
    }

    static void saveState(CommentsActivity activity, Bundle saveState) {
        saveState.putInt("mChapterId", activity.chapterId);
        saveState.putInt("mWorkId", activity.workId);
    }
}
