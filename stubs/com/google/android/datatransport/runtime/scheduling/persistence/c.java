// Stand-in for datatransport's EventStoreConfig defaults under the R8 name of the app build (persistence.c):
// 10 MB of storage, batches of 200 events, payloads up to 80 KB in one row.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class c {
    public static final a a = new a(10 * 1024 * 1024L, 200, 80 * 1024);
}
