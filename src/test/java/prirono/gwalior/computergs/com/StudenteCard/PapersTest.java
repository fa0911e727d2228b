/*
 * Follows the previous-year papers path: the year list MainActivity shows, TotalPaper for one
 * year, and the intent a paper sends to TestQuestions. pick clicks a list row and settles, while
 * item reads a row's adapter text; SheetsTest reuses both helpers.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class PapersTest extends AppTest {
    public static void pick(Activity activity, int list, int position) throws InterruptedException {
        ListView view = activity.findViewById(list);
        // No row view is passed, so only the position reaches the click listener.
        view.performItemClick(null, position, 0);
        settle();
    }

    public static String item(Activity activity, int list, int position) {
        return ((ListView) activity.findViewById(list)).getAdapter().getItem(position).toString();
    }

    @Test
    public void yearOpensItsPapersAndAPaperOpensItsQuestions() throws Exception {
        // The list shows two of these three year rows, the second being 2019; TotalPaper then
        // filters by the test type 4 that comes from that row.
        serve("{'years': [{'TestId': '11', 'Year': '2018', 'Testtype_id': '3'}, {'TestId': '11', 'Year': '2019', 'Testtype_id': '4'},"
                + " {'TestId': '12', 'Year': '2020', 'Testtype_id': '4'}],"
                + " 'papers': [{'TestId': '11', 'Year': '2019', 'Testtype_id': '4', 'Id': '55', 'Paper': 'Paper II'},"
                + " {'TestId': '11', 'Year': '2019', 'Testtype_id': '3', 'Id': '56', 'Paper': 'Other type'}]}");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("text", "already"));
        assertEquals(2, ((ListView) main.findViewById(R.id.paper)).getCount());
        assertEquals("MP PSC 2019", item(main, R.id.paper, 1));
        // Recreating the fragment view must not duplicate the rows, so the count stays at two.
        recreateView(main, R.id.setLayout);
        assertEquals(2, ((ListView) main.findViewById(R.id.paper)).getCount());

        pick(main, R.id.paper, 1);
        TotalPaper papers = (TotalPaper) follow(main);
        assertEquals("2019", papers.year);
        // Of the two 2019 papers, only the one whose test type matches the picked year row, 4, is
        // listed.
        assertEquals(1, ((ListView) papers.findViewById(R.id.lv)).getCount());
        assertEquals("Paper II", item(papers, R.id.lv, 0));

        pick(papers, R.id.lv, 0);
        Intent questions = shadowOf(papers).getNextStartedActivity();
        assertEquals(TestQuestions.class.getName(), questions.getComponent().getClassName());
        // The paper path marks the intent with text paper and passes the paper id, the test type
        // and the year.
        assertEquals("paper", questions.getStringExtra("text"));
        assertEquals("55", questions.getStringExtra("paper_id"));
        assertEquals("4", questions.getStringExtra("test_type_id"));
        assertEquals("2019", questions.getStringExtra("year"));
    }

    @Test
    public void emptyAnswersAreSaid() throws Exception {
        serve("{}");
        launch(MainActivity.class, new Intent().putExtra("text", "already"));
        // An empty server makes each list say, in a toast, that it has nothing to show.
        assertEquals("No information available", toast());
        launch(TotalPaper.class, new Intent().putExtra("year", "2019").putExtra("test_type_id", "4"));
        assertEquals("No sheet available", toast());
    }
}
