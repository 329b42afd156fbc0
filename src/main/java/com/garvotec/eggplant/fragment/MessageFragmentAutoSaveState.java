/*
 * Copies MessageFragment's type into and out of a Bundle under "mType"; restoring from a Bundle
 * without that key sets it to 0.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.google.gson.Gson;

public class MessageFragmentAutoSaveState {
    static final Gson gson = new Gson();
    static void restoreState(MessageFragment injectee, Bundle bundle) {
        injectee.type = bundle.getInt("mType");
    }

    static void saveState(MessageFragment injectee, Bundle bundle) {
        bundle.putInt("mType", injectee.type);
    }

}
