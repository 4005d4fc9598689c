// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not
// served by Maven Central): a plain Service; whoever plays the push server hands it a push by
// calling onMessageReceived(new RemoteMessage(bundle)).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
