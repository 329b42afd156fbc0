/*
 * Saves categoryId into a bundle and restores it from one, both under the key id, which is the
 * same key newInstance uses.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.google.gson.Gson;

public class CategoryFragmentAutoSaveState {
  static final Gson gson = new Gson();

  static void restoreState(CategoryFragment instance, Bundle savedInstanceState) {
    String key = "id";
    instance.categoryId = savedInstanceState.getInt(key);
  }

  static void saveState(CategoryFragment instance, Bundle toBundle) {
    String key = "id";
    toBundle.putInt(key, instance.categoryId);
  }
}
