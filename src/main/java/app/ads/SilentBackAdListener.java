/*
 * AdListener that ignores load failures and clicks, so its loader reports nothing when no ad
 * arrives.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SilentBackAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdClicked() {

    }
}
