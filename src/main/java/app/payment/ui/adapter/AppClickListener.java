/*
 * Starts the adapter's shared payment intent in the app that was tapped.
 */
package app.payment.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * It manages click actions for individual item.
 */
public class AppClickListener implements View.OnClickListener {

    public final ResolveInfo info;
    public final AppListAdapter adapter;

    public AppClickListener(@NonNull AppListAdapter adapter, ResolveInfo info) {
        this.adapter = adapter;
        this.info = info;
    }


    @Override
    public void onClick(View v) {
        // This is the adapter's own Intent object, not a copy, so each tap overwrites its target
        // package and the last tap wins.
        Intent intent = adapter.intent;
        // Limits the intent to the tapped app; the result comes back to the activity's
        // onActivityResult with request code 4400, which the handler there must match.
        intent.setPackage(info.activityInfo.packageName);

        ((Activity) adapter.context).startActivityForResult(intent, 4400);
    }
}
