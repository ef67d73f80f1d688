package com.dorlera.cashfreesdk.core.storage.manager;

import android.content.Context;

import com.dorlera.cashfreesdk.core.storage.custom.CustomStorage;
import com.dorlera.cashfreesdk.core.storage.custom.StorageApi;

import java.util.Map;

/**
 * Manages {@link StorageApi} in this SDK
 */

public class StorageManager {

    /** The {@link StorageApi} implementation that holds the data */
    public final CustomStorage storage;

    /**
     * Constructs a new instance of {@link StorageManager}
     */
    public StorageManager() {
        // Each manager makes its own CustomStorage, but all of them read and write the same static
        // store.
        storage = new CustomStorage();
    }

    /**
     * Saves the whole collection to the SharedPreferences
     * @param context the context used to open the SharedPreferences
     */
    public void persist(Context context) {
        // savePrefs only puts keys and never clears the file, so a key removed from the store is
        // left in the preferences.
        storage.savePrefs(context, storage.getAll());
    }

    /**
     * Add a value with key to the collection
     * @param key the string to act as a key in the collection
     * @param value the object to be bound to {@param key}
     */
    public void put(String key, Object value) {
        storage.put(key, value);
    }

    /**
     * Loads the collection from the SharedPreferences
     * @param context the context used to open the SharedPreferences
     */
    public void load(Context context) {
        // Values already in the shared store are newer than the saved ones and stay.
        for (Map.Entry<String, Object> entry : storage.loadPrefs(context).entrySet()) {
            storage.getAll().putIfAbsent(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Removes the value that is bound to the {@param key}
     * @param key the string to be used to get the practical value from the collection
     */
    public void remove(String key) {
        storage.remove(key);
    }

    /**
     * Get the value for the corresponding {@param key} from the collection
     * @param key a string used as reference for the actual data
     * @param defValue a default value if nothing matches the {@param key}
     * @return Return the value for the corresponding {@param key} from the collection
     */
    public Object get(String key, Object defValue) {
        // Returns defValue when the key is absent or mapped to null.
        return storage.get(key, defValue);

    }
}
