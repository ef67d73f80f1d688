// Stand-in for datatransport-cct's CctTransportBackend under its R8 name in the app build (cct.d): a the
// encoder of request bodies.
package com.google.android.datatransport.cct;

import com.google.firebase.encoders.DataEncoder;

public final class d {
    public DataEncoder a;
}
