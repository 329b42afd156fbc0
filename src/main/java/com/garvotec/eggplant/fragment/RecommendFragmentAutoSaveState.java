/*
 * Saves and restores RecommendFragment's restorable fields in a Bundle: the enum as a Gson JSON
 * string under "recommend", the int under "type" and the keyword under "mSearchValue". A null
 * recommendType is written as JSON null and read back as null, which keeps getType's fallback to
 * type working.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import com.garvotec.eggplant.config.C;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class RecommendFragmentAutoSaveState {
    static final Gson gson = new Gson();
    static void restoreState(RecommendFragment injectee, Bundle bundle) {
        injectee.recommendType = gson.fromJson(bundle.getString("recommend"), new TypeToken<C.Recommend>() {}.getType());
        injectee.type = bundle.getInt("type");
        injectee.searchValue = bundle.getString("mSearchValue");
    }

    static void saveState(RecommendFragment injectee, Bundle bundle) {
        bundle.putString("recommend", gson.toJson(injectee.recommendType));
        bundle.putInt("type", injectee.type);
        bundle.putString("mSearchValue", injectee.searchValue);
    }

}
