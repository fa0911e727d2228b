package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;

import butterknife.Unbinder;

import c.b.a_2;

import com.google.android.gms.ads.AdView;

public class LoginRegister_ViewBinding implements Unbinder {

    public LoginRegister_ViewBinding(LoginRegister loginRegister, View view)
    {
        loginRegister.adView = a_2.a(view, R.id.adview, "field 'adView'", AdView.class);
    }
}
