package com.garvotec.eggplant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.google.gson.Gson;

/**
 * The app's SharedPreferences. Values are read back with the type of the default passed in. The
 * signed-in user, including its token, is kept as one Gson JSON string.
 */
public class SPUtil {
    /**
     * Renaming the file or the keys loses the values already stored.
     */
    private static final String FILE_NAME = "eggplant";
    private static final String KEY_USER = "user";

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Long or Float; any other value is stored as its
     * toString(), and null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Such a value reads back only as a String; the original type is not restored.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // get right after sees the new value.
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue (String when it is null), or defaultValue when the
     * key is not stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // A default of a different type than the stored value makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else {
            // With a null default, the key is read as a String and a missing key gives null.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void saveUser(UserEntity user) {
        // A null user removes the key, the same as clearUserInfo.
        put(App.getAppContext(), KEY_USER, user == null ? null : GSON.toJson(user));
    }

    public static void saveUserInfo(UserEntity user) {
        saveUser(user);
    }

    /**
     * The saved user, or null when none is saved.
     */
    public static UserEntity getUser() {
        // Read and parsed on every call, so a user saved by saveUser shows up at once.
        String json = (String) get(App.getAppContext(), KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A stored string that is not valid JSON makes Gson throw JsonSyntaxException.
        return GSON.fromJson(json, UserEntity.class);
    }

    public static UserEntity getUserInfo() {
        return getUser();
    }

    public static UserEntity getLoginUser() {
        return getUser();
    }

    public static void clearUserInfo() {
        put(App.getAppContext(), KEY_USER, null);
    }

    /**
     * The saved user's token, or null when there is no user or the token is empty.
     */
    public static String getToken() {
        UserEntity user = getUser();
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            return null;
        }
        return user.getToken();
    }

    public static String getLoginToken() {
        return getToken();
    }

    /**
     * The saved user's id as a String, or null when there is no user.
     */
    public static String getUserId() {
        UserEntity user = getUser();
        return user == null ? null : String.valueOf(user.getId());
    }

    public static boolean isMobileBound() {
        UserEntity user = getUser();
        // Bound means the saved user has a non-empty mobile; the server is not asked.
        return user != null && !TextUtils.isEmpty(user.getMobile());
    }

    public static boolean isLogin() {
        // Logged in means a saved user with a non-empty token; expiry is not checked here.
        return getToken() != null;
    }
}
