/*
 * Copies SearchActivity.type to and from a Bundle under the key "mType", so the chosen section
 * order survives when the activity is recreated.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class SearchActivityAutoSaveState {

  static final Gson gson = new com.google.gson.Gson();

  static void restoreState(com.garvotec.eggplant.activity.SearchActivity target, Bundle state) {
    target.type = state.getInt("mType");
  }

  static void saveState(com.garvotec.eggplant.activity.SearchActivity target, Bundle state) {
    state.putInt("mType", target.type);
  }

}
