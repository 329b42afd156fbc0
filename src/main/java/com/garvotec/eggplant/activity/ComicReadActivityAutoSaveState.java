/*
 * Copies ComicReadActivity's workId and chapterId into a Bundle and back under fixed keys; a
 * missing key restores as 0.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class ComicReadActivityAutoSaveState {
  static final Gson GSON = new Gson();

  static void saveState(ComicReadActivity target, Bundle state) {
    state.putInt("mWorkId", target.workId);
    state.putInt("mChapterId", target.chapterId);
  }

  static void restoreState(ComicReadActivity target, Bundle state) {
    target.workId = state.getInt("mWorkId");
    target.chapterId = state.getInt("mChapterId");
  }
}
