/*
 * Shows, as a modal bottom sheet, the apps (ResolveInfo entries) that can handle a payment intent.
 * The caller passes in the app list, the intent and a listener for the cancel button. onCreateView
 * inflates the layout and disables cancelling, so the cancel button is the only way to close the
 * sheet. onActivityCreated then gives the RecyclerView an AppListAdapter that shares the same
 * intent, and tapping a row starts that intent in the chosen app.
 */
package app.payment.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.R;
import app.payment.ui.adapter.AppListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * A bottom sheet dialog fragment that shows a list of UPI apps as modal bottomsheet.
 */
public class AppsBottomSheet extends BottomSheetDialogFragment {

    public List<ResolveInfo> apps;
    public Intent intent;
    public RecyclerView recyclerView;
    public AppListAdapter adapter;

    /**
     * Attached to the cancel button in onCreateView; because of setCancelable(false), that button
     * is the only way to close the sheet.
     */
    public final View.OnClickListener cancelListener;

    public AppsBottomSheet(@NonNull List<ResolveInfo> apps, @NonNull Intent intent,
                           @NonNull View.OnClickListener cancelListener) {
        this.apps = apps;
        this.intent = intent;
        this.cancelListener = cancelListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.apps_bottomsheet, viewGroup, false);
        // Blocks closing the sheet with the back button or by tapping outside it.
        setCancelable(false);

        recyclerView = view.findViewById(R.id.recycler_view);

        // Adding onClick Listener to the close bottomsheet button.
        view.findViewById(R.id.cancelPaymentButton).setOnClickListener(cancelListener);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By this point onCreateView has run, so recyclerView is set.
        FragmentActivity activity = getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The activity is passed as the adapter's context because AppClickListener casts that
        // context to Activity to start the chosen app.
        adapter = new AppListAdapter(getActivity(), apps, intent);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getTheme() {
        // Applies the sheet's own dialog style instead of the default bottom sheet theme.
        return R.style.BottomSheetDialogTheme;
    }
}
