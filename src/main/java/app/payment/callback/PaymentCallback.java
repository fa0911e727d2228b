package app.payment.callback;

import app.payment.model.TransactionResponse;

public interface PaymentCallback {
    void onStart();
    void onResult(TransactionResponse response);
    void onError();
    void onCancel();
    void onComplete();

}
