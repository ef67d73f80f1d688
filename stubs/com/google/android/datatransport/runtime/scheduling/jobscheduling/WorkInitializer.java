// Stand-in for datatransport's WorkInitializer (transport-runtime 3.1.8 is served, but the tree reads its
// fields under the R8 names of the app build): takes the served class's place with just those fields, b the
// event store and c the work scheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Public and unset, unlike the library's final injected fields.
 */
public class WorkInitializer {
    public EventStore b;
    public WorkScheduler c;
}
