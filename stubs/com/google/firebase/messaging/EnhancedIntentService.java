// Stand-in for Firebase Messaging's EnhancedIntentService (not served; a(Intent) is the R8 name of its
// finishTask in the app build): ends the intent's wakeful hold and stops the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class EnhancedIntentService extends Service {
    public void a(Intent intent) {
        v.b(intent);
        stopSelf();
    }
}
