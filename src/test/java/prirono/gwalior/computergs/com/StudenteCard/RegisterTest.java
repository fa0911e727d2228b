/*
 * Drives the registration form. save types five fields in a fixed order (name, mobile, email,
 * password and confirmation), then presses save and settles. The tests check that a new mobile is
 * stored both on the server and in local preferences, that a registered mobile or an unreachable
 * server is refused, and that each blank field or mismatch gets its own toast.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;

public class RegisterTest extends AppTest {
    public LoginRegister start;

    public Register open() throws Exception {
        start = launch(LoginRegister.class, null);
        click(start, R.id.register);
        return (Register) follow(start);
    }

    public void save(Register register, String... fields) throws Exception {
        // The order of these ids matches the order of the values in each save call and in each
        // case row.
        int[] ids = {R.id.name, R.id.mobile, R.id.email, R.id.pwd, R.id.confirmPwd};
        for (int i = 0; i < ids.length; i++) {
            // Only the first five values are typed, so the sixth entry in each case row, the
            // expected toast, is ignored here.
            type(register, ids[i], fields[i]);
        }
        click(register, R.id.save);
    }

    @Test
    public void newMobileIsRegisteredAndOpensMainActivity() throws Exception {
        serve("{}");
        Register register = open();
        save(register, "Asha", "9876543210", "asha@example.com", "secret", "secret");
        assertEquals("Register successful", toast());
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("register", main.getStringExtra("text"));
        assertTrue(register.isFinishing());
        assertTrue(start.isFinishing());
        SharedPreferences local = register.getSharedPreferences("local", 0);
        assertEquals("9876543210", local.getString("mobile", null));
        assertEquals("Asha", local.getString("name", null));
        // The server's users table now holds the new row, found by its mobile.
        assertEquals("asha@example.com", server.select("users", "Mobile", "9876543210").getJSONObject(0).getString("Email"));
    }

    @Test
    public void registerRestoredWithoutLoginRegisterStillRegisters() throws Exception {
        serve("{}");
        // Opened directly while freshProcess has LoginRegister.instance set to null, registration
        // must still succeed and finish.
        Register register = launch(Register.class, null);
        save(register, "Asha", "9876543210", "asha@example.com", "secret", "secret");
        assertEquals("Register successful", toast());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registeredMobileAndNoServerAreRefused() throws Exception {
        serve("{'users': [{'Name': 'Ravi', 'Mobile': '9876543210', 'Email': 'ravi@example.com', 'Password': 'x'}]}");
        Register register = open();
        save(register, "Asha", "9876543210", "asha@example.com", "secret", "secret");
        // A mobile that is already in users is refused, and the form stays open.
        assertEquals("This number is already register", toast());
        assertFalse(register.isFinishing());

        server.stop();
        // A different mobile is used so that the refusal comes from the stopped server and not
        // from the duplicate check.
        save(register, "Asha", "9876543211", "asha@example.com", "secret", "secret");
        assertEquals("No internet connection", toast());
        // A failed request stores no mobile locally.
        assertNull(register.getSharedPreferences("local", 0).getString("mobile", null));
    }

    @Test
    public void eachEmptyFieldAndMismatchIsNamed() throws Exception {
        // No server is started, so these toasts can only come from checks made before any request.
        Register register = open();
        String[][] cases = {
                {"", "9876543210", "a@example.com", "p", "p", "Empty Name"},
                {"Asha", " ", "a@example.com", "p", "p", "Empty Mobile"},
                {"Asha", "9876543210", "", "p", "p", "Empty Email"},
                {"Asha", "9876543210", "a@example.com", "", "p", "Empty Password"},
                {"Asha", "9876543210", "a@example.com", "p", "", "Empty Confirm Password"},
                {"Asha", "9876543210", "a@example.com", "p", "q", "Password Mismatch"}};
        for (String[] c : cases) {
            save(register, c);
            assertEquals(c[5], toast());
        }
        // The cases run in turn on the same form, and none of them starts another activity.
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
