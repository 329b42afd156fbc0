/*
 * Copies the three fields of PushPostActivity marked @AutoRestore (type, topicTitle and topicIds)
 * into a Bundle and reads them back under fixed keys, so save and restore must keep the same key
 * names. The int topic id fields are not saved.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class PushPostActivityAutoSaveState {

    final static Gson gson = new Gson();

    static void restoreState(PushPostActivity target, Bundle savedInstanceState) {
        target.type = savedInstanceState.getInt("mType");
        target.topicTitle = savedInstanceState.getString("mTopicTitle");
        target.topicIds = savedInstanceState.getString("mTopicId");
    }

    static void saveState(PushPostActivity target, Bundle outState) {
        outState.putInt("mType",target.type);
        outState.putString("mTopicTitle",target.topicTitle);
        outState.putString("mTopicId",target.topicIds);
    }
}
