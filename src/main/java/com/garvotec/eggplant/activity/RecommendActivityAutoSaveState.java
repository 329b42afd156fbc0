/*
 * Saves and restores RecommendActivity's three restorable fields to a Bundle. The enum is stored
 * as a Gson JSON string, while the int and the title are stored directly under their field names.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.garvotec.eggplant.config.C;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class RecommendActivityAutoSaveState {

  static final Gson GSON = new Gson();

  static void restore(RecommendActivity target, Bundle bundle) {
    // A null recommend is saved as the JSON text "null" and restores to null. A missing "type" key
    // reads as 0.
    target.recommend = GSON.fromJson(bundle.getString("recommend"), new TypeToken<C.Recommend>(){}.getType());
    target.type = bundle.getInt("type");
    target.title = bundle.getString("title");
  }

  static void save(RecommendActivity target, Bundle bundle) {
    bundle.putString("recommend", GSON.toJson(target.recommend));
    bundle.putInt("type", target.type);
    bundle.putString("title", target.title);
  }
}
