// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (play-services-ads, not served by
// Maven Central): the reward of a watched video; the app reads nothing of it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
