/*
 * Lists the numbered sheets of one chapter and opens the test for a tapped sheet. onCreate reads
 * the subject id, chapter id and paper name from the launching intent, then starts LoadSheetsTask.
 * The task posts the two ids, turns the returned JSON array into sheet numbers, sorts them and
 * fills the list with "<paper name> <number>" items. A tap splits the paper name back off the item
 * and starts TestQuestions with the sheet name and both ids, so paperName must be set before the
 * task or the listener runs.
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
import java.util.Collections;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class ChapterTotalSheet extends Activity {

    public void back(View view) {
        finish();
    }

    public ProgressDialog progressDialog;
    public ListView sheetList;
    public AdView adView;
    public AdRequest adRequest;

    /**
     * Chapters supplies these under subject_id, chapter_id and paper_name; getExtras gives null if
     * the intent carries no extras, and the calls below then throw.
     */
    public String subjectId = "", chapterId = "", paperName;

    /**
     * Filled once by LoadSheetsTask; sheetNames holds only numbers up to 40, in ascending order,
     * and backs the list adapter.
     */
    public ArrayList<Integer> sheetNumbers = new ArrayList<>();
    public ArrayList<String> sheetNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_total_sheet);

        adView = (AdView) findViewById(R.id.adview);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        sheetList = (ListView) findViewById(R.id.chapters);

        subjectId = getIntent().getExtras().getString("subject_id");
        chapterId = getIntent().getExtras().getString("chapter_id");
        paperName = getIntent().getExtras().getString("paper_name");

        new LoadSheetsTask().execute();

        sheetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Items read "<paper name> <number>"; the number picks the sheet
                String[] parts = ((String) sheetList.getItemAtPosition(i)).split(Pattern.quote(paperName + " "));
                Intent intent = new Intent(ChapterTotalSheet.this, TestQuestions.class);
                intent.putExtra("sheetName", "Sheet" + parts[1]);
                intent.putExtra("chapterId", chapterId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("text", "sheet");
                startActivity(intent);
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so the
     * connection opened in onPreExecute reaches the background step through this field.
     */
    public class LoadSheetsTask extends AsyncTask {

        public HttpURLConnection connection;
        public String postData = "";

        // Before Execute
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(ChapterTotalSheet.this);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setContentView(R.layout.progress_dialog);

            try {
                // The ids go into the form body as they are, without URL encoding.
                postData = "subject_id=" + subjectId + "&chapter_id=" + chapterId;

                URL url = new URL("https://www.exampapers.example/tutor/getChapterSheets.php");
                connection = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            StringBuilder response = new StringBuilder();

            try {
                // setDoOutput makes HttpURLConnection send the request as a POST carrying postData
                // as its body.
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
                // readLine drops line breaks, so a multi-line reply is joined into one string; on
                // failure whatever was read, often nothing, is returned.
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
            String strings = (String) object;
            progressDialog.dismiss();

            try {
                JSONArray jsonArray = new JSONArray(strings);
                // A valid but empty array means the chapter has no sheets yet, and the list is
                // left without an adapter.
                if (jsonArray.length() == 0)
                    Toast.makeText(ChapterTotalSheet.this, "coming soon...", Toast.LENGTH_SHORT).show();
                else {
                    // Sheet names look like "Sheet<number>"
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String sheet = jsonArray.getJSONObject(i).getString("sheet");
                        // For "Sheet12" the split gives "" and "12", so 12 is stored; a name
                        // without a number after "Sheet" throws and ends in the catch with no list
                        // shown.
                        String[] sparts = sheet.split("Sheet");
                        sheetNumbers.add(Integer.parseInt(sparts[1]));
                    }

                    // Sorting integers puts 9 before 10, where text order would put "Sheet10"
                    // first.
                    Collections.sort(sheetNumbers);

                    for (int i = 0; i < sheetNumbers.size(); i++) {
                        int k = sheetNumbers.get(i);
                        // Sheets numbered above 40 are left out of the list.
                        if (k <= 40) {
                            sheetNames.add(paperName + " " + String.valueOf(sheetNumbers.get(i)));
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(ChapterTotalSheet.this, android.R.layout.simple_dropdown_item_1line, sheetNames);
                    sheetList.setAdapter(arrayAdapter);
                }
            } catch (Exception e) {
                // Bad JSON lands here too; only an empty reply, the result of a failed request,
                // gets a message.
                Log.d("result:", strings);
                if (strings.equals(""))
                    Toast.makeText(ChapterTotalSheet.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
        }
    }
}
