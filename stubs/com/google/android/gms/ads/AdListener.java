// Stand-in for AdMob (play-services-ads is not served): banner and native ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdImpression() {}
}
