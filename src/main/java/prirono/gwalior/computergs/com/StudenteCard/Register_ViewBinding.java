/*
 * Fills Register's view fields for ButterKnife: the constructor looks up each required view by id
 * and casts it into the matching public field, and unbind clears them all again.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class Register_ViewBinding implements Unbinder
{
    public Register target;

    public Register_ViewBinding(Register register, View view)
    {
        this.target = register;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or has the wrong type.
        register.adView = Utils.findRequiredViewAsType(view, R.id.adview, "field 'adView'", AdView.class);
        register.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", EditText.class);
        register.mobile = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mobile'", EditText.class);
        register.email = Utils.findRequiredViewAsType(view, R.id.email, "field 'email'", EditText.class);
        register.password = Utils.findRequiredViewAsType(view, R.id.pwd, "field 'password'", EditText.class);
        register.confirmPassword = Utils.findRequiredViewAsType(view, R.id.confirmPwd, "field 'confirmPassword'", EditText.class);
    }

    @Override
    public void unbind() {
        // Clearing the fields leaves Register holding no references to views after unbinding.
        target.adView = null;
        target.name = null;
        target.mobile = null;
        target.email = null;
        target.password = null;
        target.confirmPassword = null;
    }
}
