// Stand-in for Firebase Messaging's FirebaseMessaging (a push service, not rebuilt here): it keeps the
// topics subscribed to and logs each new one, as the real one does once the server confirms it.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (topics.add(topic)) {
            Log.d("FirebaseMessaging", "Subscribed to topic: " + topic);
        }
        return Tasks.forResult(null);
    }
}
