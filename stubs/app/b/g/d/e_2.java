/* Replaces androidx.core notification internals that MainActivity.showNotification calls under compiled names; androidx.core keeps them package-private. */
package b.g.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class e_2 {
    /** Adds the action to the builder and returns the action's extras. */
    public static Bundle a(Notification.Builder builder, c_2 action) {
        builder.addAction(action.g, action.h, action.i);
        Bundle extras = action.a != null ? new Bundle(action.a) : new Bundle();
        extras.putBoolean("android.support.allowGeneratedReplies", action.d);
        return extras;
    }

    /** The action as a Bundle: its icon, title, intent and extras. */
    public static Bundle a(c_2 action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.g);
        bundle.putCharSequence("title", action.h);
        bundle.putParcelable("actionIntent", action.i);
        bundle.putBundle("extras", action.a);
        return bundle;
    }

    /** The non-null extras by their index, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> extrasList) {
        SparseArray<Bundle> array = null;
        for (int i = 0; i < extrasList.size(); i++) {
            Bundle extras = extrasList.get(i);
            if (extras != null) {
                if (array == null) {
                    array = new SparseArray<Bundle>();
                }
                array.put(i, extras);
            }
        }
        return array;
    }
}
