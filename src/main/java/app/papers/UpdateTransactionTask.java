/*
 * Reports a transaction's status, the student's mobile number and a date to a server as a form
 * POST. The mobile number and date are fixed when the task is constructed, but the static
 * MainActivity.status is read in onPreExecute, when execute() is called. onPreExecute builds the
 * encoded body and creates the connection, doInBackground writes the body and reads the reply, and
 * onPostExecute only logs the reply.
 */
package app.papers;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import prirono.gwalior.computergs.com.StudenteCard.MainActivity;

public class UpdateTransactionTask extends AsyncTask<Void,Void,String> {
    public HttpURLConnection connection;
    public String postData = "";
    public String studentMobile = "";
    public String date = "";
    /**
     * Values are stored as given; String.valueOf later turns a null into the text "null".
     */
    public UpdateTransactionTask(String studentMobile,String date){
        this.studentMobile = studentMobile;
        this.date = date;
    }
    @Override
    public void onPreExecute() {
        // Encoding example: a value "a b&c" is sent as "a+b%26c".
        try {
            // Values are form-encoded so they cannot add or override other parameters
            postData = "status="+ URLEncoder.encode(String.valueOf(MainActivity.status), "UTF-8")
                    +"&student_mobile="+URLEncoder.encode(String.valueOf(studentMobile), "UTF-8")
                    +"&date="+URLEncoder.encode(String.valueOf(date), "UTF-8");

            URL url = new URL("https://www.papers.example/PreviousYearPapers/UpdateTrasactionDetails.php");
            connection = (HttpURLConnection) url.openConnection();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String doInBackground(Void... params) {
        StringBuilder response = new StringBuilder();
        try {
            // Enabling output makes the request a POST carrying postData.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(connection.getOutputStream());
            bufferedOutputStream.write(postData.getBytes());
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

            InputStream inputStream = connection.getInputStream();

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;

            while ((line = bufferedReader.readLine())!=null) {
                response.append(line);
            }
        }catch (Exception e){
            // On failure the partial or empty reply is still returned and only logged.
            e.printStackTrace();
        }

        return response.toString();
    }

    @Override
    public void onProgressUpdate(Void... values) {

    }

    @Override
    public void onPostExecute(String result) {
        Log.d("result:",result);
    }

}
