/*
 * Saves a CurrentUser's eight string fields under fixed keys in the private "userDetails"
 * preferences and reads them back into a new CurrentUser. clearUserData removes every key, after
 * which each field reads as an empty string.
 */
package com.di.battlemaniaV5.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.di.battlemaniaV5.models.CurrentUser;

/** Keeps the signed-in member in SharedPreferences; a signed-out store gives a member of empty fields. */
public final class UserLocalStore {
    /**
     * The three sequences line up by index: the order of KEYS, the getter order in storeUserData
     * and the argument order in getLoggedInUser must all match.
     */
    private static final String[] KEYS = {"memberid", "username", "password", "email", "phone", "token", "firstname", "lastname"};
    private final SharedPreferences prefs;

    public UserLocalStore(Context context) {
        prefs = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
    }

    public void storeUserData(CurrentUser user) {
        String[] values = {user.getMemberid(), user.getUsername(), user.getPassword(), user.getEmail(), user.getPhone(),
                user.getToken(), user.getFirstName(), user.getLastName()};
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        // apply writes to disk in the background, but the next read of these preferences already
        // sees the new values.
        editor.apply();
    }

    public CurrentUser getLoggedInUser() {
        String[] v = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            v[i] = prefs.getString(KEYS[i], "");
        }
        return new CurrentUser(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
    }

    public void clearUserData() {
        prefs.edit().clear().apply();
    }
}
