/*
 * Checks where SplashScreen leads once its delay has passed. afterSplash builds the splash,
 * confirms nothing has started yet, waits, runs the main looper, asserts the splash is finishing
 * and returns the started activity through the inherited follow. The two tests pick the branch by
 * whether a "mobile" value is stored in the "local" preferences.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashScreenTest extends AppTest {
    public Activity afterSplash() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling straight after setup runs every task that is already due, so a null here shows
        // that the next screen is only opened after a delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This is a real-time sleep, not an advance of the looper clock, so the 2300 ms has to
        // cover the splash's delay before the idle below runs what it posted.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return follow(splash);
    }

    @Test
    public void withoutStoredMobileOpensLoginRegister() throws Exception {
        assertEquals(LoginRegister.class, afterSplash().getClass());
    }

    @Test
    public void withStoredMobileOpensMainActivity() throws Exception {
        serve("{}");
        // commit writes synchronously, so the number is stored before afterSplash creates the
        // splash that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("local", Context.MODE_PRIVATE)
                .edit().putString("mobile", "9876543210").commit();
        Activity main = afterSplash();
        assertEquals(MainActivity.class, main.getClass());
        // The "already" extra tells MainActivity that it was reached through a stored login rather
        // than a fresh one.
        assertEquals("already", main.getIntent().getStringExtra("text"));
    }
}
