/*
 * Copies the comment fragment's type into and out of a Bundle under the key mType when state is
 * saved and restored.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.google.gson.Gson;

public class CommentFragmentAutoSaveState {

  static final Gson gson = new Gson();

  static void restoreState(CommentFragment target, Bundle state) {
    target.type = state.getInt("mType");
  }


  static void saveState(CommentFragment target, Bundle state) {
    state.putInt("mType", target.type);
  }

}
