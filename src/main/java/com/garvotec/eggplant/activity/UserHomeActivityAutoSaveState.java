/*
 * Copies a UserHomeActivity's userId and follow into a Bundle and back, under the keys "mUserId"
 * and "isFollow", which both methods must share. Restoring from a bundle without them gives 0 and
 * false.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class UserHomeActivityAutoSaveState {

  static final Gson gson = new Gson();

  static void restoreState(UserHomeActivity target, Bundle source) {
    target.userId = (long) source.getLong("mUserId");
    target.follow = (boolean) source.getBoolean("isFollow");
  }

  static void saveState(UserHomeActivity target, Bundle destination) {
    destination.putLong("mUserId", target.userId);
    destination.putBoolean("isFollow", target.follow);
  }
}
