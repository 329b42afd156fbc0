/*
 * Copies the activity's closePage flag into a Bundle under one key and reads it back from there,
 * so the flag survives recreation.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class PurchaseVipActivityAutoSaveState {
  static final Gson gson = new Gson();

  static void restoreState(PurchaseVipActivity target, Bundle state) {
    target.closePage = state.getBoolean("fullClosePage");
  }

  static void saveState(PurchaseVipActivity target, Bundle state) {
    state.putBoolean("fullClosePage", target.closePage);
  }
}
