/*
 * Copies CircleListFragment's type, topic id, user id and search keyword to and from a Bundle
 * under their own "m"-prefixed keys, which differ from the argument keys read by
 * onArgumentsHandle. saveState and restoreState use the same four keys, so a recreated fragment
 * gets back the values it had.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.google.gson.Gson;

public class CircleListFragmentAutoSaveState {
    static final Gson gson;

    static void restoreState(CircleListFragment instance, Bundle bundle) {
        instance.type = bundle.getInt("mType");
        instance.topicId = bundle.getInt("mTopicId");
        instance.userId = bundle.getLong("mUserId");
        instance.searchValue = bundle.getString("mSearchValue");
    }

    static void saveState(CircleListFragment instance, Bundle bundle) {
        bundle.putInt("mType", instance.type);
        bundle.putInt("mTopicId", instance.topicId);
        bundle.putLong("mUserId", instance.userId);
        bundle.putString("mSearchValue", instance.searchValue);
    }

    static {
        gson = new Gson();
    }
}
