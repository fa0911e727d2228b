/* Replaces androidx.core notification internals that MainActivity.showNotification calls under compiled names; androidx.core keeps them package-private. */
package b.g.d;

import android.app.PendingIntent;
import android.os.Bundle;

/** A notification action. */
public class c_2 {
    public Bundle a;
    public f[] b;
    public boolean d;
    public int f;
    public int g;
    public CharSequence h;
    public PendingIntent i;
    public boolean showsUserInterface = true;

    /** Whether the action shows a user interface. */
    public boolean a() {
        return showsUserInterface;
    }
}
