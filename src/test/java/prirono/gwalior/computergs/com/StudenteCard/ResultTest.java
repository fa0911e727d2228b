/*
 * Checks the Result screen reached by submitting the paper that TestQuestionsTest sets up and
 * answers: the attempt, right, wrong and skip counts, one card per question with its verdict, and
 * the dialog each card's button opens.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ResultTest extends AppTest {
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCountsAndOneMarkedCardAQuestion() throws Exception {
        serve(TestQuestionsTest.PAPER);
        TestQuestions test = TestQuestionsTest.paper();
        TestQuestionsTest.answer(test);
        click(test, R.id.submit);
        Result result = (Result) follow(test);

        // Three questions in all: two attempted (one right, one wrong) and one skipped.
        assertEquals("Total Attempt=2", ((TextView) result.findViewById(R.id.total)).getText().toString());
        assertEquals("Right=1", ((TextView) result.findViewById(R.id.right)).getText().toString());
        assertEquals("Wrong=1", ((TextView) result.findViewById(R.id.wrong)).getText().toString());
        assertEquals("Skip=1", ((TextView) result.findViewById(R.id.skip)).getText().toString());

        RecyclerView cards = result.findViewById(R.id.my_recycler_view);
        cards.measure(0, 0);
        // Tall enough that all three cards are laid out and have view holders.
        cards.layout(0, 0, 1000, 5000);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("Right", text(cards, 0, R.id.ans));
        assertEquals("Wrong", text(cards, 1, R.id.ans));
        assertEquals("Skiped", text(cards, 2, R.id.ans));

        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video).performClick();
        // The card's video button opens a dialog with an option's text: Option C for the wrong
        // card and Option D for the skipped one.
        assertEquals("Option C", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.video).performClick();
        assertEquals("Option D", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(result, R.id.end);
        // The end button finishes Result.
        assertTrue(result.isFinishing());
    }
}
