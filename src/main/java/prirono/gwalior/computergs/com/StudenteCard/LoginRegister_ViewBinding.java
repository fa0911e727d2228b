/*
 * Sets LoginRegister's ad view from the layout when ButterKnife.bind runs, throwing if that id is
 * missing; unbind clears the field.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class LoginRegister_ViewBinding implements Unbinder {
    public LoginRegister target;

    public LoginRegister_ViewBinding(LoginRegister loginRegister, View view)
    {
        this.target = loginRegister;
        loginRegister.adView = Utils.findRequiredViewAsType(view, R.id.adview, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        target.adView = null;
    }
}
