// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served by
// Maven Central): topic (un)subscriptions are kept as the push server would keep this device's
// topic set; getTopics() is the push server's side of it (tests read it there).
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.d(TAG, "subscribed to " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.d(TAG, "unsubscribed from " + topic);
        return Tasks.forResult(null);
    }

    /** The topics this device is subscribed to, as the push server holds them (the live set). */
    public Set<String> getTopics() {
        return topics;
    }
}
