package com.example.gpsnavigationmapb.Admob;

import d.r.f_2;
import d.r.g_2;
import d.r.k_2;
import d.r.q;

/**
 * Hands ON_START, and only that event, to AppOpenManager.onStart.
 */
public class AppOpenManager_LifecycleAdapter implements f_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(k_2 owner, g_2.a event,
            boolean onAny, q logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == g_2.a.ON_START) {
            // With a logger present, the call goes through only when logger.a accepts it.
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
