/*
 * Subscribes the device to two fixed messaging topics once a Firebase installation id is
 * available, and tries again each time Firebase reports a new token. subscribeToTopics returns
 * true only after both subscribe calls are issued. An unfinished or failed id task, an empty id,
 * or any exception makes it return false.
 */
package com.syrenex.customnotification.services;

import android.util.Log;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

public class NotificationFireBaseID extends FirebaseMessagingService {

    public static final boolean subscribeToTopics() {
        try {
            if (FirebaseInstallations.getInstance() == null) return false;
            if (FirebaseInstallations.getInstance().getId() == null) return false;
            // getId() returns a Task, and one that is still running or has failed is not
            // successful, so the method returns false without waiting.
            if (!FirebaseInstallations.getInstance().getId().isSuccessful()) return false;
            String token = FirebaseInstallations.getInstance().getId().getResult();
            if (token == null) {
                // A missing id is reported through the catch below
                throw new NullPointerException();
            }
            // An empty id skips subscribing and falls through to the final return false.
            if (token.length() != 0) {
                FirebaseMessaging.getInstance().subscribeToTopic("org.sampledev.mapguide");
                FirebaseMessaging.getInstance().subscribeToTopic("org.sampledev.mapguide_debug");
                return true;
            }
        } catch (Exception ex) {
            Log.e("FirebaseMessaging", ex.toString());
        }
        return false;
    }

    @Override
    public void onNewToken(String token) {
        // The result is ignored, so a failure here only shows up in the log.
        subscribeToTopics();
    }
}
