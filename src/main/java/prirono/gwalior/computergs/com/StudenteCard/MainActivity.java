/*
 * Runs the app's main screen. onCreate reads the stored mobile number, starts two background HTTP
 * tasks, places a banner ad and shows PapersFragment, then hands bottom-navigation taps to
 * navigationListener, which swaps both the fragment and the banner. TransactionTask posts the
 * mobile number and keeps the first record's "Status" in the static status field. MessageTask
 * fills the four message fields and then calls showNotification, which copies them into extras for
 * the Notification activity; the options menu passes the same fields. The static firstLaunch is
 * shared with Notification, which clears it so the message is fetched at most once while the
 * process lives.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompatInternals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.papers.PapersFragment;
import app.papers.SubjectsFragment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Written only by TransactionTask.onPostExecute from the first record's "Status" key. It stays
     * empty when the response is empty or cannot be parsed. Being static, it keeps its value
     * across re-creations of this activity in the same process.
     */
    public static String status="";
    public SharedPreferences prefs;
    /**
     * Read from the "local" preferences in onCreate, defaulting to "1" when nothing is stored, and
     * sent by TransactionTask as the form body "mobile=<value>".
     */
    public String mobile="";
    public FragmentManager fragmentManager;
    /**
     * Cast to RelativeLayout wherever a banner is added or removed, so the view at R.id.adMobView
     * must be a RelativeLayout.
     */
    public View adContainer;
    // the message details are fetched only while this is still set
    public static boolean firstLaunch=true;
    /**
     * These three fields and messageStatus are filled by MessageTask.onPostExecute. Until that
     * finishes they hold empty strings, and the notification menu item passes those empty strings
     * on.
     */
    public String messageTitle="";
    public String messageBody="";
    public String inquiryNumber="";

    /**
     * Holds the launching intent's "text" extra. "login" or "register" makes onCreate set the
     * welcome status line.
     */
    public String intentText="";
    /**
     * Set to the welcome line in onCreate. MessageTask overwrites it when its fetch parses, and
     * its onPostExecute runs on the main thread after onCreate has returned.
     */
    public String messageStatus="";
    /**
     * Scans every entry from getAllNetworkInfo and returns true when any network typed "WIFI" or
     * "MOBILE" (case-insensitive) is connected. Other network types are not counted. Example:
     * Wi-Fi present but disconnected and mobile connected gives false || true, so true.
     */
    public static boolean isNetworkAvailable(MainActivity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] activeNetwork = connectivity.getAllNetworkInfo();
        int i;
        boolean isHaveInternetConnection=false;
        boolean isHaveWIFI=false;
        for (i = 0; i < activeNetwork.length; i++) {
            if(activeNetwork[i].getTypeName().equalsIgnoreCase("WIFI"))
                if(activeNetwork[i].isConnected())
                    isHaveWIFI=true;

            if(activeNetwork[i].getTypeName().equalsIgnoreCase("MOBILE"))
                if(activeNetwork[i].isConnected())
                    isHaveInternetConnection=true;
        }
        return isHaveWIFI||isHaveInternetConnection;
    }
    /**
     * Swaps the fragment in R.id.setLayout and the banner in adContainer on every selection.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // The "test" item always succeeds and needs no network. The "sheet" item succeeds only
            // while isNetworkAvailable is true. Any other id, or "sheet" offline, reaches return
            // false.
            switch (item.getItemId()) {
                case R.id.test:
                    AdView mAdView1 = new AdView(MainActivity.this);
                    mAdView1.setAdSize(AdSize.BANNER);
                    mAdView1.setAdUnitId(getResources().getString(R.string.BannerId1));
                    ((RelativeLayout) adContainer).removeAllViews();
                    ((RelativeLayout) adContainer).addView(mAdView1);
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mAdView1.loadAd(adRequest1);
                    fragmentManager = getSupportFragmentManager();
                    if (fragmentManager != null) {
                        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                        // replace, not add, so the fragment shown before is removed from
                        // R.id.setLayout.
                        fragmentTransaction.replace(R.id.setLayout, new SubjectsFragment());
                        fragmentTransaction.commit();

                    }
                    return true;
                case R.id.sheet:
                    // Offline, neither the banner nor the fragment changes; only a toast appears.
                    if (isNetworkAvailable(MainActivity.this)) {
                        AdView mAdView2 = new AdView(MainActivity.this);
                        mAdView2.setAdSize(AdSize.BANNER);
                        mAdView2.setAdUnitId(getResources().getString(R.string.BannerId2));
                        ((RelativeLayout) adContainer).removeAllViews();
                        ((RelativeLayout) adContainer).addView(mAdView2);
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        mAdView2.loadAd(adRequest2);
                        fragmentManager = getSupportFragmentManager();
                        if (fragmentManager != null) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.setLayout, new PapersFragment());
                            fragmentTransaction.commit();
                        }
                        return true;
                    }else{
                        Toast.makeText(MainActivity.this, "No internet", Toast.LENGTH_SHORT).show();
                    }
            }
            // Returning false tells BottomNavigationView not to mark the tapped item as selected,
            // so the previous selection stays highlighted.
            return false;
        }
    };

    // Builds and posts the message notification that opens the Notification screen.
    public final void showNotification() {
        // The same channel id is used on every call. From Android O the channel's sound is fixed
        // when it is first created, so later calls do not change it.
        String channelId = "channel-01";
        String channelName = "previousyearpapers";
        // Points at the raw resource "sharp" in this package. It is used as the channel sound on O
        // and later, and as the notification's own sound below that.
        Uri defaultSoundUri= Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.getPackageName() + "/raw/sharp");
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationManager mNotificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            mChannel.setSound(defaultSoundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            mNotificationManager.createNotificationChannel(mChannel);
        }
        List<NotificationCompat.Action> actionList = new ArrayList<NotificationCompat.Action>();
        List<String> personList = new ArrayList<String>();
        // A bare platform Notification serves only as a holder of defaults (when, icon, flags,
        // sound). The builder chain below copies these defaults, and this object itself is never
        // posted. Fields not set here, such as contentView, vibrate and the LED values, stay null
        // or zero.
        android.app.Notification notification = new android.app.Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType= android.app.Notification.STREAM_DEFAULT;


        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<NotificationCompat.Action>();
        notification.icon=R.mipmap.ic_launcher;


        CharSequence contentTitle = NotificationCompatInternals.limitCharSequenceLength("Previous Year Papers");
        // Only FLAG_AUTO_CANCEL is set, so the flag tests in the builder chain give ongoing false,
        // onlyAlertOnce false, autoCancel true and high-priority full-screen false. Tapping the
        // notification therefore dismisses it.
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        notification.sound=defaultSoundUri;
        notification.audioStreamType= android.app.Notification.STREAM_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.audioAttributes=new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }
        CharSequence contentText=NotificationCompatInternals.limitCharSequenceLength(messageBody);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // The extras copy the message fields as they are at call time. "text" = "notification"
        // makes Notification.back go to SplashScreen rather than MainActivity.
        Intent intent=new Intent(this,Notification.class);
        intent.putExtra("messageTitle",messageTitle);
        intent.putExtra("messageBody",messageBody);
        intent.putExtra("messageStatus",messageStatus);
        intent.putExtra("inquiryNumber",inquiryNumber);
        intent.putExtra("text","notification");
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the extras of the
        // existing PendingIntent instead of keeping the old message.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        List<Bundle> mActionExtrasList = new ArrayList<Bundle>();
        Bundle extras=new Bundle();
        android.app.Notification.Builder builder;
        // The Notification.Builder constructor that takes a channel id exists only from O; below
        // that the single-argument constructor is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new android.app.Notification.Builder(this, channelId);
        } else {
            builder = new android.app.Notification.Builder(this);
        }
        builder.setWhen(notification.when).setSmallIcon(notification.icon,notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText,null).setVibrate(notification.vibrate).setLights(notification.ledARGB,notification.ledOnMS,notification.ledOffMS).setOngoing(
                (notification.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce(
                (notification.flags & android.app.Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel(
                (notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(
                contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(pendingIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null,
                (notification.flags & android.app.Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        // Before Lollipop the sound is set with a stream type; from Lollipop it is set with audio
        // attributes in the block further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setSound(notification.sound, notification.audioStreamType);
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            builder.setSubText(null);
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            builder.setUsesChronometer(false);

        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            builder.setPriority(android.app.Notification.PRIORITY_DEFAULT);
        }

        for (NotificationCompat.Action action : actionList) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                android.app.Notification.Action.Builder actionBuilder =
                        new android.app.Notification.Action.Builder(action.icon, action.title, action.actionIntent);
                androidx.core.app.RemoteInput[] remoteInputs = action.getRemoteInputs();
                if (remoteInputs != null) {
                    RemoteInput[] platformRemoteInputs = new RemoteInput[remoteInputs.length];
                    if (remoteInputs.length > 0) {
                        // a compat remote input cannot be converted and fails with a NullPointerException
                        throw null;
                    }
                    for (RemoteInput remoteInput : platformRemoteInputs) {
                        actionBuilder.addRemoteInput(remoteInput);
                    }
                }
                Bundle actionExtras;
                if (action.getExtras() != null) {
                    actionExtras = new Bundle(action.getExtras());
                } else {
                    actionExtras = new Bundle();
                }
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
                }
                actionExtras.putInt("android.support.action.semanticAction", action.getSemanticAction());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    actionBuilder.setSemanticAction(action.getSemanticAction());
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", action.getShowsUserInterface());
                actionBuilder.addExtras(actionExtras);
                builder.addAction(actionBuilder.build());



            } else {
                mActionExtrasList.add(NotificationCompatInternals.writeActionAndGetExtras(builder, action));
            }
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            builder.setShowWhen(true);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !personList.isEmpty()) {
            extras.putStringArray("android.people", personList.toArray(new String[personList.size()]));
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH){
            builder.setLocalOnly(false);
            builder.setGroup(null);
            builder.setGroupSummary(false);
            builder.setSortKey(null);

        }

        Bundle mCarExtrasHeadsUp=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           // VISIBILITY_PRIVATE hides the message content on a secure lock screen. The sound is
           // set here together with the Lollipop-era audio attributes.
           builder.setCategory(null).setColor(Color.TRANSPARENT).setVisibility(android.app.Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
            for (String person : personList) {
                builder.addPerson(person);
            }
            if (invisibleActions.size() > 0) {
                Bundle mCarExtrasBase = new Bundle();
                Bundle mCarExtras = mCarExtrasBase.getBundle("android.car.EXTENSIONS");
                if (mCarExtras == null) {
                    mCarExtras = new Bundle();
                }
                Bundle mCarUnreadConversationBundle = new Bundle();
                for (int i = 0; i < invisibleActions.size(); i++) {
                    Bundle actionExtrasBundle =
                            NotificationCompatInternals.getBundleForAction(invisibleActions.get(i));
                    mCarUnreadConversationBundle.putBundle(Integer.toString(i), actionExtrasBundle);


                }
                mCarExtras.putBundle("invisible_actions", mCarUnreadConversationBundle);
                if (mCarExtrasBase == null) {
                    mCarExtrasBase = new Bundle();
                }
                mCarExtrasBase.putBundle("android.car.EXTENSIONS", mCarExtras);
                extras.putBundle("android.car.EXTENSIONS", mCarExtras);
                mCarExtrasHeadsUp=mCarExtrasBase;
            }
        }



        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            builder.setExtras(mCarExtrasHeadsUp);
            builder.setRemoteInputHistory((CharSequence[])null);
        }
        // On O and later, sound, vibration and lights come from the channel. channelId is a
        // non-empty constant, so this branch always clears the builder's own sound, defaults,
        // lights and vibrate.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            builder.setBadgeIconType(android.app.Notification.BADGE_ICON_NONE);
            builder.setShortcutId(null);
            builder.setTimeoutAfter(0);
            builder.setGroupAlertBehavior(android.app.Notification.GROUP_ALERT_ALL);

            if (!TextUtils.isEmpty(channelId)) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);

            }
        }

        // Every SDK branch ends in builder.build(). Only below N is the extras bundle attached
        // first, and only below KITKAT_WATCH is the action-extras map added as well.
        android.app.Notification builtNotification = null;
        final int version     = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.O) {
            builtNotification=builder.build();}
        else if (version >= Build.VERSION_CODES.N) {
            builtNotification=builder.build();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setExtras(extras);
            builtNotification=builder.build();
        } else if (version >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setExtras(extras);
            builtNotification=builder.build();
        } else {
            SparseArray<Bundle> actionExtrasMap = NotificationCompatInternals.buildActionExtrasMap(mActionExtrasList);
            if (actionExtrasMap != null) {
                extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
            builder.setExtras(extras);
            builtNotification=builder.build();
        }

        // The fixed id 1 makes each new message notification replace the previous one instead of
        // stacking.
        mNotificationManager.notify(1, builtNotification);


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

    @Override
    public void onBackPressed() {
        // Back never exits directly: it only opens this dialog. Cancel's listener does nothing
        // beyond the dialog closing itself, and Yes finishes the activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.AlertDialogTheme);
        alertDialogBuilder.setMessage("Do you want to exit ?");
        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };
        alertDialogBuilder.setNegativeButton("Cancel", cancelClickListener);
        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                destroyActivity(MainActivity.this);
                MainActivity.this.finish();

            }
        };
        alertDialogBuilder.setPositiveButton("Yes", okClickListener);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Ends the activity through the system lifecycle, which runs onDestroy once.
     */
    public static  void destroyActivity(MainActivity activity){
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // prefs and mobile must be set before TransactionTask.execute, because execute runs
        // onPreExecute synchronously on this thread and that method builds the body from mobile.
        prefs=getSharedPreferences("local",MODE_PRIVATE);
        mobile=prefs.getString("mobile","1");
        new TransactionTask().execute();
        // MessageTask.onPreExecute clears firstLaunch inside execute, so an activity re-created
        // later in the same process skips this fetch.
        if(firstLaunch) {
            new MessageTask().execute();
        }
        adContainer=findViewById(R.id.adMobView);
        // The initial banner uses BannerId1 and the initial fragment is PapersFragment. Unlike the
        // "sheet" item, neither depends on a network check.
        AdView mAdView1 = new AdView(MainActivity.this);
        mAdView1.setAdSize(AdSize.BANNER);
        mAdView1.setAdUnitId(getResources().getString(R.string.BannerId1));
        ((RelativeLayout)adContainer).addView(mAdView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        BottomNavigationView bottom=findViewById(R.id.navigation);
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.setLayout, new PapersFragment());
            fragmentTransaction.commit();
        }
        bottom.setOnNavigationItemSelectedListener(navigationListener);
        // Precondition: the launching intent carries extras with a non-null "text" string, since
        // both are dereferenced directly. Notification sends "text", which matches neither case
        // and leaves messageStatus unchanged.
        Intent intent=getIntent();
        Bundle extras=intent.getExtras();
        intentText=extras.getString("text");
        if(intentText.equals("login")||intentText.equals("register")){
            messageStatus="Welcome to Previous Year Papers";
        }

    }
    /**
     * onPreExecute only creates the connection object on the main thread; the network I/O happens
     * in doInBackground. The result is the response body, or an empty or partial string when any
     * step throws.
     */
    public class TransactionTask extends AsyncTask<Void, Void, Object> {
        public HttpURLConnection connection;
        public String requestBody="";
        @Override
        public void onPreExecute() {
            try{
                // No URL encoding is applied; for example, the default mobile "1" gives the body
                // "mobile=1".
                requestBody="mobile="+mobile;
                URL url=new URL("https://www.papers-api.example/PreviousYearPapers/getTrasactionDetails.php");
                connection=(HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public Object doInBackground(Void... voids) {
            StringBuilder content=new StringBuilder();
            try{
                // setDoOutput(true) makes HttpURLConnection send the request as a POST with the
                // written bytes as its body.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                BufferedOutputStream bufferedOutputStream=new BufferedOutputStream(connection.getOutputStream());
                bufferedOutputStream.write(requestBody.getBytes());
                bufferedOutputStream.flush();
                bufferedOutputStream.close();

                InputStream inputStream=connection.getInputStream();
                InputStreamReader reader=new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    content.append(line);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // When opening the connection failed, connection is null and the NullPointerException
            // above is caught, so an empty string is returned.
            return content.toString();
        }
        @Override
        public void onProgressUpdate(Void... values) {
        }
        @Override
        public void onPostExecute(Object result) {
            // A non-JSON or empty body makes the JSONArray constructor throw. The exception is
            // caught and the body is logged, leaving status unchanged.
            String result1=result.toString();
            try{
                Log.d("result:",result1);
                JSONArray jsonArray=new JSONArray(result1);
                if(jsonArray.length()!=0){
                    // Only the first record is read; an empty array leaves status as it was.
                    MainActivity.status=jsonArray.getJSONObject(0).getString("Status");
                }
            }catch (Exception e){
                Log.d("result:",result1);

            }
        }
    }
    /**
     * Same POST pattern as TransactionTask, but it sends an empty body, closes the reader and
     * disconnects afterwards.
     */
    public class MessageTask extends AsyncTask<Void, Void, Object> {
        public HttpURLConnection connection;
        public String requestBody="";
        public String url="";
        @Override
        public void onPreExecute() {
            try{
                // Cleared before any network work, so a failed or empty fetch is not retried
                // during this process.
                firstLaunch=false;
                url="https://www.papers-api.example/PreviousYearPapers/getMessageDetails.php";
                connection=(HttpURLConnection) new URL(url).openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public Object doInBackground(Void... voids) {
            StringBuilder content=new StringBuilder();
            try{
                connection.setDoOutput(true);
                connection.setDoInput(true);
                BufferedOutputStream bufferedOutputStream=new BufferedOutputStream(connection.getOutputStream());
                bufferedOutputStream.write(requestBody.getBytes());
                bufferedOutputStream.flush();
                bufferedOutputStream.close();

                InputStream inputStream=connection.getInputStream();
                InputStreamReader reader=new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    content.append(line);
                }
                bufferedReader.close();
            }catch(Exception e){
                e.printStackTrace();
            }finally {
                // Runs whether the read succeeded or threw, releasing the connection before the
                // body is returned.
                connection.disconnect();
            }
            return content.toString();
        }
        @Override
        public void onPostExecute(Object result) {
            String result1=result.toString();
            Log.d("result:",result1);
            try{
                JSONArray jsonArray=new JSONArray(result1);
                // An empty array or a missing key throws and is caught, so showNotification runs
                // only when all four keys parse. Fields assigned before the failing key keep their
                // new values.
                JSONObject json=jsonArray.getJSONObject(0);
                messageStatus=json.getString("MessageStatus");
                messageTitle=json.getString("MessageTitle");
                messageBody=json.getString("MessageBody");
                inquiryNumber=json.getString("MessageInquiryNumber");
                    showNotification();
            }catch (Exception e){
                Log.d("result;",result1);
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Opens Notification with "text" = "button" and finishes this activity; Notification
        // returns by starting a new MainActivity.
        if(id==R.id.notification) {
            Intent intent=new Intent(MainActivity.this,Notification.class);
            intent.putExtra("messageTitle",messageTitle);
            intent.putExtra("messageBody",messageBody);
            intent.putExtra("messageStatus",messageStatus);
            intent.putExtra("inquiryNumber",inquiryNumber);
            intent.putExtra("text","button");
            startActivity(intent);
            finish();
        }else if(id==R.id.share) {
            // Shares a fixed plain-text message through the system chooser. Every item, handled or
            // not, still passes to super.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Previous Year Papers Android App . Get it on play store:\nhttps://play.google.com/store/apps/details?id=prirono.gwalior.computergs.com.StudenteCard");
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "share"));
        }


        return super.onOptionsItemSelected(item);
    }
}
