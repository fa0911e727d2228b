/*
 * Runs a purchase from the Payment screen through the UPI payment activity it starts. pay stores a
 * mobile and, when asked, registers an app that handles upi links, then presses pay and follows to
 * the payment activity and its app sheet. appAnswers lays out the sheet's list, picks the only
 * app, checks the pay link the app received and returns a response with the given status. The
 * tests check the toasts, MainActivity.status and the server's transactions table.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.AppsBottomSheet;

import com.shreyaspatil.EasyUpiPayment.ui.PaymentUiActivity;

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

public class PaymentTest extends AppTest {
    public Payment payment;
    public PaymentUiActivity upi;
    public AppsBottomSheet sheet;

    /** Opens Payment and presses pay, on a phone with or without a UPI app. */
    public void pay(boolean upiApp) throws Exception {
        serve("{}");
        RuntimeEnvironment.getApplication().getSharedPreferences("local", 0).edit().putString("mobile", "9876543210").commit();
        if (upiApp) {
            ComponentName app = new ComponentName("com.example.upi", "com.example.upi.Pay");
            ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            // An activity with a VIEW filter for the upi scheme is what makes the phone appear to
            // have a UPI app.
            packages.addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("upi");
            packages.addIntentFilterForActivity(app, filter);
        }
        // Each call opens a new Payment, so one test can pay several times in a row.
        payment = launch(Payment.class, null);
        click(payment, R.id.button_pay);
        upi = (PaymentUiActivity) follow(payment);
        // The app chooser is a bottom sheet added under the tag apps.
        sheet = (AppsBottomSheet) upi.getSupportFragmentManager().findFragmentByTag("apps");
    }

    /** The user picks the listed app, which answers with this status. */
    public void appAnswers(String status) throws Exception {
        RecyclerView apps = sheet.recyclerView;
        // A RecyclerView creates view holders only once it is laid out, so it is measured and laid
        // out before any row is looked up.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        assertEquals(1, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(upi).getNextStartedActivityForResult();
        // The picked app is started for a result with request code 4400 and its own package.
        assertEquals(4400, started.requestCode);
        assertEquals("com.example.upi", started.intent.getPackage());
        Uri uri = started.intent.getData();
        // The link carries the payee, the amount 100.00 and the currency as query parameters.
        assertEquals("upi://pay", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals("payee.account@examplebank", uri.getQueryParameter("pa"));
        assertEquals("100.00", uri.getQueryParameter("am"));
        assertEquals("INR", uri.getQueryParameter("cu"));
        // The response is a query-style string, and its Status field decides the outcome in the
        // tests below.
        shadowOf(upi).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("response", "txnId=T1&responseCode=00&ApprovalRefNo=A1&Status=" + status + "&txnRef=R1"));
        settle();
    }

    @Test
    public void successUnlocksTheSheetsForThirtyDays() throws Exception {
        pay(true);
        appAnswers("SUCCESS");
        assertEquals("Payment success open the test", toast());
        assertEquals("success", MainActivity.status);
        assertTrue(payment.isFinishing());
        assertTrue(upi.isFinishing());
        JSONObject stored = server.select("transactions", "Mobile", "9876543210").getJSONObject(0);
        assertEquals("success", stored.getString("Status"));
        // The expected date is 30 days from today at local midnight, written in the default
        // locale's date format, so the check holds on whatever day the test runs.
        Date expiry = Date.from(LocalDate.now().plusDays(30).atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(DateFormat.getDateInstance().format(expiry), stored.getString("Date"));
    }

    @Test
    public void otherAnswersLeaveTheUserUnpaid() throws Exception {
        pay(true);
        appAnswers("SUBMITTED");
        // SUBMITTED is reported as pending and FAILURE as failed, and neither one writes a
        // transaction.
        assertEquals("Pending | Submitted", toast());
        pay(true);
        appAnswers("FAILURE");
        assertEquals("Failed", toast());
        assertEquals(0, server.table("transactions").length());

        pay(true);
        // Cancelling from the sheet ends the flow and also finishes Payment.
        sheet.getView().findViewById(app.payment.R.id.cancelPaymentButton).performClick();
        assertEquals("Cancelled", toast());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void withoutAUpiAppThePurchaseFails() throws Exception {
        pay(false);
        // With no app to list, the payment activity reports failure and finishes at once, and
        // status stays empty.
        assertEquals("Failed", toast());
        assertEquals("", MainActivity.status);
        assertTrue(upi.isFinishing());
    }
}
