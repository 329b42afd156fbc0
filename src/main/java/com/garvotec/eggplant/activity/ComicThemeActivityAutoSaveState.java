/*
 * Saves comicId into a Bundle under the key "mComicId" and reads it back, so a recreated theme
 * activity keeps its comic; a missing key restores 0.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.google.gson.Gson;

public class ComicThemeActivityAutoSaveState {

    static final Gson GSON = new Gson();

    static void restoreState(ComicThemeActivity model, Bundle state) {
        model.comicId = state.getInt("mComicId");
    }

    static void saveState(ComicThemeActivity model, Bundle state) {
        state.putInt("mComicId", model.comicId);
    }
}
