/*
 * Shows a popup whose content is chosen by the boolean argument "isDueBill": when it is true, a
 * list of monthly bill rows appears, and when it is false or absent, a single text message
 * appears. onCreateDialog inflates the layout, binds every view, builds the AlertDialog, styles
 * its window and then fills the content from the fragment arguments. The arguments must therefore
 * be set before the dialog is shown. A tap on OK only calls the listener passed to setListener, so
 * closing the dialog is up to whoever sets that listener.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda;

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
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.MonthlyDetail;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;

import java.util.ArrayList;

/**
 * Gets its data only from the fragment arguments, under the keys "isDueBill" and
 * "keyWorldLinkBill".
 */
public class HetaudaBillDetailsDialog extends DialogFragment implements View.OnClickListener {
    Dialog dialog;
    private RelativeLayout rootContainer;
    private LinearLayout llMesageContainer, llPendingBillContainer;
    private TextView tvBillDescription;
    private RecyclerView rvDueBill;
    private TextView title;
    private TextView tvOk;
    String dueBill;
    ArrayList<MonthlyDetail> monthlyDetails;
    private HetaudaKhanepaniAdapter recyclerViewAdapter;
    /**
     * When this is null, a tap on OK has no effect at all.
     */
    private DiyaloBillsPopup listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_hetauda_customer_details, null);
        builder.setView(view);
        // The user can dismiss the dialog with the back key or by touching outside it.
        setCancelable(true);
        rootContainer = view.findViewById(R.id.rl_diyalo_bill_dialog_root_container);
        title = view.findViewById(R.id.tv_title);
        tvBillDescription = view.findViewById(R.id.tv_diyalo_bill_description);
        rvDueBill = view.findViewById(R.id.diyaloBillRecyclerView);
        llMesageContainer = view.findViewById(R.id.ll_message_container);
        llPendingBillContainer = view.findViewById(R.id.ll_pending_bill_container);
        tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(HetaudaBillDetailsDialog.this);
        dialog = builder.create();

        // getWindow can return null, and the catch block lets the dialog show without styling in
        // that case.
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.generic_dialog_primary_v2_bg);
            // This transparent drawable replaces the resource background set on the line before,
            // so only the inflated layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            //ignore
        }
        // This must run after the findViewById calls above, because showDetails and
        // prepareDueBillView write into those views.
        showDetails();
        noActionOnClick();

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Removes any click listener from the root container.
     */
    private void noActionOnClick() {
        rootContainer.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Only the OK view is registered with this listener, so any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (listener != null)
                listener.onPositiveButtonClicked();
        }
    }

    /**
     * Both branches set the same title and differ only in which container they make visible. If
     * "isDueBill" is missing, getBoolean returns false and the message branch runs.
     */
    private void showDetails() {
        Bundle args = getArguments();
        if (args != null) {
            dueBill = args.getString("keyWorldLinkBill");
            monthlyDetails = args.getParcelableArrayList("keyWorldLinkBill");
        }
        if (!args.getBoolean("isDueBill")) {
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
     * Hands the parcelled monthly list to the adapter and adds a line divider between the rows.
     */
    private void prepareDueBillView() {
        recyclerViewAdapter = new HetaudaKhanepaniAdapter(getContext(), monthlyDetails);
        rvDueBill.setAdapter(recyclerViewAdapter);
        rvDueBill.addItemDecoration(new LineDividerItemDecoration(rvDueBill.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Call this before the user can press OK, because onClick reads the field at click time.
     */
    public void setListener(DiyaloBillsPopup listener) {
        this.listener = listener;
    }

    public void closeDialog() {
        dismiss();
    }

    public interface DiyaloBillsPopup {
        void onPositiveButtonClicked();
    }
}
