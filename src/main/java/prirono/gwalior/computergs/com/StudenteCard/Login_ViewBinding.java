package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import c.b.a_2;

import com.google.android.gms.ads.AdView;

public class Login_ViewBinding implements Unbinder {

    public Login_ViewBinding(Login target, View source) {
        target.adView = a_2.a(source, R.id.adview, "field 'adView'", AdView.class);
        target.mobile = a_2.a(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.pwd = a_2.a(source, R.id.pwd, "field 'pwd'", EditText.class);
    }
}
