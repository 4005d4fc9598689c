// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (play-services-ads, not served by
// Maven Central): the app only builds the default options.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
