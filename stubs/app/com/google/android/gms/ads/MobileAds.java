/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    /** Initialises the ads with the app id: nothing to start here. */
    public static void initialize(Context context, String appId) {
    }

    /** The rewarded ad, which never loads. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            @Override
            public void destroy(Context context) {
            }

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            }

            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
            }

            @Override
            public void show() {
            }
        };
    }
}
