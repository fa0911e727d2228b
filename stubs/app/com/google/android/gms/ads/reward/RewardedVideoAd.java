/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void destroy(Context context);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    boolean isLoaded();

    void loadAd(String adUnitId, AdRequest request);

    void show();
}
