/*
 * Saves and restores UserListActivity's listType and userId in a Bundle: the enum goes through
 * Gson as a JSON string under "mType" and the id as a long under "mUid". restoreState must read
 * the same keys saveState writes, and a null listType comes back as null.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.garvotec.eggplant.contract.UserListContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserListActivityAutoSaveState {

  static final Gson gson = new Gson();

  static void restoreState(UserListActivity target, Bundle source) {
    target.listType = gson.fromJson(source.getString("mType"), new TypeToken<UserListContract.Type>() {
    }.getType());
    target.userId = (long) source.getLong("mUid");
  }

  static void saveState(UserListActivity target, Bundle destination) {
    destination.putString("mType", gson.toJson(target.listType));
    destination.putLong("mUid", target.userId);
  }

}
