/*
 * Copies the fragment's type, chapter id and work id into a saved-state Bundle and back, under its
 * own keys, separate from the argument keys used by newInstance.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.google.gson.Gson;

public class CommentsFragmentAutoSaveState {
  static final Gson gson = new Gson();

  static void restoreState(CommentsFragment arg, Bundle data) {
    arg.type = data.getInt("mType");
    arg.chapterId = data.getInt("mChapterId");
    arg.workId = data.getInt("mWorkId");
  }

  static void saveState(CommentsFragment arg, Bundle data) {
    data.putInt("mType", arg.type);
    data.putInt("mChapterId", arg.chapterId);
    data.putInt("mWorkId", arg.workId);
  }
}
