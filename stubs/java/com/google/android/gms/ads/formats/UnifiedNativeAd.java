// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (play-services-ads, not served by
// Maven Central): a plain native ad made of its body text.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String body;

    public UnifiedNativeAd(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
