/* Replaces the UPI payment library, which is not served here, under the compiled names Payment calls. */
package d.c.a;

import android.app.Activity;
import android.content.Intent;

import com.shreyaspatil.EasyUpiPayment.ui.PaymentUiActivity;

/** Starts a payment with the given details. */
public class a_2 {
    public final Activity activity;
    public final d.c.a.g.a_2 payment;

    public a_2(Activity activity, d.c.a.g.a_2 payment, Object unused) {
        this.activity = activity;
        this.payment = payment;
    }

    public void a() {
        Intent intent = new Intent(activity, PaymentUiActivity.class);
        intent.putExtra("payment", payment);
        activity.startActivity(intent);
    }
}
