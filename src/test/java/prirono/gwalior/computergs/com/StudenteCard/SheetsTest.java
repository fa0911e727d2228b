/*
 * Follows the paid sheets path. The test tab of MainActivity lists one subject; an unpaid user is
 * sent to Payment, while a paid user goes on to Chapters, then ChapterTotalSheet, then
 * TestQuestions. testTab opens MainActivity, switches to the test tab and checks its first row,
 * and pick and item come from PapersTest.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static prirono.gwalior.computergs.com.StudenteCard.PapersTest.item;
import static prirono.gwalior.computergs.com.StudenteCard.PapersTest.pick;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class SheetsTest extends AppTest {
    public MainActivity testTab() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("text", "already"));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.test);
        settle();
        // PSC FLT 2019 is the row every test here starts from.
        assertEquals("PSC FLT 2019", item(main, R.id.test, 0));
        return main;
    }

    @Test
    public void unpaidUserIsSentToPayment() throws Exception {
        serve("{}");
        MainActivity main = testTab();
        recreateView(main, R.id.setLayout);
        // Recreating the fragment view keeps a single row instead of adding a second one.
        assertEquals(1, ((ListView) main.findViewById(R.id.test)).getCount());
        pick(main, R.id.test, 0);
        // With no success transaction seeded, picking the row opens Payment instead of Chapters.
        assertEquals(Payment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidUserGoesFromChapterToSortedSheetsToQuestions() throws Exception {
        serve("{'transactions': [{'Mobile': '1', 'Status': 'success'}],"
                + " 'chapters': [{'SubjectId': '40', 'Id': '7', 'Name': 'PSC FLT 2019 History'}, {'SubjectId': '41', 'Id': '8', 'Name': 'Other'}],"
                + " 'sheets': [{'SubjectId': '40', 'ChapterId': '7', 'sheet': 'Sheet12'}, {'SubjectId': '40', 'ChapterId': '7', 'sheet': 'Sheet41'},"
                + " {'SubjectId': '40', 'ChapterId': '7', 'sheet': 'Sheet3'}, {'SubjectId': '40', 'ChapterId': '7', 'sheet': 'Sheet40'}]}");
        MainActivity main = testTab();
        pick(main, R.id.test, 0);
        Chapters chapters = (Chapters) follow(main);
        // Subject id 40 comes from the test tab row that was picked, so only the chapter with that
        // SubjectId is listed.
        assertEquals("40", chapters.subjectId);
        assertEquals(1, ((ListView) chapters.findViewById(R.id.chapters)).getCount());

        pick(chapters, R.id.chapters, 0);
        ChapterTotalSheet sheets = (ChapterTotalSheet) follow(chapters);
        // The chapter name loses its leading PSC FLT 2019 to become the paper name.
        assertEquals("History", sheets.paperName);
        ListView list = sheets.findViewById(R.id.chapters);
        // Three of the four sheet rows are listed, in numeric order 3, 12, 40 instead of the text
        // order 12, 3, 40, each shown as the paper name plus its number.
        assertEquals(3, list.getCount());
        assertEquals("History 3", item(sheets, R.id.chapters, 0));
        assertEquals("History 12", item(sheets, R.id.chapters, 1));
        assertEquals("History 40", item(sheets, R.id.chapters, 2));

        pick(sheets, R.id.chapters, 1);
        Intent questions = shadowOf(sheets).getNextStartedActivity();
        assertEquals(TestQuestions.class.getName(), questions.getComponent().getClassName());
        assertEquals("sheet", questions.getStringExtra("text"));
        // Row 1 is History 12, so the raw sheet name Sheet12 is passed on together with the
        // chapter and subject ids.
        assertEquals("Sheet12", questions.getStringExtra("sheetName"));
        assertEquals("7", questions.getStringExtra("chapterId"));
        assertEquals("40", questions.getStringExtra("subjectId"));
    }

    @Test
    public void chapterNameWithoutYearOrWithBracketsOpensItsSheets() throws Exception {
        serve("{'chapters': [{'SubjectId': '40', 'Id': '9', 'Name': 'Polity (Part 1)'}],"
                + " 'sheets': [{'SubjectId': '40', 'ChapterId': '9', 'sheet': 'Sheet5'}]}");
        // Opened directly with the extras that MainActivity would send.
        Chapters chapters = launch(Chapters.class, new Intent().putExtra("subject_id", "40").putExtra("text", "sheet"));
        pick(chapters, R.id.chapters, 0);
        ChapterTotalSheet sheets = (ChapterTotalSheet) follow(chapters);
        // A name with no year prefix and with brackets is kept whole as the paper name.
        assertEquals("Polity (Part 1)", sheets.paperName);
        pick(sheets, R.id.chapters, 0);
        assertEquals("Sheet5", shadowOf(sheets).getNextStartedActivity().getStringExtra("sheetName"));
    }

    @Test
    public void emptyChaptersAndSheetsAreSaid() throws Exception {
        serve("{}");
        launch(Chapters.class, new Intent().putExtra("subject_id", "40").putExtra("text", "sheet"));
        assertEquals("No information available", toast());
        launch(ChapterTotalSheet.class, new Intent().putExtra("subject_id", "40").putExtra("chapter_id", "7").putExtra("paper_name", "History"));
        // An empty sheets table gives a coming soon toast, not the no-information toast that
        // Chapters shows.
        assertEquals("coming soon...", toast());
    }
}
