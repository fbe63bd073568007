/*
 * Shows a dismissible popup with the details of a water bill. It uses one of two bodies: a text
 * message, or a list of pending bill items. Everything is built in onCreateDialog. That method
 * inflates the layout, looks up the views, styles the window, and then fills the content from the
 * fragment arguments. Tapping OK only notifies the optional listener, so the caller has to close
 * the popup itself through closeDialog().
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.PartialStatementItem;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;

import java.util.ArrayList;

public class DiyaloKhanepaniDetailsPopUpDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvOk, title, tvBillDescription;
    /**
     * Optional. If it has not been set when OK is tapped, the tap does nothing.
     */
    private DiyaloBillsPopup listener;
    private RelativeLayout rootContainer;
    private DiyaloKhanepaniBillRecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView rvDueBill;
    private LinearLayout llMesageContainer, llPendingBillContainer;
    /**
     * Filled from the arguments in showDetails() and handed to the adapter only on the
     * pending-bill path.
     */
    ArrayList<PartialStatementItem> dueBillArrayList;
    Dialog dialog;
    String dueBill;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getActivity() is used without a null check, so this only works while the fragment is
        // attached.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // The layout is inflated with a null parent because the AlertDialog takes it as its
        // content view.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_popup_diyalo_khanepani_customer_details, null);

        alertDialogBuilder.setView(v);

        // Back presses and taps outside the popup dismiss it.
        setCancelable(true);

        rootContainer = v.findViewById(R.id.rl_diyalo_bill_dialog_root_container);
        title = v.findViewById(R.id.tv_title);
        tvBillDescription = v.findViewById(R.id.tv_diyalo_bill_description);
        rvDueBill = v.findViewById(R.id.diyaloBillRecyclerView);
        llMesageContainer = v.findViewById(R.id.ll_message_container);
        llPendingBillContainer = v.findViewById(R.id.ll_pending_bill_container);
        tvOk = v.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        // The dialog must be created before its window can be styled. Creating it here also makes
        // getWindow() available.
        dialog = alertDialogBuilder.create();

        // If the window is null, the styling is skipped and the dialog is still returned without
        // it.
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.generic_dialog_primary_v2_bg);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } catch (NullPointerException e) {

        }
        // This runs after all the findViewById calls, because showDetails() writes into those
        // views.
        showDetails();
        noActionOnClick();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * setOnClickListener makes the root clickable even with a null listener. Taps on the container
     * are therefore consumed with no action and do not reach anything behind it.
     */
    private void noActionOnClick() {
        rootContainer.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // OK does not dismiss the popup. The listener decides what happens next.
        if (v.getId() == R.id.tv_ok) {
            if (listener != null) {
                listener.onPositiveButtonClicked();
            }
        }

    }

    /**
     * The boolean under "isDueBill" chooses the body. For example, if it is false, the message
     * container becomes visible and shows dueBill. If it is true, the pending-bill container
     * becomes visible and the list is built. The title is the same in both cases.
     */
    private void showDetails() {
        Bundle details = getArguments();
        if (details != null) {
            dueBill = details.getString("isDueBill");
            dueBillArrayList = details.getParcelableArrayList("keyWorldLinkBill");
        }
        if (!details.getBoolean("isDueBill")) {
            title.setText("Community Water Bill Details");
            llMesageContainer.setVisibility(View.VISIBLE);
            tvBillDescription.setText(dueBill);
        } else {
            title.setText("Community Water Bill Details");
            llPendingBillContainer.setVisibility(View.VISIBLE);
            prepareDueBillView();
        }
    }

    /**
     * The adapter is attached before setData so that the list shows the items as soon as they
     * arrive. A divider is added under each row.
     */
    private void prepareDueBillView() {
        recyclerViewAdapter = new DiyaloKhanepaniBillRecyclerViewAdapter();
        rvDueBill.setAdapter(recyclerViewAdapter);
        rvDueBill.addItemDecoration(new LineDividerItemDecoration(rvDueBill.getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewAdapter.setData(dueBillArrayList);
    }

    public void setListener(DiyaloBillsPopup listener) {
        this.listener = listener;
    }

    /**
     * This is the only way the popup closes apart from back press or an outside tap.
     */
    public void closeDialog() {
        dismiss();
    }

    public interface DiyaloBillsPopup {
        void onPositiveButtonClicked();

    }
}
