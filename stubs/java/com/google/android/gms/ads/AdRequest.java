// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not served by Maven
// Central): a plain request; the stand-in ad network needs nothing from it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
