/*
 * The app's start on its host here, Robolectric, which stands for the phone: it starts the
 * server's stand-in with stubs/host/sample.json, launches SplashScreen, lets its 2 s pass and
 * prints the screen the app reached. Run: mvn -q test -Dtest=AppStart
 */
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prirono.gwalior.computergs.com.StudenteCard.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        PapersServer server = new PapersServer(new String(Files.readAllBytes(Paths.get("stubs/host/sample.json")), "UTF-8"));
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("The app reached " + screen.getClass().getSimpleName());
        server.stop();
    }
}
