/*
 * Sets up a fixed-amount payment screen and handles its outcome. onCreate works out an expiry date
 * 30 days after today, picks random transaction and reference numbers, and reads the saved mobile
 * number from the "local" preferences. It fills a details object, checks it, and builds a manager
 * that starts the payment only when the pay button is tapped. This activity is handed to
 * mInstance.a as the PaymentCallback, so results come back to it: onResult copies the status into
 * MainActivity.status, and onComplete sends mobile and expiryDate through UpdateTransactionTask.
 * Every outcome callback shows a toast and closes the screen.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.papers.UpdateTransactionTask;
import app.payment.callback.PaymentCallback;
import app.payment.model.TransactionResponse;

import d.c.a.e_2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class Payment extends Activity implements PaymentCallback {

    public Button payButton;
    public SharedPreferences preferences;
    public String mobile = "";
    /**
     * Expiry text in the device's default date style, set in onCreate and read by onComplete.
     */
    public String expiryDate;
    public int yearValue;
    public int monthOfYear;
    public int dayOfMonth;

    @Override
    public void onResult(TransactionResponse paymentResponse)
    {
        // Process payment response to verify the payment status.
        MainActivity.status=paymentResponse.status.trim().toLowerCase();
        Log.d("tra:",paymentResponse.toString());
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        Calendar calendar=Calendar.getInstance();
        yearValue=calendar.get(Calendar.YEAR);
        monthOfYear=calendar.get(Calendar.MONTH);
        dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
        // Building a new calendar from year, month and day drops the time of day; add(DATE, 30)
        // carries into the next month or year, so day 20 of a 31-day month becomes day 19 of the
        // next month.
        Calendar date = new GregorianCalendar(yearValue, monthOfYear, dayOfMonth);
        date.add(Calendar.DATE, 30);
        Date date1 = date.getTime();
        DateFormat dateFormat = DateFormat.getDateInstance();
        expiryDate =dateFormat.format(date1);
        int max = 10000;
        Random r = new Random();
        // nextInt(10000) gives 0 to 9999, and the reference number is one more (1 to 10000), so
        // the two always differ, e.g. 4821 and 4822.
        int i1 = r.nextInt(max);
        int i2=i1+1;
        preferences = getSharedPreferences("local", MODE_PRIVATE);
        // Falls back to "1" when no mobile number has been saved yet.
        mobile = preferences.getString("mobile", "1");
        ImageView QR=findViewById(R.id.imageView);
        payButton =findViewById(R.id.button_pay);
        d.c.a.g.a_2 paymentDetails =new d.c.a.g.a_2();
        paymentDetails.b="payee.account@examplebank";
        if ("Example Payee".trim().length() == 0) {
            throw new IllegalStateException("Payee Name Should be Valid!");
        }
        paymentDetails.c="Example Payee";
        // The decimal text of the random number, e.g. "4821".
        String transactionId = i1+"";
        if (transactionId.trim().length() == 0) {
            throw new IllegalStateException("Transaction ID Should be Valid!");
        }
        paymentDetails.e=transactionId;
        String refId = i2+"";
        if (refId.trim().length() == 0) {
            throw new IllegalStateException("RefId Should be Valid!");
        }
        paymentDetails.f=refId;
        if ("30 Mock Test for MP PSC".trim().length() == 0) {
            throw new IllegalStateException("Description Should be Valid!");
        }
        paymentDetails.g="30 Mock Test for MP PSC";
        paymentDetails.h="100.00";
        // These getter checks run before the manager is built; any null throws
        // IllegalStateException, and onCreate fails before the pay button gets a listener.
        if (paymentDetails.f() == null) {
            throw new IllegalStateException("Must call setPayeeVpa() before build().");
        }
        if (paymentDetails.d() == null) {
            throw new IllegalStateException("Must call setTransactionId() before build");
        }
        if (paymentDetails.e() == null) {
            throw new IllegalStateException("Must call setTransactionRefId() before build");
        }
        if (paymentDetails.c() == null) {
            throw new IllegalStateException("Must call setPayeeName() before build().");
        }
        if (paymentDetails.a() == null) {
            throw new IllegalStateException("Must call setAmount() before build().");
        }
        if (paymentDetails.b() == null) {
            throw new IllegalStateException("Must call setDescription() before build().");
        }
        // Built once in onCreate and captured by the click listener, so each tap calls a() on this
        // same manager and its details.
        final d.c.a.a_2 paymentManager = new d.c.a.a_2( this,
                paymentDetails, null);
        e_2 mInstance = e_2.c();
        // Set Upi Payment Listener
        mInstance.a(this);
        // Nothing is charged until the button is tapped; each tap calls a() again.
        payButton.setOnClickListener((view) -> {
            // method calls to initiate transaction.
            paymentManager.a();
        });
    }
    @Override
    public void onComplete() {
        // The update task is only started, not awaited, so the toast and finish() run at once
        // while the task works with the mobile and expiry values captured here.
        new UpdateTransactionTask(mobile,expiryDate).execute();
        Toast.makeText(Payment.this,"Payment success open the test",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSubmitted() {
        // Each outcome callback, like this one, toasts and closes the screen without going to
        // another activity.
        Toast.makeText(Payment.this,"Pending | Submitted",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError() {
        Toast.makeText(Payment.this,"Failed",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCancel() {
        Toast.makeText(Payment.this,"Cancelled",Toast.LENGTH_SHORT).show();
        finish();
    }
    /**
     * Takes a View so it can serve as a click handler; it closes the screen without starting a
     * payment.
     */
    public void back(View view) {
        finish();
    }
}
