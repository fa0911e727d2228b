package app.payment.callback;

import app.payment.model.TransactionResponse;

/**
 * Payment events; onResult is the only one that carries a TransactionResponse.
 */
public interface PaymentCallback {
    // submitted, still pending (not onStart: Payment, an Activity, implements this)
    void onSubmitted();
    void onResult(TransactionResponse response);
    void onError();
    void onCancel();
    void onComplete();

}
