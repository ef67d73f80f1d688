// Stand-in for datatransport-cct's CctTransportBackend.HttpRequest under its R8 name in the app build (cct.b):
// a the URL, b the request body, c the API key (or null).
package com.google.android.datatransport.cct;

import java.net.URL;

public final class b {
    public URL a;
    public Object b;
    public String c;
}
