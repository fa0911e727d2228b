package exam.app.data.model.question;

import java.io.Serializable;

/**
 * One question of a test with its four options, the answer key and the user's choice. It travels
 * from TestQuestions to Result inside an Intent.
 */
public class QuestionItem implements Serializable {
    /**
     * Every field is a String and so Serializable, which lets a whole item go into an Intent
     * extra; a field that is not Serializable would break that.
     */
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String answer;
    // the answer key the user chose ("option1" to "Option4") and its letter (a to d); empty when skipped
    public String selectedOption = "";
    public String selectedLetter = "";

    /**
     * Both selected fields start empty, so a new item counts as skipped until a choice is set.
     */
    public QuestionItem(String question, String optionA, String optionB, String optionC, String optionD, String answer) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
    }
}
