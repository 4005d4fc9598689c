// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not served by Maven
// Central): the type of a load failure; the stand-in ad network never fails, so none is made.
package com.google.android.gms.ads;

public class LoadAdError {
}
