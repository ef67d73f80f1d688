// Stand-in for datatransport's DefaultScheduler (transport-runtime 3.1.8 is served, but the tree reads its
// fields under the R8 names of the app build): takes the served class's place with just those fields, a the
// work scheduler and d the event store.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Public and null until set, unlike the library's final, constructor-injected fields.
 */
public class DefaultScheduler {
    public WorkScheduler a;
    public EventStore d;
}
