/*
 * Copies TopicDetailActivity's three restorable fields to and from a Bundle, using keys equal to
 * the field names.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class TopicDetailActivityAutoSaveState {
  static final Gson gson = new Gson();

  static void restoreState(TopicDetailActivity activity, Bundle savedInstanceState) {
    // Missing keys restore as 0, null and false.
    activity.mTopicId = savedInstanceState.getInt("mTopicId");
    activity.mTopicTitle = savedInstanceState.getString("mTopicTitle");
    activity.isFollow = savedInstanceState.getBoolean("isFollow");
  }

  static void saveState(TopicDetailActivity activity, Bundle outState) {
    outState.putInt("mTopicId", activity.mTopicId);
    outState.putString("mTopicTitle", activity.mTopicTitle);
    outState.putBoolean("isFollow", activity.isFollow);
  }
}
