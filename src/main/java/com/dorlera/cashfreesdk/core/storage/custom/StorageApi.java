/*
 * A key-value storage contract. put, get with a default, remove and getAll work on single entries,
 * while savePrefs and loadPrefs take a Context to write or read a whole map.
 */
package com.dorlera.cashfreesdk.core.storage.custom;

import android.content.Context;

import java.util.HashMap;

public interface StorageApi {
    void savePrefs(Context context, HashMap<String, Object> hashMap);

    void put(String key, Object value);

    void remove(String key);

    HashMap<String, Object> getAll();

    Object get(String key, Object defValue);

    HashMap<String, Object> loadPrefs(Context context);
}
