// Stand-in for Firebase Messaging's FirebaseMessaging (not served): getToken() makes up a registration token
// and keeps it until deleteToken(). Members c(Context), d, d(), l_2 and f(String) carry the R8 names of the
// app build that the tree's library branch uses.
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.a;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final SecureRandom RANDOM = new SecureRandom();
    public Context d;
    public Metadata l_2;
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = randomId(16) + ":APA91b" + randomId(102);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    // The token store.
    public static a c(Context context) {
        return new a(context);
    }

    // The subtype of the default app, the only one here.
    public String d() {
        return "";
    }

    // A refreshed token becomes the current one.
    public synchronized void f(String refreshedToken) {
        token = refreshedToken;
    }

    private static String randomId(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
