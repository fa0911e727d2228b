/*
 * Binds each ResolveInfo to a row showing the app's label and icon, both loaded through the
 * PackageManager. Each bound row gets an AppClickListener that holds this adapter and reads its
 * public context and intent fields when tapped. The context must be an Activity, because the
 * listener casts it to start the intent for a result.
 */
package app.payment.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.R;

import java.util.List;

/**
 * An {@link RecyclerView.Adapter} implementation that shows a list of UPI apps.
 */
public class AppListAdapter extends RecyclerView.Adapter  {

    /**
     * The constructor stores the caller's list reference directly, so getItemCount reflects that
     * same list.
     */
    public List<ResolveInfo> apps;
    public Context context;
    public Intent intent;

    public AppListAdapter(Context context, List<ResolveInfo> resolveInfoList, Intent intent) {
        this.context = context;
        this.apps = resolveInfoList;
        this.intent = intent;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        final ResolveInfo info = apps.get(position);
        // loadLabel returns a CharSequence; String.valueOf turns it into text for the row.
        String appName = String.valueOf(info.loadLabel(context.getPackageManager()));
        Drawable appLogo = info.loadIcon(context.getPackageManager());
        viewHolder.nameView.setText(appName);
        viewHolder.iconView.setImageDrawable(appLogo);

        // A new listener is set on every bind because recycled holders are reused for other
        // positions and would otherwise keep the old app.
        viewHolder.itemView.setOnClickListener(new AppClickListener(this, info));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per holder so that binding does not repeat
     * findViewById.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.appIconView);
            nameView = itemView.findViewById(R.id.appNameView);
        }
    }
}
