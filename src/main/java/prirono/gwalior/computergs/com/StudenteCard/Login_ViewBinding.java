/*
 * Sets Login's ad view and its mobile and password fields from the layout when ButterKnife.bind
 * runs, throwing if an id is missing or of another type; unbind nulls all three, after which Login
 * must not read them.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class Login_ViewBinding implements Unbinder {
    public Login target;

    public Login_ViewBinding(Login target, View source) {
        this.target = target;
        target.adView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'adView'", AdView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    }

    @Override
    public void unbind() {
        target.adView = null;
        target.mobile = null;
        target.pwd = null;
    }
}
