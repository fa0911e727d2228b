/*
 * Binds a list of answered questions to result cards in a RecyclerView. For each position,
 * onBindViewHolder renders the question and its four options as an HTML table in a WebView and
 * marks the card Right, Skiped or Wrong by comparing the chosen option with the answer key. It
 * also stores that key in the button's hint. The holder's click listener later reads the hint back
 * and shows it in a dialog, so the hint is the only link between binding and the click.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import exam.app.data.model.question.QuestionItem;

import java.util.List;

public class CardAdapterForTestResult extends RecyclerView.Adapter<CardAdapterForTestResult.ResultViewHolder> {

    /**
     * Read on every bind, and getItemCount calls size on it, so an adapter made with the
     * no-argument constructor needs results and context set before the list lays out.
     */
    public List<QuestionItem> results;
    public Context context;

    public CardAdapterForTestResult() {}

    public CardAdapterForTestResult(List<QuestionItem> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createResultHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder resultViewHolder, int pos) {
        QuestionItem result = results.get(pos);
        // Positions start at 0, so the card at position 2 is numbered 3.
        int questionNumber = pos + 1;
        resultViewHolder.answerButton.setHint(questionNumber+"");

        // loadData would read % and # in the text as URL escapes; this takes the HTML as it is
        resultViewHolder.webView.loadDataWithBaseURL(null, "<table  width=\"100%\">\n" +
                "  <tr>" +
                "    <td></td>" +
                "    <td><h3>"+questionNumber+".\t\t"+ result.question +"</h3></td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>a.\t\t\t\t</td>\n" +
                "    <td>"+ result.optionA +"</td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>b.\t\t\t\t</td>\n" +
                "    <td>"+ result.optionB +"</td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>c.\t\t\t\t</td>\n" +
                "    <td>"+ result.optionC +"</td>\n" +
                "  </tr>\n" +
                "  <tr>\n" +
                "    <td>d.\t\t\t\t</td>\n" +
                "    <td>"+ result.optionD +"</td>\n" +
                "  </tr>\n" +
                "</table>","text/html; charset=utf-8", "utf-8", null);

        String correctAns = result.answer;

        // The button's hint carries the correct answer shown by its click listener
        resultViewHolder.answerButton.setHint(correctAns);

        String userAns = result.selectedOption;

        // scored as submit scores it: the key before any explanation
        if (correctAns.split("\nExplanation: ")[0].equals(userAns)) {
            resultViewHolder.answerText.setText("Right");
            resultViewHolder.answerText.setTextColor(Color.GREEN);
        } else if (userAns.equals("")) {
            resultViewHolder.answerText.setText("Skiped");
            resultViewHolder.answerText.setTextColor(Color.BLUE);
        } else {
            resultViewHolder.answerText.setText("Wrong");
            resultViewHolder.answerText.setTextColor(Color.RED);
        }

        resultViewHolder.answerText.setInputType(pos);
    }

    public ResultViewHolder createResultHolder(ViewGroup parent) {

        // Passing parent with attachToRoot false lets the layout's size parameters apply while the
        // RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardapterfor_test_result, parent, false);
        return new ResultViewHolder(view);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public WebView webView;
        public TextView answerText;
        public Button answerButton;

        public ResultViewHolder(View view) {

            super(view);

            // Settings are applied once per holder, so each card the RecyclerView reuses keeps
            // them across binds.
            webView = view.findViewById(R.id.b);

            WebSettings settings = webView.getSettings();

            settings.setJavaScriptEnabled(true);

            settings.setDefaultTextEncodingName("utf-8");

            // With a plain WebViewClient set, links followed inside the card load in this WebView
            // instead of being handed to another app.
            WebViewClient viewClient = new WebViewClient();

            webView.setWebViewClient(viewClient);

            answerText = view.findViewById(R.id.ans);
            answerButton = view.findViewById(R.id.video);

            answerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String sol = ((Button) view).getHint().toString();
                    // Exact, case-sensitive matches on option keys become a readable label; any
                    // other hint, such as a key followed by an explanation, is shown as it is.
                    if (sol.equals("option1"))
                        sol = "Option A";
                    else if (sol.equals("option2"))
                        sol = "Option B";
                    else if (sol.equals("Option3"))
                        sol = "Option C";
                    else if (sol.equals("Option4"))
                        sol = "Option D";

                    // The dialog is built on the adapter's context, not the clicked view's, so
                    // that context must be able to show a window.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(sol);

                    AlertDialog dialog = builder.create();
                    dialog.setTitle("Answer");
                    dialog.show();
                }
            });
        }
    }
}
