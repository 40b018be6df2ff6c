// Stand-in for Firebase Messaging's FirebaseMessagingService (a push service, not rebuilt here): the
// service the app extends to hear of a new registration token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
