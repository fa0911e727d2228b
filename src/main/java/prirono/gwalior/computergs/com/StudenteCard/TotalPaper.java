/*
 * Lists the papers for one year and test type and opens the chosen one as a test. onCreate reads
 * year and test_type_id and starts PaperListLoadTask, which posts them to the server. The reply
 * fills paperNames and paperIds, which back the list view. Tapping row n sends paperIds[n] to
 * TestQuestions, with the same year and type and text "paper".
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TotalPaper extends Activity {

    /**
     * Read from the extras, sent in the request and passed on to TestQuestions.
     */
    public String year="", testTypeId="";

    public AdView adView;
    public AdRequest adRequest;
    public ProgressDialog progressDialog2;

    /**
     * Parallel lists: index i of both comes from the same reply element, so a list position maps
     * straight to its Id.
     */
    public ArrayList<String> paperNames = new ArrayList<>();
    public ArrayList<String> paperIds = new ArrayList<>();

    public ListView paperListView;



    public void back(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_paper);

        Bundle bundle = getIntent().getExtras();
        year = bundle.getString("year");
        testTypeId = bundle.getString("test_type_id");

        // The reply is handled only after onCreate returns, so paperListView is set by then even
        // though it is looked up below.
        new PaperListLoadTask().execute();

        adView = (AdView)findViewById(R.id.adview);


        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        paperListView = (ListView)findViewById(R.id.lv);
        paperListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes paperIds, which works because the adapter shows paperNames in
                // the same order.
                String paperId = paperIds.get(position);
                Intent goQuest = new Intent(TotalPaper.this, prirono.gwalior.computergs.com.StudenteCard.TestQuestions.class);
                goQuest.putExtra("paper_id",paperId);
                goQuest.putExtra("test_type_id",testTypeId);
                goQuest.putExtra("year",year);
                // "paper" makes TestQuestions read paper_id, test_type_id and year instead of the
                // sheet extras.
                goQuest.putExtra("text","paper");
                startActivity(goQuest);
            }
        });
    }

    public class PaperListLoadTask extends AsyncTask {

        public String requestBody = "";
        public HttpURLConnection connection = null;
        @Override
        public void onPreExecute() {
            //Pre execution work
            progressDialog2 = new ProgressDialog(TotalPaper.this);

            progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog2.setIndeterminate(true);
            progressDialog2.setCancelable(false);


            progressDialog2.show();
            progressDialog2.setContentView(R.layout.progress_dialog );

            try{
                // Unlike the test request, these values go in as they are, not URL-encoded.
                // test_id is fixed at 11, the same value TestQuestions sends.
                requestBody = "Year="+ year +"&test_type_id="+ testTypeId +"&test_id=11";
                URL url = new URL("https://www.exam-papers.example/PreviousYearPapers/getPaperName.php");
                connection = (HttpURLConnection) url.openConnection();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public Object doInBackground(Object[] params) {
            StringBuilder strResult = new StringBuilder();

            try{

                // Same POST flow as the test loader: any failure is printed and whatever was read
                // so far, usually nothing, is returned.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                BufferedOutputStream bs = new BufferedOutputStream(connection.getOutputStream());
                bs.write(requestBody.getBytes());
                bs.flush();
                bs.close();
                InputStream input  = connection.getInputStream();

                InputStreamReader inreader = new InputStreamReader(input);
                BufferedReader bufferedreader = new BufferedReader(inreader);

                String line;
                while((line = bufferedreader.readLine())!=null){
                    strResult.append(line);
                }
                bufferedreader.close();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                connection.disconnect();
            }
            return strResult.toString();
        }

        @Override
        public void onProgressUpdate(Object[] values) {
        }

        @Override
        public void onPostExecute(Object o) {

            String result = (String)o;

            progressDialog2.dismiss();
            try{

                JSONArray jsonArray = new JSONArray(result);
                // An empty array shows a message and leaves the list empty; this screen stays
                // open, unlike the test screen.
                if(jsonArray.length() == 0){
                    Toast.makeText(TotalPaper.this, "No sheet available", Toast.LENGTH_SHORT).show();
                }
                else{
                    for(int i=0; i<jsonArray.length();i++){
                        JSONObject j = jsonArray.getJSONObject(i);
                        paperNames.add(j.getString("Paper"));
                        paperIds.add(j.getString("Id"));
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                            (TotalPaper.this, android.R.layout.simple_dropdown_item_1line, paperNames);
                    paperListView.setAdapter(arrayAdapter);
                }
            }catch (Exception e){
                Log.d("result:",result);
                // Only an empty reply gets a message; an unreadable one is logged and the list
                // stays empty.
                if(result.equals(""))
                    Toast.makeText(TotalPaper.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
