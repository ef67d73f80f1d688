// Stand-in for datatransport-cct's CctTransportBackend.HttpResponse under its R8 name in the app build (cct.c):
// the status code, the redirect URL (or null) and the wait the server asks for before the next request.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class c {
    public final int a;
    public final URL b;
    public final long c;

    public c(int code, URL redirectUrl, long nextRequestMillis) {
        a = code;
        b = redirectUrl;
        c = nextRequestMillis;
    }
}
