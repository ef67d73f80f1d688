// Stand-in for Firebase Realtime Database's NodeUtilities (not served).
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class NodeUtilities {
    public static Node NodeFromJSON(Object value) {
        return new Node(CustomClassMapper.convertToPlainJavaTypes(value));
    }
}
