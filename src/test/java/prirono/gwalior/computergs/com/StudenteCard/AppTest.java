package prirono.gwalior.computergs.com.StudenteCard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.PapersServer;

/** Runs the app's screens on Robolectric against the server's stand-in, with the data each test puts in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so the static settle() can read it. It counts the tasks handed to the executor that
     * have not finished yet.
     */
    public static final AtomicInteger pending = new AtomicInteger();
    public PapersServer server;
    public ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void freshProcess() {
        // Static fields outlive a test in the same JVM, so each test first resets them to what a
        // new process starts with.
        MainActivity.status = "";
        MainActivity.firstLaunch = true;
        LoginRegister.instance = null;
        // AsyncTasks run one after another on a background thread, as by default, but counted
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // Counted before queueing, so settle() never sees zero while a task still waits to
            // start.
            pending.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Done in finally so a task that throws still lowers the count; otherwise
                    // settle() would loop forever.
                    pending.decrementAndGet();
                }
            });
        });
    }

    @After
    public void stop() {
        // Each test has its own executor; shutdown lets queued tasks finish but accepts no new
        // ones.
        background.shutdown();
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the server with these tables (JSON; single quotes are fine). */
    public void serve(String tables) throws Exception {
        server = new PapersServer(tables);
    }

    /** Lets the background tasks finish, then runs what they posted to the main thread. */
    public static void settle() throws InterruptedException {
        do {
            // Waits at most 2000 × 5 ms = 10 s per round for the background tasks to drain.
            for (int i = 0; i < 2000 && pending.get() > 0; i++) {
                Thread.sleep(5);
            }
            // Results posted to the main thread may start new tasks, so the loop repeats until
            // none are pending after idling.
            shadowOf(Looper.getMainLooper()).idle();
        } while (pending.get() > 0);
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that the activity started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        // Null when nothing was started, which then fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Detaches and attaches the fragment in the container, as a return from the back stack does. */
    public static void recreateView(FragmentActivity activity, int container) throws InterruptedException {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(container);
        // commitNow runs at once, so the view is torn down and rebuilt before settle() runs what
        // the new view started.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        settle();
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
