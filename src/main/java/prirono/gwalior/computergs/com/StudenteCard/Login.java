/*
 * Signs a user in by mobile number and password, and can ask the server to send a forgotten
 * password. continueLogin checks the fields, stores them in mobileNumber and passwordText and
 * starts LoginTask. LoginTask posts them, reads the first JSON record of the reply and, if its
 * Mobile matches what was typed, saves mobile and name in the "local" preferences and moves to
 * MainActivity. forgetPassword's send button stores the typed number and starts SendPasswordTask.
 * Both tasks read these shared fields in onPreExecute, so they must be set before execute is
 * called.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends Activity {

    /**
     * Opened in onCreate; LoginTask writes the signed-in mobile and name through the editor.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public EditText mobile;
    public EditText pwd;
    /**
     * Shared by both tasks: the dialog and continueLogin write them, and the tasks read them when
     * building the request body.
     */
    public String mobileNumber = "";
    public String passwordText = "";

    public void forgetPassword(View view) {

        // Inflated with no parent because the dialog supplies its own container.
        final View forgetPassView = LayoutInflater.from(this).inflate(R.layout.forget_password, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        final EditText mobileField = (EditText) forgetPassView.findViewById(R.id.mobile);

        // Use the inflated layout as the dialog's custom view
        builder.setView(forgetPassView);

        // The Cancel listener does nothing; the dialog closes on a button press by itself.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };

        builder.setNegativeButton("Cancel", onClickListener);


        DialogInterface.OnClickListener onClickListener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Read when send is pressed, with no length check here, unlike continueLogin.
                mobileNumber = mobileField.getText().toString().trim();
                new SendPasswordTask().execute();
            }
        };
        builder.setPositiveButton("send", onClickListener1);

        builder.create().show();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Fills adView, mobile and pwd from the layout, so it must follow setContentView and come
        // before adView.loadAd.
        ButterKnife.bind(this);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        preferences = getSharedPreferences("local", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    public void continueLogin(View view) {
        mobileNumber = mobile.getText().toString().trim();
        passwordText = pwd.getText().toString().trim();

        String error = "";

        // The first failing check wins: "98765" gives "Invalid Mobile Number" before the password
        // is looked at; only the length of the trimmed number is checked, not its characters.
        if (mobileNumber.equals(""))
            error = "Empty Mobile";
        else if (mobileNumber.length() != 10)
            error = "Invalid Mobile Number";
        else if(passwordText.equals(""))
            error = "Empty Password";
        else {
            new LoginTask().execute();
            return;
        }

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    public AdView adView;
    public AdRequest adRequest;

    /**
     * Each forgot-password send creates a new task, since an AsyncTask can be executed only once.
     */
    public class SendPasswordTask extends AsyncTask {

        public ProgressDialog progressDialog;
        public HttpURLConnection connection;
        public String postData;

        @Override
        public void onPreExecute() {

            try {
                progressDialog = new ProgressDialog(Login.this);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_dialog);

                // The number goes into the body without URL encoding.
                postData = "mobile=" + mobileNumber;

                URL url = new URL("https://www.exampapers.example/PreviousYearPapers/sendPassword.php");
                connection = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            StringBuilder response = new StringBuilder();

            try {
                connection.setDoOutput(true);
                connection.setDoInput(true);

                BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
                outputStream.write(postData.getBytes());
                outputStream.flush();
                outputStream.close();

                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String line;
                while ((line = bufferedReader.readLine()) != null)
                    response.append(line);
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }

            return response.toString();
        }

        @Override
        public void onPostExecute(Object object) {
            String result = (String) object;

            Log.d("result:", result);
            progressDialog.dismiss();

            // The reply is matched as exact text: the one known refusal is shown as it is, an
            // empty reply means the request failed, and any other text is taken as success.
            if (result.equals("This number is not register"))
                Toast.makeText(Login.this, result, Toast.LENGTH_LONG).show();
            else if (result.equals(""))
                Toast.makeText(Login.this, "No internet connection", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(Login.this, "password send your register email check inbox or spam", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
        }
    }

    /**
     * Keeps its own dialog and connection, so each login press builds a fresh request.
     */
    public class LoginTask extends AsyncTask {

        public ProgressDialog progressDialog;
        public HttpURLConnection connection;
        public String postData;

        @Override
        public void onPreExecute() {

            try {
                progressDialog = new ProgressDialog(Login.this);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_dialog);

                // URL encoding keeps characters such as & or + in the password from being read as
                // form separators.
                postData = "mobile=" + URLEncoder.encode(mobileNumber, "UTF-8") + "&password=" + URLEncoder.encode(passwordText, "UTF-8");

                URL url = new URL("https://www.exampapers.example/PreviousYearPapers/login.php");
                connection = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            StringBuilder response = new StringBuilder();

            try {
                connection.setDoOutput(true);
                connection.setDoInput(true);

                BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
                outputStream.write(postData.getBytes());
                outputStream.flush();
                outputStream.close();

                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String line;
                while ((line = bufferedReader.readLine()) != null)
                    response.append(line);
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }

            return response.toString();
        }

        @Override
        public void onPostExecute(Object object) {
            String result = (String) object;
            progressDialog.dismiss();

            try {
                // A wrong password comes back as "[]", so getJSONObject(0) throws and the catch
                // shows "wrong password"; any non-JSON text also lands there and is shown to the
                // user.
                JSONObject object1 = new JSONArray(result).getJSONObject(0);

                String mobile = object1.getString("Mobile");
                String name = object1.getString("Name");

                // login.php answers the record only for the right password, and without it
                if (mobile.equals(mobileNumber)) {
                    // Reached only when the returned Mobile equals the typed number; a differing
                    // record leaves the screen as it is, with no message.
                    Toast.makeText(getApplicationContext(), "Login Successful", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(Login.this, MainActivity.class).putExtra("text", "login");
                    startActivity(intent);

                    // finish does not end this method, so the lines after it still run; the
                    // login-or-register screen is closed too, so going back does not lead to it.
                    finish();

                    if (LoginRegister.instance != null)
                        LoginRegister.instance.finish();

                    // commit writes both values synchronously before the method returns.
                    preferencesEditor.putString("mobile", mobile);
                    preferencesEditor.putString("name", name);
                    preferencesEditor.commit();
                }
            } catch (Exception e) {
                Log.d("result;", result);

                if (result.equals("[]"))
                    Toast.makeText(Login.this, "wrong password", Toast.LENGTH_SHORT).show();
                else if (result.equals(""))
                    Toast.makeText(Login.this, "No internet connection", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(Login.this, result, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
        }
    }
}
