// Stand-in for an R8-named Firebase Messaging class of the app build that R8 moved to
// com.google.android.gms.internal.ads.i7 (the request deduplicator): field c holds the token requests in flight.
package com.google.android.gms.internal.ads;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class i7 {
    public final Map<String, Object> c = new ArrayMap<>();
}
