/*
 * Runnable that refills the inner interstitial slot by calling AdManager.loadInnerInterstitial.
 */
package app.ads;

public final class InnerInterstitialReloader implements Runnable {
    @Override
    public void run() {
        AdManager.loadInnerInterstitial();
    }
}
