/*
 * Drives the login screen from start to finish. Each test seeds the server tables with one
 * registered user, reaches Login through LoginRegister or opens it directly, types into its
 * fields, and then checks the toast, the next started activity and the stored preferences. The
 * open and login helpers settle background work after every click, so the assertions see the
 * finished outcome. Stopping the server partway through a test sends later requests down the
 * no-connection path.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {
    /**
     * One user row; its mobile and password are the values the tests type for a successful login.
     */
    public static final String USER =
            "{'users': [{'Name': 'Asha', 'Mobile': '9876543210', 'Email': 'asha@example.com', 'Password': 'secret'}]}";
    /**
     * Set by open, so a test can check that the launcher screen also finishes.
     */
    public LoginRegister start;

    public Login open() throws Exception {
        start = launch(LoginRegister.class, null);
        click(start, R.id.login);
        return (Login) follow(start);
    }

    public void login(Login login, String mobile, String password) throws Exception {
        type(login, R.id.mobile, mobile);
        type(login, R.id.pwd, password);
        click(login, R.id.continueLogin);
    }

    @Test
    public void rightPasswordOpensMainActivity() throws Exception {
        serve(USER);
        Login login = open();
        login(login, "9876543210", "secret");
        assertEquals("Login Successful", toast());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("text"));
        // On success, Login and the screen that opened it both finish.
        assertTrue(login.isFinishing());
        assertTrue(start.isFinishing());
        // The local preferences file holds the signed-in name and mobile; other tests seed this
        // same mobile key before they open MainActivity or Payment.
        assertEquals("Asha", login.getSharedPreferences("local", 0).getString("name", null));
        assertEquals("9876543210", login.getSharedPreferences("local", 0).getString("mobile", null));
    }

    @Test
    public void loginRestoredWithoutLoginRegisterStillLogsIn() throws Exception {
        serve(USER);
        // Launched with no intent and without LoginRegister, because freshProcess has set
        // LoginRegister.instance to null; login must still succeed this way.
        Login login = launch(Login.class, null);
        login(login, "9876543210", "secret");
        assertEquals("Login Successful", toast());
        assertEquals("9876543210", login.getSharedPreferences("local", 0).getString("mobile", null));
    }

    @Test
    public void wrongPasswordAndBadFieldsAreRefused() throws Exception {
        serve(USER);
        Login login = open();
        login(login, "9876543210", "guess");
        assertEquals("wrong password", toast());
        // The same Login instance is reused for each refusal, and after each one it stays open.
        login(login, "", "secret");
        assertEquals("Empty Mobile", toast());
        // Nine digits, one fewer than the registered mobile, are reported as invalid rather than
        // unknown.
        login(login, "987654321", "secret");
        assertEquals("Invalid Mobile Number", toast());
        // A password of a single space is reported as empty.
        login(login, "9876543210", " ");
        assertEquals("Empty Password", toast());
        assertFalse(login.isFinishing());
        // With the server stopped, correct credentials produce the connection error instead of a
        // password result.
        server.stop();
        login(login, "9876543210", "secret");
        assertEquals("No internet connection", toast());
    }

    /**
     * Opens the forgot-password dialog, fills its mobile field and presses the positive button;
     * settle then waits for the request that the button starts.
     */
    public void sendPassword(Login login, String mobile) throws Exception {
        click(login, R.id.forgetPassword);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ((EditText) dialog.findViewById(R.id.mobile)).setText(mobile);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void forgottenPasswordIsMailedOnlyToRegisteredMobile() throws Exception {
        serve(USER);
        Login login = open();
        sendPassword(login, "9000000000");
        assertEquals("This number is not register", toast());
        // An unregistered number sends no mail, so the mails table stays empty.
        assertEquals(0, server.table("mails").length());

        sendPassword(login, "9876543210");
        assertEquals("password send your register email check inbox or spam", toast());
        // The mail goes to the email stored for that mobile, and its body contains the stored
        // password.
        assertEquals("asha@example.com", server.table("mails").getJSONObject(0).getString("To"));
        assertTrue(server.table("mails").getJSONObject(0).getString("Body").contains("secret"));

        server.stop();
        sendPassword(login, "9876543210");
        assertEquals("No internet connection", toast());
    }
}
