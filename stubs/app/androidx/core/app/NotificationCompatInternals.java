/* Stand-in that hands MainActivity.showNotification's calls on to androidx.core helpers kept package-private. */
package androidx.core.app;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class NotificationCompatInternals {
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return NotificationCompat.Builder.limitCharSequenceLength(text);
    }

    public static Bundle writeActionAndGetExtras(Notification.Builder builder, NotificationCompat.Action action) {
        return NotificationCompatJellybean.writeActionAndGetExtras(builder, action);
    }

    public static Bundle getBundleForAction(NotificationCompat.Action action) {
        return NotificationCompatJellybean.getBundleForAction(action);
    }

    public static SparseArray<Bundle> buildActionExtrasMap(List<Bundle> actionExtrasList) {
        return NotificationCompatJellybean.buildActionExtrasMap(actionExtrasList);
    }
}
