/* Replaces the UPI payment library, which is not served here, under the compiled names Payment calls. */
package d.c.a;

import app.payment.callback.PaymentCallback;

/** Keeps the listener that hears how the payment ended. */
public class e_2 {
    public static final e_2 instance = new e_2();

    public PaymentCallback listener;

    public static e_2 c() {
        return instance;
    }

    public void a(PaymentCallback listener) {
        this.listener = listener;
    }
}
