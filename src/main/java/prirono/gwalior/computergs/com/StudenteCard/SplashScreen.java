package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import d.b.b.a.a.d_2;
import d.b.b.a.a.r.b_2;
import d.b.b.a.a.r.c_2;
import d.b.b.a.e.a.b0;
import d.b.b.a.e.a.fg;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

    //sharedPreference
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public b_2 rewardedAd;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        preferences = getSharedPreferences("local", MODE_PRIVATE);

        String mobile = preferences.getString("mobile", "1");

        String app_id=getString(R.string.app_id);
        b0.a().a(this,app_id);

        rewardedAd=b0.a().a(this);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            preferences = getSharedPreferences("local", MODE_PRIVATE);
                            if (!preferences.getString("mobile", "no").equals("no")) {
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
        rewardedAd.a(new c_2() {
            @Override
            public void i() {

            }

            @Override
            public void a(int i) {

            }

            @Override
            public void r() {

            }

            @Override
            public void s() {

            }

            @Override
            public void v() {

            }

            @Override
            public void a(fg item) {
                rewardedAd.a(SplashScreen.this);
            }

            @Override
            public void j() {

            }

            @Override
            public void t() {
                if (rewardedAd.w()) {
                    rewardedAd.k();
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

    public final void loadRewardedAd(){
        d_2 adRequest = new d_2.a_2().a();
        rewardedAd.a(getString(R.string.rewardedAds), adRequest);
    }

}
