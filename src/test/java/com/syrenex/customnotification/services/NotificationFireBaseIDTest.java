/*
 * Builds NotificationFireBaseID through Robolectric, calls onNewToken once, and checks that the
 * "FirebaseMessaging" log tag holds exactly two subscription messages, in order: the base topic
 * and its _debug variant.
 */
package com.syrenex.customnotification.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationFireBaseIDTest {

    @Test
    public void firstNewTokenSubscribesToTheTwoTopics() {
        Robolectric.buildService(NotificationFireBaseID.class).create().get().onNewToken("new-token");

        assertEquals(Arrays.asList("Subscribed to topic: org.sampledev.mapguide",
                        "Subscribed to topic: org.sampledev.mapguide_debug"),
                ShadowLog.getLogsForTag("FirebaseMessaging").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
