/* Replaces androidx.core notification internals that MainActivity.showNotification calls under compiled names; androidx.core keeps them package-private. */
package b.g.d;

public class d_2 {
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /** Caps a notification text at 5,120 characters. */
    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
