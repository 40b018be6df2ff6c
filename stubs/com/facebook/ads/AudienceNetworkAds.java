// Stand-in for Facebook Audience Network's AudienceNetworkAds (an ad service, not rebuilt here):
// initialising reports success to the init listener later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder() {
            private InitListener listener;

            @Override
            public InitSettingsBuilder withInitListener(InitListener initListener) {
                listener = initListener;
                return this;
            }

            @Override
            public void initialize() {
                InitListener initListener = listener;
                if (initListener != null) {
                    // Always reports success with a fixed message, and never contacts the network,
                    // unlike the SDK.
                    new Handler(Looper.getMainLooper()).post(() -> initListener.onInitialized(() -> "Initialized"));
                }
            }
        };
    }

    public interface InitSettingsBuilder {
        InitSettingsBuilder withInitListener(InitListener initListener);

        void initialize();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }
}
