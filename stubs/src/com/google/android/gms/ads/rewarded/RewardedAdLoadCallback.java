// Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
