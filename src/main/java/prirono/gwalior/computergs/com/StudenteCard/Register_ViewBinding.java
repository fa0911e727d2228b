package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import c.b.a_2;

import com.google.android.gms.ads.AdView;

public class Register_ViewBinding implements Unbinder
{
    public Register_ViewBinding(Register register, View view)
    {
        register.adView = a_2.a(view, R.id.adview, "field 'adView'", AdView.class);
        register.name = a_2.a(view, R.id.name, "field 'name'", EditText.class);
        register.mobile = a_2.a(view, R.id.mobile, "field 'mobile'", EditText.class);
        register.email = a_2.a(view, R.id.email, "field 'email'", EditText.class);
        register.password = a_2.a(view, R.id.pwd, "field 'password'", EditText.class);
        register.confirmPassword = a_2.a(view, R.id.confirmPwd, "field 'confirmPassword'", EditText.class);
    }
}
