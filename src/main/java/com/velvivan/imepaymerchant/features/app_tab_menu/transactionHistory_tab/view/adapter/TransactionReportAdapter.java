/*
 * Shows a transaction's fields as a striped list of label/value rows, one row per
 * TransactionFieldsEntity, with money keys shown as rupee amounts. RecyclerView takes the row
 * count from getItemCount, onCreateViewHolder inflates a row and caches its three views in
 * ViewHolder, and onBindViewHolder fills and colours that row by its position.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionFieldsEntity;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class TransactionReportAdapter extends RecyclerView.Adapter<TransactionReportAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind and count, so its size sets the range of positions
     * that onBindViewHolder receives.
     */
    private List<TransactionFieldsEntity> transactionFieldsEntities;
    private Context context;

    public TransactionReportAdapter(List<TransactionFieldsEntity> transactionFieldsEntities, Context context) {
        this.transactionFieldsEntities = transactionFieldsEntities;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.itemview_transaction_report, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        TransactionFieldsEntity entity = transactionFieldsEntities.get(i);
        viewHolder.fieldTitle.setText(entity.getKeyName());

        // Only the shown label changes, because the money check below still tests the raw key: a
        // key of exactly "Cashback" is both relabeled and formatted, while another casing is only
        // relabeled.
        if (entity.getKeyName().equalsIgnoreCase("Cashback")) {
            viewHolder.fieldTitle.setText("Commission");
        }

        viewHolder.fieldValue.setText(entity.getKeyValue());

        // Amount, Charge and Cashback match case-sensitively and tds matches in any case. A
        // matching value goes through Utils.getDecimalFormatted, gets the "Rs " prefix, and
        // replaces the plain text set just above.
        if (entity.getKeyName().equals("Amount") ||
                entity.getKeyName().equals("Charge") ||
                entity.getKeyName().equals("Cashback") ||
                entity.getKeyName().equalsIgnoreCase("tds")) {
            viewHolder.fieldValue.setText("Rs " + Utils.getDecimalFormatted(entity.getKeyValue()));
        }

        // Both branches set all three colours because row views are recycled. For example,
        // position 3 gives 3 % 2 = 1 (black on white), and a holder reused at position 4 must be
        // switched back to white text.
        if (i % 2 == 0) {
            viewHolder.fieldTitle.setTextColor(Color.WHITE);
            viewHolder.fieldValue.setTextColor(Color.WHITE);

            viewHolder.container.setBackgroundColor(Color.parseColor("#363B45"));
        } else {
            viewHolder.fieldTitle.setTextColor(Color.BLACK);
            viewHolder.fieldValue.setTextColor(Color.BLACK);
            viewHolder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return transactionFieldsEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView fieldTitle;
        private TextView fieldValue;
        private RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            fieldTitle = itemView.findViewById(R.id.field_title);
            fieldValue = itemView.findViewById(R.id.field_value);
            container = itemView.findViewById(R.id.container);
        }
    }
}
