// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads, not served by Maven
// Central): the ad events the app listens to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
