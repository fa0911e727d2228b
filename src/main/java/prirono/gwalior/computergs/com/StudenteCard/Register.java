/*
 * Registers a new user. onCreate binds the views through ButterKnife, opens the "local"
 * preferences and loads a banner ad. save() reads five fields, trims them, rejects the first empty
 * one or a password mismatch, and otherwise runs RegisterTask. RegisterTask posts name, password,
 * mobile and email as a form to the server and reads the whole reply as text. A reply of "record
 * inserted" saves mobile and name, opens MainActivity with text "register", and closes both this
 * screen and LoginRegister. An empty reply means "No internet connection", and any other reply
 * means the number is already registered.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Register extends Activity {

    //views
    public AdView adView;
    public EditText name;
    public EditText mobile;
    public EditText email;
    public EditText password;
    public EditText confirmPassword;

    public AdRequest adRequest;
    //sharedPreferences
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    //variables
    public String fullName = "";
    public String mobileNumber = "";
    public String emailAddress = "";
    public String passwordText = "";
    public String confirmPasswordText = "";

    public void back(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Fills adView and the EditText fields through Register_ViewBinding; it must run before
        // adView.loadAd, which would otherwise hit a null field.
        ButterKnife.bind(this);
        preferences = getSharedPreferences("local", MODE_PRIVATE);
        // One editor is kept for the activity's life and reused in onPostExecute; its puts are
        // stored only when commit() runs.
        preferencesEditor = preferences.edit();

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Only the first problem is reported, in the order name, mobile, email, password, confirm. If
     * name and mobile are both empty, only "Empty Name" shows. Because of the trim, a field
     * holding only spaces counts as empty.
     */
    public void save(View view) {
        fullName = name.getText().toString().trim();
        passwordText = password.getText().toString().trim();
        confirmPasswordText = confirmPassword.getText().toString().trim();
        emailAddress = email.getText().toString().trim();
        mobileNumber = mobile.getText().toString().trim();

        if (fullName.equals("")) {
            Toast.makeText(Register.this, "Empty Name", Toast.LENGTH_SHORT).show();
        } else if (mobileNumber.equals("")) {
            Toast.makeText(Register.this, "Empty Mobile", Toast.LENGTH_SHORT).show();
        } else if (emailAddress.equals("")) {
            Toast.makeText(Register.this, "Empty Email", Toast.LENGTH_SHORT).show();
        } else if (passwordText.equals("")) {
            Toast.makeText(Register.this, "Empty Password", Toast.LENGTH_SHORT).show();
        } else if (confirmPasswordText.equals("")) {
            Toast.makeText(Register.this, "Empty Confirm Password", Toast.LENGTH_SHORT).show();
        } else if (passwordText.equals(confirmPasswordText)) {
            new RegisterTask().execute();
        } else {
            Toast.makeText(Register.this, "Password Mismatch", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * onPreExecute runs on the UI thread and shows the dialog, builds the body from the outer
     * activity's fields, and opens the connection. doInBackground sends and reads on a worker
     * thread. onPostExecute acts on the reply back on the UI thread.
     */
    public class RegisterTask extends AsyncTask<Void, Void, String> {
        public ProgressDialog progressDialog;
        public String requestUrl = "";
        public String requestBody = "";
        public HttpURLConnection httpURLConnection;

        @Override
        public void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(Register.this);
                // The transparent window background leaves only the custom layout visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so the user cannot dismiss the dialog while the request runs;
                // onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Set after show(), once the dialog has built its own content, so this layout
                // replaces it.
                progressDialog.setContentView(R.layout.progress_dialog);
                requestUrl = "https://www.exam-portal.example/PreviousYearPapers/register.php";
                // Each value is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c", and an & or =
                // typed by the user cannot split the form pairs.
                requestBody = "name=" + URLEncoder.encode(fullName, "UTF-8") + "&password=" + URLEncoder.encode(passwordText, "UTF-8") + "&mobile=" + URLEncoder.encode(mobileNumber, "UTF-8") + "&email=" + URLEncoder.encode(emailAddress, "UTF-8");
                URL url = new URL(requestUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(Void... voids) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                // setDoOutput(true) makes HttpURLConnection send a POST with the body written
                // below.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
                bufferedOutputStream.write(requestBody.getBytes());
                bufferedOutputStream.flush();
                // Closing the output stream finishes the body before getInputStream sends the
                // request and waits for the reply.
                bufferedOutputStream.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                // readLine drops line breaks, so a reply of "record" and "inserted" on two lines
                // becomes "recordinserted".
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                httpURLConnection.disconnect();
            }
            return stringBuilder.toString();
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            Log.d("result;", result);
            // Exact, case-sensitive match on the server's reply text.
            if (result.equals("record inserted")) {
                Toast.makeText(getApplicationContext(), "Register successful", Toast.LENGTH_LONG).show();
                preferencesEditor.putString("mobile", mobileNumber);
                preferencesEditor.putString("name", fullName);
                // commit() writes synchronously; SplashScreen later finds "mobile" set and skips
                // the login screen.
                preferencesEditor.commit();
                startActivity(new Intent(Register.this, MainActivity.class).putExtra("text", "register"));
                finish();
                // The static LoginRegister instance is closed too, so pressing back from
                // MainActivity does not return to it.
                if (LoginRegister.instance != null)
                    LoginRegister.instance.finish();
            } else if (result.equals("")) {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Register.this, "This number is already register", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
