/*
 * Loads a list of paper years from a server each time the view is created and opens TotalPaper for
 * the tapped year. FetchYearsTask shows a blocking progress dialog and prepares the connection on
 * the main thread, posts a form body and reads the reply in the background, then parses it back on
 * the main thread. The reply is a JSON array whose entries fill three parallel lists, and the
 * label list backs the ListView. The item click handler reads the other two lists at the tapped
 * position, so the lists must stay the same length and in the same order.
 */
package app.papers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import prirono.gwalior.computergs.com.StudenteCard.R;
import prirono.gwalior.computergs.com.StudenteCard.TotalPaper;

public class PapersFragment extends Fragment {
    public Activity activity;
    public ListView listView;
    /**
     * labels, testTypeIds and years are parallel: index i in each describes the same JSON entry
     * and the same list row.
     */
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<String> testTypeIds = new ArrayList<>();
    public ArrayList<Integer> years = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.papers,container,false);
        listView = (ListView)v.findViewById(R.id.paper);
        activity = getActivity();
        // The task runs asynchronously, so until onPostExecute sets an adapter the list shows no
        // rows and cannot be clicked.
        FetchYearsTask f = new FetchYearsTask();
        f.execute();

        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long l) {
                // Position i matches the lists because labels is built from years in order; for
                // example, a reply [{"Year":"2018","Testtype_id":"5"}] gives row 0 "MP PSC 2018",
                // and tapping it sends year "2018" and test_type_id "5".
                String year =  years.get(i).toString();
                String testTypeId = testTypeIds.get(i);
                Intent intent = new Intent(getActivity(),TotalPaper.class);
                intent.putExtra("year",year);
                intent.putExtra("test_type_id",testTypeId);

                startActivity(intent);
            }
        });
        return v;
    }
    public class FetchYearsTask extends AsyncTask<Void, Void, String> {

        public HttpURLConnection httpURLConnection;
        public String postData = "";
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // Uses the activity captured in onCreateView, and setCancelable(false) keeps the
            // dialog up until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Called after show() so the custom layout replaces the content the dialog sets up
            // when it is first shown.
            progressDialog.setContentView(R.layout.progress_dialog);
            try {

                // The request body is a single form field, test_id=11.
                postData = "test_id="+11;

                URL url = new URL("https://www.papers.example/PreviousYearPapers/getYear.php");
                // openConnection only creates the connection object; nothing goes over the network
                // until doInBackground asks for its streams.
                httpURLConnection = (HttpURLConnection) url.openConnection();

            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public String doInBackground(Void... params) {
            StringBuilder response = new StringBuilder();
            try {
                // Enabling output makes HttpURLConnection send the request as a POST carrying
                // postData.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);

                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
                bufferedOutputStream.write(postData.getBytes());
                bufferedOutputStream.flush();
                bufferedOutputStream.close();

                InputStream inputStream = httpURLConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;

                // readLine drops line terminators, so the lines are joined with no separator,
                // which leaves JSON text intact.
                while ((line = bufferedReader.readLine())!=null) {
                    response.append(line);
                }
                bufferedReader.close();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                httpURLConnection.disconnect();
            }

            // On any exception the text read so far is returned, often an empty string, which
            // onPostExecute reports as no connection.
            return response.toString();
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(String result) {

            progressDialog.dismiss();
            Log.d("result:",result);
            try {

                // Throws if the reply is not a JSON array, for example an empty string, and
                // control goes to the catch below.
                JSONArray jsonArray = new JSONArray(result);
                if(jsonArray.length()==0){
                    Toast.makeText(activity,"No information available",Toast.LENGTH_SHORT).show();
                }else{
                    // a recreated view fetches again: the lists hold this answer only
                    labels.clear();
                    testTypeIds.clear();
                    years.clear();
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A Year that is not numeric makes parseInt throw, so the catch below runs
                        // and no adapter is set.
                        String year = jsonObject.getString("Year");
                        testTypeIds.add(jsonArray.getJSONObject(i).getString("Testtype_id"));
                        years.add(Integer.parseInt(year));
                    }
                    // Labels are built from years after the loop, so labels.size() always equals
                    // years.size().
                    for (int i = 0;i<years.size();i++){
                        labels.add("MP PSC "+String.valueOf(years.get(i)));
                    }
                    ArrayAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, labels);


                    listView.setAdapter(adapter);
                }

            }catch (Exception e){
                Log.d("result:",result);
                // Only an empty reply shows a toast; any other parse failure is just logged.
                if(result.equals(""))
                    Toast.makeText(activity,"No internet connection",Toast.LENGTH_SHORT).show();
            }

        }

    }

}
