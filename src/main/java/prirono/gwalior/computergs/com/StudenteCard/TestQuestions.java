/*
 * Runs a timed multiple-choice test. onCreate reads from the intent extras which paper or sheet to
 * load. QuestionsLoadTask posts those values to a server and fills questions from the JSON reply;
 * only after that is the first question drawn and the countdown started. showQuestion rebuilds the
 * view for questions[currentIndex], and the radio listener writes the user's pick back into that
 * item, so back and next only move currentIndex and redraw. submit runs when the user asks or when
 * the timer reaches zero; it counts right, wrong and skipped answers and passes them, with the
 * list, to Result.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import exam.app.data.model.question.QuestionItem;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestQuestions extends Activity {

    /**
     * Milliseconds still left. onCreate sets it to 6000000 (100 minutes), and every tick
     * overwrites it, so startTimer counts down from whatever value it holds when called.
     */
    public long timeLeft ;
    public CountDownTimer countDownTimer;
    public TextView timeText;

    /**
     * Only paper mode fills paperId, testTypeId and year, and only sheet mode fills sheetName,
     * chapterId and subjectId. The fields not filled keep these empty defaults and are still sent,
     * encoded, in the request. Nothing here changes testId, so 11 is sent as test_id.
     */
    public String paperId="", testTypeId="", year="", testId="11", sheetName = "", chapterId = "", subjectId = "", text = "";

    public LinearLayout questionContainer;

    public Button backButton, nextButton;

    /**
     * Shared state: onPostExecute fills it once, and showQuestion, the radio listener, back, next
     * and submit all read it. Each item also stores the user's pick, so answers survive moving
     * between questions.
     */
    public ArrayList<QuestionItem> questions = new ArrayList<>();
    /**
     * Index of the question on screen; back and next keep it within 0..questions.size()-1.
     */
    public int currentIndex = 0;

    public ProgressDialog progressDialog2;

    /**
     * Holds the banner. back and next cast it to RelativeLayout, so the layout view with id
     * adMobView must be one. updateTimerDisplay also passes it to submit, which does not use its
     * View argument.
     */
    public View adContainer;

    /**
     * Static and given the activity, so the timer callbacks can call it. Shows the time as mm:ss:
     * timeLeft 754000 is 754 s, which is 12 minutes 34 seconds, "12:34". Minutes are not capped at
     * 59, so the starting 6000000 shows "100:00".
     */
    public static void updateTimerDisplay(TestQuestions activity) {
        int minutes = (int) (activity.timeLeft / 1000) / 60;
        int seconds = (int) (activity.timeLeft / 1000) % 60;
        String timeTaken = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        activity.timeText.setText(timeTaken);

        // Below 10 minutes (600000 ms) the text turns red, and once the value reaches 0, as
        // onFinish sets it, the test is submitted.
        if(activity.timeLeft < 10*60*1000){
            activity.timeText.setTextColor(Color.RED);
            if(activity.timeLeft==0){
                activity.submit(activity.adContainer);
            }
        } else{
            activity.timeText.setTextColor(Color.BLACK);
        }
    }

    public final void startTimer() {
        // Initialize the countDownTimer
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                updateTimerDisplay(TestQuestions.this);
            }

            @Override
            public void onFinish() {
                // Handle the timer finishing (reached 0:00)
                timeLeft = 0;
                // This call submits the test when time runs out, through the zero check in
                // updateTimerDisplay.
                updateTimerDisplay(TestQuestions.this);
            }
        }.start();
    }


    /**
     * Precondition: countDownTimer must already exist, as it does once the questions have loaded
     * and startTimer has run, or the cancel call throws.
     */
    public void submit(View view) {
        countDownTimer.cancel();
        int right=0, wrong=0,skip=0;
        int i;
        // Example: answer "option2\nExplanation: ..." splits to "option2", so picking b
        // (selectedOption "option2") counts as right and picking a counts as wrong. An item whose
        // selectedOption is "" counts as skipped. The comparison is exact, case included.
        for(i=0; i<questions.size(); i++){
            // The answer may carry an explanation after the option key
            if(questions.get(i).answer.split
                    ("\nExplanation: ")[0].equals(questions.get(i).selectedOption))
                right++;
            else if(questions.get(i).selectedOption.equals(""))
                skip++;
            else wrong++;
        }
        Intent goResult = new Intent(TestQuestions.this, Result.class);
        goResult.putExtra("right",right);
        goResult.putExtra("wrong",wrong);
        goResult.putExtra("skip",skip);
        // After the loop i equals questions.size(), so total is the question count.
        goResult.putExtra("total",i);
        // The list goes as a Serializable extra with each item's pick, so its items must
        // serialize.
        goResult.putExtra("testQuestions", questions);

        startActivity(goResult);
        // finish removes this screen from the back stack, and onDestroy then cancels the
        // already-cancelled timer.
        finish();
    }

    /**
     * Rebuilds the whole question view for currentIndex on every call: a WebView for the text and
     * options, and four new radio buttons whose ids 1..4 and hints a..d stand for options A..D.
     */
    public void showQuestion(){
        questionContainer.removeAllViews();

        LinearLayout innerLl = new LinearLayout(this);
        LinearLayout.LayoutParams WLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WLLP.setMargins(5, 5, 5, 5);
        innerLl.setLayoutParams(WLLP);
        innerLl.setOrientation(LinearLayout.VERTICAL);

        // The question and option strings go into the HTML unchanged, so any markup in them is
        // rendered, with JavaScript turned on.
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(WLLP);
        innerLl.addView(webView);

        RadioGroup rdbtn = new RadioGroup(this);
        rdbtn.setOrientation(RadioGroup.HORIZONTAL);


        final RadioButton option_1 = new RadioButton(this);
        option_1.setTextSize(17);
        option_1.setTextColor(getResources().getColor(R.color.black));
        option_1.setId(1);
        // The hint holds the letter the listener stores; the visible label is set further down.
        option_1.setHint("a");
        rdbtn.addView(option_1);


        final RadioButton option_2 = new RadioButton(this);
        option_2.setTextColor(getResources().getColor(R.color.black));
        option_2.setTextSize(17);
        option_2.setId(2);
        option_2.setHint("b");
        rdbtn.addView(option_2);
        
        final RadioButton option_3 = new RadioButton(this);
        option_3.setTextSize(17);
        option_3.setTextColor(getResources().getColor(R.color.black));
        option_3.setId(3);
        option_3.setHint("c");
        rdbtn.addView(option_3);

        final RadioButton option_4 = new RadioButton(this);
        option_4.setTextSize(17);
        option_4.setTextColor(getResources().getColor(R.color.black));
        option_4.setId(4);
        option_4.setHint("d");
        rdbtn.addView(option_4);

        innerLl.addView(rdbtn);
        questionContainer.addView(innerLl);


        String data ="<table  width=\"100%\">\n" +
                "  <tr>" +
                "    <td></td>" +
                "    <td><h3>" + (currentIndex+1) + ".\t\t" + questions.get(currentIndex).question + "</h3></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>a.\t\t\t\t</td>\n" +
                "    <td>" + questions.get(currentIndex).optionA + "</td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>b.\t\t\t\t</td>\n" +
                "    <td>" + questions.get(currentIndex).optionB + "</td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>c.\t\t\t\t</td>\n" +
                "    <td>" + questions.get(currentIndex).optionC + "</td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>d.\t\t\t\t</td>\n" +
                "    <td>" + questions.get(currentIndex).optionD + "</td>\n" +
                "  </tr>\n" +
                "</table>";
        // loadData would read % and # in the text as URL escapes; this takes the HTML as it is
        webView.loadDataWithBaseURL(null, data, "text/html; charset=utf-8", "utf-8", null);

        // The labels are only padded letters; the option text itself is in the WebView table.
        option_1.setText("\t\ta\t\t");
        option_2.setText("\t\tb\t\t");
        option_3.setText("\t\tc\t\t");
        option_4.setText("\t\td\t\t");

        // Restores the saved pick: selectedLetter "c" gives id 3 and checks option_3, and any
        // other value leaves all four unchecked.
        String letter = questions.get(currentIndex).selectedLetter.trim();
        int checkedId;

        switch (letter){
            case "a":
                checkedId=1;
                break;
            case "b":
                checkedId=2;
                break;
            case "c":
                checkedId=3;
                break;
            case "d":
                checkedId=4;
                break;
            default:
                checkedId=-1;
        }

        switch (checkedId){
            case 1:
                option_1.setChecked(true);
                option_2.setChecked(false);
                option_3.setChecked(false);
                option_4.setChecked(false);
                break;
            case 2:
                option_1.setChecked(false);
                option_2.setChecked(true);
                option_3.setChecked(false);
                option_4.setChecked(false);
                break;
            case 3:
                option_1.setChecked(false);
                option_2.setChecked(false);
                option_3.setChecked(true);
                option_4.setChecked(false);
                break;
            case 4:
                option_1.setChecked(false);
                option_2.setChecked(false);
                option_3.setChecked(false);
                option_4.setChecked(true);
                break;
            default:
                option_1.setChecked(false);
                option_2.setChecked(false);
                option_3.setChecked(false);
                option_4.setChecked(false);
        }

        // The listener is attached only after the saved pick is restored, so restoring does not
        // write back into the item.
        rdbtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str1 = "";
                String temp = "";
                // The parameter checkedId shadows the local variable of the same name. An id
                // outside 1..4, such as -1 when the group is cleared, leaves both strings empty,
                // which submit then counts as skipped.
                switch (checkedId){
                    case 1:
                        temp = option_1.getHint().toString().trim();
                        str1 = "option1";
                        break;
                    case 2:
                        temp = option_2.getHint().toString().trim();
                        str1 = "option2";
                        break;
                    case 3:
                        temp = option_3.getHint().toString().trim();
                        str1 = "Option3";
                        break;
                    case 4:
                        temp = option_4.getHint().toString().trim();
                        str1 = "Option4";
                        break;
                }
                // Both values go into the current item: selectedLetter drives the restore above,
                // and selectedOption is what submit compares with the answer. Picking c stores "c"
                // and "Option3".
                questions.get(currentIndex).selectedLetter =temp ;
                questions.get(currentIndex).selectedOption =str1 ;

            }
        });

    }

    public void back(View view) {

        // Each call replaces the banner in adContainer with a new one.
        AdView av1 = new AdView(TestQuestions.this);
        av1.setAdSize(AdSize.BANNER);
        av1.setAdUnitId(getResources().getString(R.string.BannerId2));
        ((RelativeLayout)adContainer).removeAllViews();
        ((RelativeLayout)adContainer).addView(av1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        av1.loadAd(adRequest1);


        // Pressing back on the first question hides the back button and stays put. Otherwise next
        // is shown again, since it may have been hidden at the end, and the previous question is
        // drawn.
        if(currentIndex == 0)
            backButton.setVisibility(View.GONE);
        else {
            nextButton.setVisibility(View.VISIBLE);
            currentIndex--;
            showQuestion();
        }
    }

    /**
     * Replaces the banner, as back does, then moves one question forward.
     */
    public void next(View view) {
        AdView av1 = new AdView(TestQuestions.this);
        av1.setAdSize(AdSize.BANNER);
        av1.setAdUnitId(getResources().getString(R.string.BannerId1));
        ((RelativeLayout)adContainer).removeAllViews();
        ((RelativeLayout)adContainer).addView(av1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        av1.loadAd(adRequest1);

        // At the last index a press only hides next. With 5 questions, pressing next at index 4
        // hides it, while moving from 3 to 4 leaves it visible.
        if(currentIndex == questions.size()-1)
            nextButton.setVisibility(View.GONE);
        else {
            backButton.setVisibility(View.VISIBLE);
            currentIndex++;
            showQuestion();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_questions);

        backButton = (Button) findViewById(R.id.back);
        nextButton = (Button) findViewById(R.id.next);
        timeText = (TextView)findViewById(R.id.time);
        adContainer = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BannerId1));
        ((RelativeLayout)adContainer).addView(mAdView );
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The extras must hold "text": "paper" selects paper mode and any other value selects
        // sheet mode. The paper keys read here are the ones TotalPaper puts.
        Bundle bundle = getIntent().getExtras();
        text = bundle.getString("text").trim();
        if(text.equals("paper")) {
            testTypeId = bundle.getString("test_type_id");
            paperId = bundle.getString("paper_id");
            year = bundle.getString("year");
        } else{
            sheetName = bundle.getString("sheetName");
            chapterId = bundle.getString("chapterId");
            subjectId = bundle.getString("subjectId");
        }


        questionContainer = (LinearLayout) findViewById(R.id.ll);


        // execute runs onPreExecute at once, so the request body is built from the fields just
        // read. The reply is handled later on the main thread, after onCreate has returned.
        new QuestionsLoadTask().execute();



        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set after execute but still before startTimer, which only runs from onPostExecute once
        // onCreate has finished. 6000000 ms is 100 minutes.
        timeLeft= 6000000;
    }



    @Override
    public void onDestroy() {
        // A test left before its time is up is not submitted later
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * A raw AsyncTask, so its parameters and result are Objects; the result is always the reply
     * body as a String.
     */
    public class QuestionsLoadTask extends AsyncTask{

        public String requestBody = "";
        public HttpURLConnection connection = null;
        @Override
        public void onPreExecute() {
            //Pre execution work
            progressDialog2 = new ProgressDialog(TestQuestions.this);

            progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog2.setIndeterminate(true);
            progressDialog2.setCancelable(false);


            progressDialog2.show();
            progressDialog2.setContentView(R.layout.progress_dialog );
            try{

                 // Form-encoded body with all eight fields, each URL-encoded, so empty values go
                 // as empty parameters.
                 requestBody = "test_type_id="+ URLEncoder.encode(testTypeId, "UTF-8") +"&paper_id="+ URLEncoder.encode(paperId, "UTF-8") +"&year="+URLEncoder.encode(year, "UTF-8")+"&test_id="+URLEncoder.encode(testId, "UTF-8")+"&sheet_name="+URLEncoder.encode(sheetName, "UTF-8")+"&chapter_id="+URLEncoder.encode(chapterId, "UTF-8")+"&subject_id="+URLEncoder.encode(subjectId, "UTF-8")+"&text="+URLEncoder.encode(text, "UTF-8");
                URL url = new URL("https://www.exam-papers.example/PreviousYearPapers/getPreviousYearQues.php");
                // openConnection does not connect yet; doInBackground sets the connection up and
                // sends the body.
                connection = (HttpURLConnection) url.openConnection();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public Object doInBackground(Object[] params) {
            StringBuilder strResult = new StringBuilder();
            try{

                // Runs off the main thread. On any failure here an empty string is returned, which
                // onPostExecute reports as no connection.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // setDoOutput(true) makes HttpURLConnection send a POST, and the body is written
                // before the response is read.
                BufferedOutputStream bs = new BufferedOutputStream(connection.getOutputStream());
                bs.write(requestBody.getBytes());
                bs.flush();
                bs.close();
                InputStream input  = connection.getInputStream();

                InputStreamReader inreader = new InputStreamReader(input);
                BufferedReader bufferedreader = new BufferedReader(inreader);

                String line;
                // Lines are joined with no separator, which a JSON reply does not need.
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

            // The String from doInBackground; an empty one means the request failed.
            String result = (String)o;

            progressDialog2.dismiss();
            Log.d("result:", result);
            try{

                // An empty array or a one-element array is treated as "Coming Soon" and closes the
                // screen; only two or more entries start the test. No reply, or one that can't be
                // read, closes the screen too, so no test runs without its timer.
                JSONArray jsonArray = new JSONArray(result);
                if(jsonArray.length() == 0){
                    Toast.makeText(TestQuestions.this, "Coming Soon...", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                    if(jsonArray.length() == 1){
                        JSONObject j = jsonArray.getJSONObject(0);
                        Toast.makeText(TestQuestions.this, "Coming Soon "+j.getString("Question"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else{
                        // Every element must have Question, Option1 to Option4 and Answer, or the
                        // catch shows "Coming Soon..." and closes. Questions are added in reply
                        // order, then question 1 is drawn and the countdown begins.
                        for(int i=0; i<jsonArray.length();i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            QuestionItem t = new QuestionItem(j.getString("Question"),j.getString("Option1"),j.getString("Option2"),j.getString("Option3"),j.getString("Option4"),j.getString("Answer"));
                            questions.add(t);
                        }
                        showQuestion();
                        startTimer();
                    }
            }catch (Exception e){
                Log.d("result:",result);
                // Only an empty reply is reported as no connection; any other text that is not a
                // valid array, or an element missing a key, counts as Coming Soon.
                Toast.makeText(TestQuestions.this, result.equals("") ? "No internet connection" : "Coming Soon...", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
