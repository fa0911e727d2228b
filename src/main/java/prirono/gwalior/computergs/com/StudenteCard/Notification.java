/*
 * Shows the message title and body from the launching intent and keeps its "text" extra as source.
 * Leaving through back() or the system back key clears MainActivity.firstLaunch, so MainActivity
 * does not fetch and notify again. It then starts MainActivity when source is "button", otherwise
 * SplashScreen, and finishes.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Notification extends Activity {
/**
 * Holds "button" when opened from the menu and "notification" when opened from the posted
 * notification. The "text" extra must be present, because it is trimmed without a null check.
 */
public String source="";
    public TextView titleView;
    public TextView bodyView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);
        titleView=findViewById(R.id.title);
        bodyView=findViewById(R.id.body);
        Intent intent = getIntent();
        Bundle extras=intent.getExtras();

        titleView.setText(extras.getString("messageTitle"));
        bodyView.setText(extras.getString("messageBody"));
        source = extras.getString("text").trim();
    }

    public void back(View view) {
        MainActivity.firstLaunch = false;
        if(source.equals("button")){
            Intent intent =new Intent(Notification.this,MainActivity.class);
            intent.putExtra("text","text");
            startActivity(intent);
        }
        else{
        Intent intent = new Intent(Notification.this, SplashScreen.class);
        startActivity(intent);}
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity, and the new activity is still started
        // afterwards.
        super.onBackPressed();
        MainActivity.firstLaunch = false;
        if(source.equals("button")){
            Intent intent =new Intent(Notification.this,MainActivity.class);
            intent.putExtra("text","text");
            startActivity(intent);
        }
        else{
            Intent intent = new Intent(Notification.this, SplashScreen.class);
            startActivity(intent);}
        finish();
    }
}
