/* Stand-in for the Google Mobile Ads SDK, which is not served here: it shows no ads. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
