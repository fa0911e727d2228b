/*
 * Start screen offering login or registration; its buttons open Login or Register, and it
 * publishes itself through a static field so those screens can close it after success.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LoginRegister extends Activity {

    /**
     * Points at the live screen from onCreate until onDestroy; Login checks it for null before
     * finishing it.
     */
    public static LoginRegister instance;

    public AdView adView;
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle bundle)
{
        super.onCreate(bundle);
        setContentView(R.layout.login_register);

        ButterKnife.bind(this);

        instance = this;

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Login and Register finish this screen through instance; a destroyed one is not kept
        if (instance == this)
            instance = null;
    }

    public void login(View view)
    {
        startActivity(new Intent(this, Login.class));
    }

    public void register(View view)
    {
        startActivity(new Intent(this, Register.class));
    }
}
