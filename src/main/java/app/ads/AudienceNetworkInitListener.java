/*
 * Logs the message of the Audience Network initialization result under the FBAudienceNetwork tag
 * and does nothing else with it.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
