/* Opens to MainActivity.showNotification the androidx.core notification helpers that it calls; androidx.core keeps them package-private, so this hands on to them from their package. */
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
