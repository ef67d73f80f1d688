// Stand-in for datatransport's SQLiteEventStore.Metadata under its R8 name in the app build (persistence.i):
// one metadata name (a) and value (b) of an event.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class i {
    public final String a;
    public final String b;

    public i(String name, String value) {
        a = name;
        b = value;
    }
}
