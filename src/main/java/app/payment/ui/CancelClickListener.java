package app.payment.ui;

import android.view.View;

import com.shreyaspatil.EasyUpiPayment.ui.PaymentUiActivity;

/**
 * It manages the click action that ends the payment activity.
 */
public class CancelClickListener implements View.OnClickListener {

    public final PaymentUiActivity activity;

    public CancelClickListener(PaymentUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // a runs before finish(), while the activity is still open.
        PaymentUiActivity.a(activity);
        activity.finish();
    }
}
