/*
 * Shows the chapters of one subject and opens the sheet list for a tapped chapter. onCreate takes
 * the subject id from the intent and starts LoadChaptersTask, which posts it and turns the
 * returned JSON array into parallel lists of names and ids. A tap looks up the id at the same
 * index, cuts the paper name out of the chapter name and starts ChapterTotalSheet with subject id,
 * chapter id and paper name.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Chapters extends Activity {

    public void back(View view) {
        finish();
    }


    public ProgressDialog progressDialog;
    public ListView chaptersList;
    public AdView adView;
    public AdRequest adRequest;

    public String subjectId = "";

    /**
     * Kept in step: entry i of chapterIds belongs to entry i of chapterNames, which is also row i
     * of the list, so the click handler indexes both with the tapped position.
     */
    public ArrayList<String> chapterNames = new ArrayList<>();
    public List<String> chapterIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters);

        adView = (AdView) findViewById(R.id.adview);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        chaptersList = (ListView) findViewById(R.id.chapters);

        subjectId = getIntent().getExtras().getString("subject_id");

        new LoadChaptersTask().execute();


        chaptersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String id = chapterIds.get(i);

                // The paper name is the part of the chapter name after "2019 ", or the whole name
                String[] parts = chaptersList.getItemAtPosition(i).toString().trim().split("2019 ", 2);

                Intent intent = new Intent(Chapters.this, ChapterTotalSheet.class);

                intent.putExtra("subject_id", subjectId);
                intent.putExtra("chapter_id", id);
                // ChapterTotalSheet builds its item texts from this name and splits them on it
                // again, so the same string must reach both steps.
                intent.putExtra("paper_name", parts[parts.length - 1]);


                startActivity(intent);
            }
        });
    }

    public class LoadChaptersTask extends AsyncTask {

        public HttpURLConnection connection;
        public String postData = "";

        // Before Execute
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Chapters.this);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setContentView(R.layout.progress_dialog);

            try {
                // Only the subject id is sent, unencoded, as the form body.
                postData = "subjectId=" + subjectId;

                URL url = new URL("https://www.exampapers.example/PreviousYearPapers/getChapters.php");
                connection = (HttpURLConnection) url.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            StringBuilder response = new StringBuilder();

            try {
                // setDoOutput turns the request into a POST carrying postData as its body.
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
                // Lines are appended without their breaks; if the request fails, the partial or
                // empty text is still returned.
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

                // A valid but empty array means no chapters, and the list stays empty.
                if (jsonArray.length() == 0)
                    Toast.makeText(Chapters.this, "No information available", Toast.LENGTH_SHORT).show();
                else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        // Each element needs string Name and Id fields; a missing one throws and
                        // leaves the lists partly filled with no adapter set.
                        chapterNames.add(object1.getString("Name"));
                        chapterIds.add(object1.getString("Id"));
                    }

                    ArrayAdapter adapter = new ArrayAdapter(Chapters.this, android.R.layout.simple_dropdown_item_1line, chapterNames);
                    chaptersList.setAdapter(adapter);
                }
            } catch (Exception e) {
                // Reached on malformed JSON or a failed request; only an empty reply gets a
                // message, other text is only logged.
                Log.d("result:", strings);
                if (strings.equals(""))
                    Toast.makeText(Chapters.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
        }
    }
}
