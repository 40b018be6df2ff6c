package com.syrenex.customnotification.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import e.c.d.u.g_2;
import e.c.d.w.t;
import e.c.d.w.u;

public class NotificationFireBaseID extends FirebaseMessagingService {

    /**
     * Returns true only after both topic subscriptions have been handed off. Returns false when
     * any step of reading the id is unavailable, or when anything throws.
     */
    public static final boolean subscribeToTopics() {
        try {
            if (g_2.f() == null) return false;
            if (g_2.f().getId() == null) return false;
            if (!g_2.f().getId().l()) return false;
            String token = (String) g_2.f().getId().h();
            if (token == null) {
                // A missing id is reported through the catch below
                throw new NullPointerException();
            }
            // An empty token returns false without subscribing to either topic.
            if (token.length() != 0) {
                t topicSubscription = new t
                        ("org.sampledev.mapguide");
                FirebaseMessaging.c().i.m(topicSubscription);
                u debugTopicSubscription = new u
                        ("org.sampledev.mapguide_debug");
                FirebaseMessaging.c().i.m(debugTopicSubscription);
                return true;
            }
        } catch (Exception ex) {
            Log.e("FirebaseMessaging", ex.toString());
        }
        return false;
    }

    @Override
    public void h(String token) {
        subscribeToTopics();
    }
}
