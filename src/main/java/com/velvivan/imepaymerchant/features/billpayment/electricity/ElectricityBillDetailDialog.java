/*
 * Shows a cancelable alert dialog that lists past electricity bill payments. The caller sets the
 * bill JSON with setBillDetailJson before the dialog is shown. onCreateDialog then inflates the
 * layout, parses that JSON with Gson and hands the payments list to a NeaBillRecyclerViewAdapter.
 * The JSON string is the only state carried across recreation: onSaveInstanceState writes it and
 * onCreateDialog reads it back when the field is empty. Tapping the OK text dismisses the dialog.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model.NeaPreviousRecordResponseV2;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;

import java.util.Objects;

public class ElectricityBillDetailDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key for billDetailJson; onSaveInstanceState and onCreateDialog must use the same key.
     */
    private static final String KEY_BILL_DETAIL_JSON = "bill_detail_json";

    private String billDetailJson;

    /**
     * Assigned from the inflated view in onCreateDialog; init writes to it, so init must run only
     * after that lookup.
     */
    private TextView title;

    /**
     * The JSON is kept as a plain field and copied into saved state, so a newly shown instance
     * needs it set before the dialog is built.
     */
    public void setBillDetailJson(String billDetailJson) {
        this.billDetailJson = billDetailJson;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment starts with a null field because the setter is not called again, so
        // the JSON is taken from saved state; a value already set wins over the saved one.
        if (billDetailJson == null && savedInstanceState != null) {
            billDetailJson = savedInstanceState.getString(KEY_BILL_DETAIL_JSON);
        }
        FragmentActivity fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((Context) fragmentActivity);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_electricty_bill_detail, null);
        alertDialogBuilder.setView(view);
        setCancelable(true);
        title = view.findViewById(R.id.tv_title);
        RecyclerView billRecyclerView = view.findViewById(R.id.neaBillRecyclerView);
        TextView ok = view.findViewById(R.id.tv_ok);
        init();
        Dialog alertDialog = alertDialogBuilder.create();
        try {
            Window window = alertDialog.getWindow();
            Objects.requireNonNull(window);
            window.getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.generic_dialog_primary_v2_bg);
            // This transparent ColorDrawable replaces the drawable resource set on the line above,
            // because the later background call is the one that stays.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException ignored) {
        }
        NeaBillRecyclerViewAdapter adapter = new NeaBillRecyclerViewAdapter();
        billRecyclerView.setAdapter(adapter);
        Context context = billRecyclerView.getContext();
        billRecyclerView.addItemDecoration(new LineDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // Requires billDetailJson to parse into a response whose record data is present; only its
        // payments list reaches the adapter.
        adapter.setData(new Gson().fromJson(billDetailJson, NeaPreviousRecordResponseV2.class).getNeaRecordData().getPayments());
        ok.setOnClickListener(this);
        return alertDialog;
    }

    private void init() {
        title.setText("Electricity Bill Details");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_BILL_DETAIL_JSON, billDetailJson);
    }

    private void closeDialog() {
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The OK view is the only one given this listener here, and the id check keeps any other
        // view from closing the dialog.
        if (v.getId() == R.id.tv_ok) {
            closeDialog();
        }
    }

    @OnClick(R.id.ll_root)
    protected void onRootCLick() {
        // Do nothing
    }

}
