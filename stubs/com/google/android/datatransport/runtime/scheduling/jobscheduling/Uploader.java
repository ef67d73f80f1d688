// Stand-in for datatransport's Uploader (transport-runtime 3.1.8 is served, but the tree reads its fields
// under the R8 names of the app build): takes the served class's place with just those fields, c the event
// store and i the client health metrics store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Public and null until set, unlike the library's final, constructor-injected fields.
 */
public class Uploader {
    public EventStore c;
    public ClientHealthMetricsStore i;
}
