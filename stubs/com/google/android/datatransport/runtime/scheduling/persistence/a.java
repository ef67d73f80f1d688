// Stand-in for datatransport's EventStoreConfig under its R8 name in the app build (persistence.a): b the
// largest database size in bytes, c the events loaded per batch, f the largest payload kept in one row.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class a {
    public final long b;
    public final int c;
    public final int f;

    public a(long maxStorageSizeInBytes, int loadBatchSize, int maxBlobByteSizePerRow) {
        b = maxStorageSizeInBytes;
        c = loadBatchSize;
        f = maxBlobByteSizePerRow;
    }
}
