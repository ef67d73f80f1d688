package com.dorlera.cashfreesdk.core.storage.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;

/**
 * The CustomStorage defines methods that are responsible for binding a regular collection
 * and provides saving collection to SharedPreferences or resume the collection from the SharedPreferences
 */

public class CustomStorage implements StorageApi {

    /** The root collection where all the data is stored */
    public static final HashMap store = new HashMap<>();

    /**
     * Serialize the data to a Context, In simpler words, it saves the data to a SharedPreferences.
     * @param context the context used to open the {@link SharedPreferences}
     * @param hashMap The collection to be save to a {@link SharedPreferences}
     */
    @Override
    public void savePrefs(Context context, HashMap<String, Object> hashMap) {
        Logger.verbose("CustomStorage", "deserialize");
        // savePrefs and loadPrefs both open the file "SdkPrefs" in private mode 0. The two names
        // must stay the same, or a load will not see what was saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SdkPrefs", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Only Boolean and Integer keep their type. Every other value, such as a Long, a Double or
        // a null, is written through String.valueOf. A null becomes the text "null", and 5L comes
        // back as "5".
        for (String key : hashMap.keySet()) {
            if (hashMap.get(key) instanceof Boolean)
                edit.putBoolean(key, (Boolean) hashMap.get(key));
            else if (hashMap.get(key) instanceof Integer)
                edit.putInt(key, (Integer) hashMap.get(key));
            else
                edit.putString(key, String.valueOf(hashMap.get(key)));
            }
        // commit writes synchronously and blocks the calling thread until the file is written; its
        // boolean result is not read.
        edit.commit();
    }

    /**
     * Add a value with key to the collection
     * @param key the string to act as a key in the collection
     * @param value the object to be bound to {@param key}
     */
    @Override
    public void put(String key, Object value) {
        // store is static, so every CustomStorage instance shares this one map.
        store.put(key, value);
    }

    /**
     * Removes the value that is bound to the {@param key}
     * @param key the string to be used to get the practical value from the collection
     */
    @Override
    public void remove(String key) {
        store.remove(key);
    }

    /**
     * Get the entire {@link HashMap} that holds all the data
     * @return {@link HashMap} {@link Object} that holds all the data
     */
    @Override
    public HashMap<String, Object> getAll() {
        // Returns the shared map itself, so changes made through it are seen by every instance.
        return store;
    }

    /**
     * Get the value for the corresponding {@param key} from the collection
     * @param key a string used as reference for the actual data
     * @param defValue a default value if nothing matches the {@param key}
     * @return Return the value for the corresponding {@param key} from the collection
     */
    @Override
    public Object get(String key, Object defValue) {
        Object value = store.get(key);

        // A key that is mapped to null is treated the same as a missing key and yields defValue.
        if (value == null) {
            value = defValue;
        }

        return value;
    }

    /**
     * Load the collection from a {@link SharedPreferences}
     * @param context the context used to open the {@link SharedPreferences}
     * @return Return the {@link HashMap} collection that was obtained the {@link SharedPreferences}
     */
    @Override
    public HashMap<String, Object> loadPrefs(Context context) {
        Logger.verbose("CustomStorage", "serialize");
        // Values come back with the types they were saved with: Boolean, Integer or String.
        return (HashMap) context.getSharedPreferences("SdkPrefs", 0).getAll();
    }
}
