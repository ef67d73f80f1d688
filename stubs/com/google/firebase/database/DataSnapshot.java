// Stand-in for Firebase Realtime Database's DataSnapshot (not served): a location's value at one moment.
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(value, valueType);
    }
}
