/*
 * Saves MainActivity's two unread flags into a Bundle and restores them from one, using the field
 * names as keys; restoreState needs a non-null Bundle and reads a missing key as false.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class MainActivityAutoSaveState {

    static final Gson gson = new Gson();

    static void restoreState(MainActivity target, Bundle savedInstanceState) {
        target.mineUnreadCheck = savedInstanceState.getBoolean("mineUnreadCheck");
        target.mineUnreadMsg = savedInstanceState.getBoolean("mineUnreadMsg");
    }

    static void saveState(MainActivity target, Bundle outState) {
        outState.putBoolean("mineUnreadCheck", target.mineUnreadCheck);
        outState.putBoolean("mineUnreadMsg", target.mineUnreadMsg);
    }

}
