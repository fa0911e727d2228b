/* Replaces the UPI payment library, which is not served here, under the compiled names Payment calls. */
package com.shreyaspatil.EasyUpiPayment.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.callback.PaymentCallback;
import app.payment.model.TransactionResponse;
import app.payment.ui.AppsBottomSheet;
import app.payment.ui.CancelClickListener;

import d.c.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offers the installed UPI apps for the upi://pay intent built from the payment details, and
 * reports the chosen app's response to the listener kept by e_2.
 */
public class PaymentUiActivity extends AppCompatActivity {
    public static final int PAYMENT_REQUEST = 4400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.c.a.g.a_2 payment = (d.c.a.g.a_2) getIntent().getSerializableExtra("payment");
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", payment.f())
                .appendQueryParameter("pn", payment.c())
                .appendQueryParameter("tid", payment.d())
                .appendQueryParameter("tr", payment.e())
                .appendQueryParameter("tn", payment.b())
                .appendQueryParameter("am", payment.a())
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
        if (apps.isEmpty()) {
            listener().onError();
            finish();
        } else if (savedInstanceState == null) {
            new AppsBottomSheet(apps, intent, new CancelClickListener(this))
                    .show(getSupportFragmentManager(), "apps");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYMENT_REQUEST) {
            return;
        }
        String response = data == null ? null : data.getStringExtra("response");
        if (response == null) {
            listener().onCancel();
        } else {
            Map<String, String> fields = new HashMap<>();
            for (String pair : response.split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            String status = String.valueOf(fields.get("Status"));
            listener().onResult(new TransactionResponse(fields.get("txnId"), fields.get("responseCode"),
                    fields.get("ApprovalRefNo"), status, fields.get("txnRef")));
            if (status.equalsIgnoreCase("SUCCESS")) {
                listener().onComplete();
            } else if (status.equalsIgnoreCase("SUBMITTED")) {
                listener().onSubmitted();
            } else {
                listener().onError();
            }
        }
        finish();
    }

    /** The user closed the list of apps. */
    public static void a(PaymentUiActivity activity) {
        activity.listener().onCancel();
    }

    public PaymentCallback listener() {
        return e_2.c().listener;
    }
}
