// Stand-in for datatransport's SQLiteEventStore.Function under its R8 name in the app build (persistence.h).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface h<T, U> {
    U apply(T input);
}
