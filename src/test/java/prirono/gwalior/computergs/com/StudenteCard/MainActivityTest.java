/*
 * Checks MainActivity as the signed-in home screen: the subscription status it reads for the
 * stored mobile, the papers fragment and ad banner it shows first, the bottom navigation that
 * refuses the sheet tab while offline, the message notification it posts on first launch, its
 * options menu, and the exit prompt on back. Each test seeds server tables, opens the activity
 * with a text extra and settles background loads before asserting. The networks helper rewrites
 * the shadow connectivity state, so one activity can be tried offline and then online.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.papers.PapersFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTest {
    /**
     * One message row. The Notification screen shows its title and body, while the posted
     * notification uses the app's own title with this body.
     */
    public static final String MESSAGE = "{'messages': [{'MessageStatus': 'new', 'MessageTitle': 'New papers',"
            + " 'MessageBody': 'The 2019 papers are up', 'MessageInquiryNumber': '7'}]}";

    /**
     * The text extra says how the user arrived, as Login and Register pass it; the tests here use
     * login or already.
     */
    public MainActivity open(String text) throws Exception {
        return launch(MainActivity.class, new Intent().putExtra("text", text));
    }

    @Test
    public void readsStatusAndShowsPapersFirstUnderAnAd() throws Exception {
        // A success transaction for the mobile stored below is what makes MainActivity.status read
        // success.
        serve("{'transactions': [{'Mobile': '9876543210', 'Status': 'success', 'Date': 'Jan 1, 2027'}]}");
        // Committed before launch, so the mobile is already in preferences when the activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("local", 0)
                .edit().putString("mobile", "9876543210").commit();
        MainActivity main = open("login");
        assertEquals("success", MainActivity.status);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.setLayout) instanceof PapersFragment);
        assertTrue(((ViewGroup) main.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The test tab comes first in the bottom menu and the sheet tab second.
        assertEquals(R.id.test, navigation.getMenu().getItem(0).getItemId());
        assertEquals(R.id.sheet, navigation.getMenu().getItem(1).getItemId());
    }

    /** The phone's WIFI and MOBILE networks, named by type as a phone names them (the host's are unnamed). */
    public void networks(MainActivity main, NetworkInfo.DetailedState state) {
        // Both networks get the same state; isConnected is true only for CONNECTED, so
        // DISCONNECTED leaves every network reporting no connection.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true, state == NetworkInfo.DetailedState.CONNECTED);
            // newInstance does not name the network, so the type name is set by reflection to the
            // WIFI or MOBILE name a device reports.
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            connectivity.setNetworkInfo(type, info);
        }
    }

    @Test
    public void sheetTabNeedsANetwork() throws Exception {
        serve("{}");
        MainActivity main = open("already");
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        int selected = navigation.getSelectedItemId();
        networks(main, NetworkInfo.DetailedState.DISCONNECTED);
        navigation.setSelectedItemId(R.id.sheet);
        assertEquals("No internet", toast());
        // While offline the sheet tab is refused, and the selection stays on the tab chosen at
        // launch.
        assertEquals(selected, navigation.getSelectedItemId());

        networks(main, NetworkInfo.DetailedState.CONNECTED);
        navigation.setSelectedItemId(R.id.sheet);
        settle();
        assertEquals(R.id.sheet, navigation.getSelectedItemId());
        // Once online the sheet tab opens, and the ad container still holds exactly one child, so
        // changing tabs adds no second banner.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adMobView)).getChildCount());
    }

    @Test
    public void firstLaunchNotifiesTheMessageWhichOpensNotification() throws Exception {
        serve(MESSAGE);
        // A new message on first launch posts one notification; freshProcess sets firstLaunch back
        // to true before each test.
        MainActivity main = open("already");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Previous Year Papers", posted.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("The 2019 papers are up", posted.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

        // The pending intent can carry a stack of intents, and the last one is the screen the tap
        // lands on.
        Intent[] tap = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Notification screen = launch(Notification.class, tap[tap.length - 1]);
        assertEquals("New papers", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("The 2019 papers are up", ((TextView) screen.findViewById(R.id.body)).getText().toString());
        screen.onBackPressed();
        // Back from a Notification screen opened by a tap leads to SplashScreen.
        assertEquals(SplashScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        manager.cancelAll();
        // A second open in the same test posts nothing, because firstLaunch is reset to true only
        // in freshProcess, before each test.
        open("already");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void menuOpensTheLastMessageAndShares() throws Exception {
        serve(MESSAGE);
        MainActivity main = open("already");
        shadowOf(main).clickMenuItem(R.id.notification);
        // The notification menu item finishes MainActivity and opens the Notification screen with
        // the latest message.
        assertTrue(main.isFinishing());
        Notification screen = (Notification) follow(main);
        assertEquals("The 2019 papers are up", ((TextView) screen.findViewById(R.id.body)).getText().toString());
        click(screen, R.id.back);
        Intent back = shadowOf(screen).getNextStartedActivity();
        // The back button on that screen leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        main = open("already");
        shadowOf(main).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its intent in a chooser, so the shared text is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Previous Year Papers Android App"));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        serve("{}");
        // Built by hand instead of with launch, so the controller is kept for the pause, stop and
        // destroy at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("text", "already")).setup();
        MainActivity main = controller.get();
        settle();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The negative button closes the prompt and keeps the activity; the positive button below
        // finishes it.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
        // Runs the rest of the lifecycle after the finish.
        controller.pause().stop().destroy();
    }
}
