/*
 * Saves and restores UserListFragment's Type and uid in a Bundle: the enum as a Gson JSON string
 * under "mType", and the uid as a long under "mUid". A Bundle without "mUid" restores the uid as
 * 0.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.garvotec.eggplant.contract.UserListContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserListFragmentAutoSaveState {
    static final Gson gson = new Gson();
    static void restoreState(UserListFragment injectee, Bundle bundle) {
        injectee.type = gson.fromJson(bundle.getString("mType"), new TypeToken<UserListContract.Type>() {}.getType());
        injectee.uid = bundle.getLong("mUid");
    }

    static void saveState(UserListFragment injectee, Bundle bundle) {
        bundle.putString("mType", gson.toJson(injectee.type));
        bundle.putLong("mUid", injectee.uid);
    }

}
