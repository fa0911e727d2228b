/*
 * Launch screen. It shows the splash layout, starts Mobile Ads with the app id, and schedules a
 * one-shot task for 2000 ms later. When the task fires, it goes to the UI thread and checks the
 * "local" preferences for a saved mobile. If one is found, it starts loading a rewarded ad and
 * opens MainActivity with text "already"; otherwise it opens LoginRegister. Either way the splash
 * then closes. The ad listener shows the ad once it loads and destroys it after the reward.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

    //sharedPreference
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public RewardedVideoAd rewardedAd;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        preferences = getSharedPreferences("local", MODE_PRIVATE);

        String app_id=getString(R.string.app_id);
        MobileAds.initialize(this,app_id);

        rewardedAd=MobileAds.getRewardedVideoAdInstance(this);

        timer = new Timer();
        // The TimerTask runs on the Timer's own background thread, so the screen change is posted
        // to the UI thread with runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any stored mobile other than the default "no" counts as signed in;
                            // Register stores the number on success.
                            preferences = getSharedPreferences("local", MODE_PRIVATE);
                            if (!preferences.getString("mobile", "no").equals("no")) {
                                // Loading starts before this activity finishes, and the listener
                                // set in onCreate shows the ad once it loads.
                                loadRewardedAd();

                                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                intent.putExtra("text", "already");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(SplashScreen.this, LoginRegister.class));
                            }
                            preferencesEditor = preferences.edit();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
        // Set during onCreate on the UI thread, and the timer's work is posted to that same
        // thread, so the listener is always in place before loadRewardedAd runs.
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewarded(RewardItem item) {
                // Releases the ad after the reward is granted.
                rewardedAd.destroy(SplashScreen.this);
            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The loaded check guards show() once loading reports done.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // leaving before the 2 s are up opens no screen, and the timer's thread ends
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Relies on rewardedAd being set in onCreate; it loads the ad unit named by the rewardedAds
     * string.
     */
    public final void loadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(getString(R.string.rewardedAds), adRequest);
    }

}
