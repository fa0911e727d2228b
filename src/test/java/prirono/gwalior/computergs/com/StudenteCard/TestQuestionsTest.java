/*
 * Drives TestQuestions through a paper against served data. PAPER holds three questions, and
 * paper() launches with extras that match all three rows. options and shown reach into the first
 * child of R.id.ll to read the radio group and the HTML given to its WebView. The tests cover
 * answering, moving back and forth with choices kept, scoring on submit, the 100-minute countdown
 * and its colour change, leaving early, and closing when a sheet yields no two usable questions.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TestQuestionsTest extends AppTest {
    /** Three questions of paper 55: the first answer carries an explanation after its key. */
    public static final String PAPER = "{'questions': ["
            + "{'PaperId': '55', 'Year': '2019', 'Testtype_id': '4', 'Question': 'Q one', 'Option1': 'A1', 'Option2': 'B1',"
            + " 'Option3': 'C1', 'Option4': 'D1', 'Answer': 'option2\\nExplanation: because'},"
            + "{'PaperId': '55', 'Year': '2019', 'Testtype_id': '4', 'Question': 'Q two', 'Option1': 'A2', 'Option2': 'B2',"
            + " 'Option3': 'C2', 'Option4': 'D2', 'Answer': 'Option3'},"
            + "{'PaperId': '55', 'Year': '2019', 'Testtype_id': '4', 'Question': 'Q three', 'Option1': 'A3', 'Option2': 'B3',"
            + " 'Option3': 'C3', 'Option4': 'D3', 'Answer': 'Option4'}]}";

    public static TestQuestions paper() throws Exception {
        // The paper id, test type and year in these extras are the same values that every PAPER
        // row carries in PaperId, Testtype_id and Year.
        return launch(TestQuestions.class, new Intent().putExtra("text", "paper")
                .putExtra("paper_id", "55").putExtra("test_type_id", "4").putExtra("year", "2019"));
    }

    public static RadioGroup options(TestQuestions test) {
        // The radio group is the second child of the first child of R.id.ll, and the WebView sits
        // at index 0 beside it. A change to that layout breaks options and shown alike.
        return (RadioGroup) ((ViewGroup) ((ViewGroup) test.findViewById(R.id.ll)).getChildAt(0)).getChildAt(1);
    }

    public static String shown(TestQuestions test) {
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) test.findViewById(R.id.ll)).getChildAt(0)).getChildAt(0);
        // This is the HTML last passed to loadDataWithBaseURL, so the checks look at the text of
        // the question currently shown.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Answers b on the first question, a on the second (wrong) and skips the third. */
    public static void answer(TestQuestions test) throws Exception {
        // Radio ids 1 to 4 stand for options a to d, so 2 picks b. That matches option2 on the
        // first question, while 1 (a) misses Option3 on the second.
        options(test).check(2);
        click(test, R.id.next);
        options(test).check(1);
        click(test, R.id.next);
    }

    @Test
    public void questionsAreAnsweredMovedThroughAndScored() throws Exception {
        serve(PAPER);
        TestQuestions test = paper();
        // Each question is numbered and tab-separated from its text, and its options are part of
        // the same HTML.
        assertTrue(shown(test).contains("1.\t\tQ one"));
        assertTrue(shown(test).contains("D1"));
        assertEquals(4, options(test).getChildCount());
        // The fourth button is labelled d, padded with tabs on both sides.
        assertEquals("\t\td\t\t", ((RadioButton) options(test).getChildAt(3)).getText().toString());
        // 100 minutes, less the milliseconds before the first tick
        assertTrue(((TextView) test.findViewById(R.id.time)).getText().toString().matches("100:00|99:59"));

        options(test).check(2);
        click(test, R.id.next);
        assertTrue(shown(test).contains("2.\t\tQ two"));
        // A question not yet visited starts with no button checked, shown as -1.
        assertEquals(-1, options(test).getCheckedRadioButtonId());
        options(test).check(1);
        // Going back restores b (2) on the first question, and going forward again restores a (1)
        // on the second, so each choice is kept per question.
        click(test, R.id.back);
        assertEquals(2, options(test).getCheckedRadioButtonId());
        click(test, R.id.next);
        assertEquals(1, options(test).getCheckedRadioButtonId());
        click(test, R.id.next);
        // This second click comes on the last question, which stays shown.
        click(test, R.id.next);
        assertTrue(shown(test).contains("3.\t\tQ three"));
        assertEquals(View.GONE, test.findViewById(R.id.next).getVisibility());
        // By the last question, exactly one view has been placed in the ad container.
        assertEquals(1, ((ViewGroup) test.findViewById(R.id.adMobView)).getChildCount());

        click(test, R.id.submit);
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // Traced: option2 is counted right despite its lower case and the explanation after the
        // newline. Option3 against a is counted wrong, and the unanswered third is counted as
        // skipped, giving 1, 1 and 1 out of 3.
        assertEquals(1, result.getIntExtra("right", -1));
        assertEquals(1, result.getIntExtra("wrong", -1));
        assertEquals(1, result.getIntExtra("skip", -1));
        assertEquals(3, result.getIntExtra("total", -1));
        assertTrue(test.isFinishing());
    }

    @Test
    public void timerTurnsRedBelowTenMinutesAndSubmitsAtZero() throws Exception {
        serve(PAPER);
        TestQuestions test = paper();
        TextView time = test.findViewById(R.id.time);
        assertEquals(Color.BLACK, time.getCurrentTextColor());
        // From 100:00, 89 min 30 s leaves about 10:30, which is still black.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89).plusSeconds(30));
        assertTrue(time.getText().toString().startsWith("10:"));
        assertEquals(Color.BLACK, time.getCurrentTextColor());
        // One more minute leaves about 09:30, and the text turns red once it is below ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(time.getText().toString().startsWith("09:"));
        assertEquals(Color.RED, time.getCurrentTextColor());
        assertFalse(test.isFinishing());
        // Ten more minutes run past the full 100, so the clock stops at 00:00 and the paper is
        // submitted without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("00:00", time.getText().toString());
        assertEquals(Result.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    @Test
    public void leftBeforeTimeIsUpIsNotSubmitted() throws Exception {
        serve(PAPER);
        ActivityController<TestQuestions> controller = Robolectric.buildActivity(TestQuestions.class, new Intent().putExtra("text", "paper")
                .putExtra("paper_id", "55").putExtra("test_type_id", "4").putExtra("year", "2019")).setup();
        settle();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Idling 101 minutes goes beyond the whole countdown, so a null below shows that the timer
        // no longer submits after the screen is left and destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(101));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void withoutTwoReadableQuestionsTheTestCloses() throws Exception {
        // There are no rows for Sheet1, a single row for Sheet2, and two rows for Sheet3, neither
        // of which has any option columns.
        serve("{'questions': [{'SubjectId': '40', 'ChapterId': '7', 'Sheet': 'Sheet2', 'Question': 'Only one'},"
                + " {'SubjectId': '40', 'ChapterId': '7', 'Sheet': 'Sheet3', 'Question': 'No options'},"
                + " {'SubjectId': '40', 'ChapterId': '7', 'Sheet': 'Sheet3', 'Question': 'No options either'}]}");
        Intent sheet = new Intent().putExtra("text", "sheet").putExtra("subjectId", "40").putExtra("chapterId", "7");
        // Each launch copies the shared sheet intent and adds only its own sheet name.
        TestQuestions test = launch(TestQuestions.class, new Intent(sheet).putExtra("sheetName", "Sheet1"));
        assertEquals("Coming Soon...", toast());
        assertTrue(test.isFinishing());
        test = launch(TestQuestions.class, new Intent(sheet).putExtra("sheetName", "Sheet2"));
        // With only one question, the toast names that question instead of showing the ellipsis.
        assertEquals("Coming Soon Only one", toast());
        assertTrue(test.isFinishing());
        test = launch(TestQuestions.class, new Intent(sheet).putExtra("sheetName", "Sheet3"));
        // Two questions without options count as unusable, just like an empty sheet.
        assertEquals("Coming Soon...", toast());
        assertTrue(test.isFinishing());
        // Once the server is stopped the request fails, and the failure is reported as a lost
        // connection.
        server.stop();
        test = launch(TestQuestions.class, new Intent(sheet).putExtra("sheetName", "Sheet2"));
        assertEquals("No internet connection", toast());
        assertTrue(test.isFinishing());
    }
}
