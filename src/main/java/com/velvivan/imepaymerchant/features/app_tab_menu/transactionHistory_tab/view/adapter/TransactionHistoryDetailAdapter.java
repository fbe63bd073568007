/*
 * Renders a transaction's detail fields as key/value rows. Each row shows the key name and its
 * value. The Cashback row is relabelled Commission, and its value is recomputed as cashback plus
 * any tds entry found in the list. Amount, Charge and tds values get an Rs prefix and decimal
 * formatting. A Status row's value is styled green or red depending on whether it reads Success.
 * The view holder saves the value view's original look so that other rows can restore it after
 * reuse, and the divider is hidden on the last row.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionFieldsEntity;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class TransactionHistoryDetailAdapter extends RecyclerView.Adapter<TransactionHistoryDetailAdapter.CustomViewHolder> {
    /**
     * Read on each bind, both for the current row and, for the Cashback row, scanned in full to
     * find tds.
     */
    private List<TransactionFieldsEntity> transactionFieldsEntities;
    private final Context context;

    public TransactionHistoryDetailAdapter(List<TransactionFieldsEntity> transactionFieldsEntities, Context context) {
        this.transactionFieldsEntities = transactionFieldsEntities;
        this.context = context;
    }

    @NonNull
    @Override
    public TransactionHistoryDetailAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_transaction_history_detail, parent, false);
        return new TransactionHistoryDetailAdapter.CustomViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TransactionHistoryDetailAdapter.CustomViewHolder holder, int position) {
        TransactionFieldsEntity mFieldItem = transactionFieldsEntities.get(position);
        holder.tvKey.setText(mFieldItem.getKeyName());
        // This relabel ignores case. The value handling below matches Cashback, Amount and Charge
        // exactly, and only tds ignores case.
        if(mFieldItem.getKeyName().equalsIgnoreCase("Cashback")){
            holder.tvKey.setText("Commission");
        }

        holder.tvValue.setText(mFieldItem.getKeyValue());

        //Commission to be calculated by after adding TDS value
        if(mFieldItem.getKeyName().equals("Cashback")){
            // For example, Cashback 9.0 with a tds entry of 1.0 shows Rs plus the formatted form
            // of 10.0. With no tds entry, tdsValue stays 0 and the cashback is shown unchanged. If
            // several keys match tds, the last one wins. A non-numeric tds or Cashback value makes
            // parseDouble or valueOf throw NumberFormatException.
            double tdsValue = 0d;
            for (TransactionFieldsEntity item : transactionFieldsEntities) {
                if(item.getKeyName().equalsIgnoreCase("tds")){
                    tdsValue = Double.parseDouble(item.getKeyValue());
                }
            }
            String commissionValue  = String.valueOf(Double.valueOf(mFieldItem.getKeyValue()) + tdsValue);
            holder.tvValue.setText("Rs "+ Utils.getDecimalFormatted(commissionValue));
        }else if(mFieldItem.getKeyName().equals("Amount") || mFieldItem.getKeyName().equals("Charge") || mFieldItem.getKeyName().equals("Cashback") || mFieldItem.getKeyName().equalsIgnoreCase("tds")){
            holder.tvValue.setText("Rs "+ Utils.getDecimalFormatted(mFieldItem.getKeyValue()));
        }

        // Other rows set the divider visible again because the holder may last have been bound to
        // the final row.
        if(position == transactionFieldsEntities.size()-1){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        // Runs for every row; non-Status rows get their default look back.
        isSuccess(mFieldItem, holder);
    }

    /**
     * Values equal to Success, ignoring case, get the green dot and the success background. Any
     * other Status value gets the red dot and the fail background. Both set the text size to 11
     * sp.
     */
    private void isSuccess(TransactionFieldsEntity mFieldItem, CustomViewHolder holder) {
        if(mFieldItem.getKeyName().equalsIgnoreCase("Status")){
            if(mFieldItem.getKeyValue().equalsIgnoreCase("Success")){
                Drawable drawable = context.getResources().getDrawable(R.drawable.ball_green);
                holder.tvValue.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                holder.tvValue.setBackgroundResource(R.drawable.success_drawable);
                holder.tvValue.setTextSize(11);
            }else{
                Drawable drawable = context.getResources().getDrawable(R.drawable.red_dot);
                holder.tvValue.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                holder.tvValue.setBackgroundResource(R.drawable.fail_drawable);
                holder.tvValue.setTextSize(11);
            }
        }else{
            // Restores the look captured when the holder was built, which undoes Status styling
            // left from a recycled row. setCompoundDrawables keeps the saved drawables' existing
            // bounds.
            Drawable[] d = holder.defaultCompoundDrawables;
            holder.tvValue.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            holder.tvValue.setBackground(holder.defaultBackground);
            // defaultTextSize came from getTextSize(), which is in pixels, so it must be restored
            // with COMPLEX_UNIT_PX. The one-argument setter would treat it as sp and scale it
            // again.
            holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }
    }

    @Override
    public int getItemCount() {
        return transactionFieldsEntities.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvKey;
        TextView tvValue;
        View view;
        Drawable[] defaultCompoundDrawables;
        Drawable defaultBackground;
        float defaultTextSize;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvKey = itemView.findViewById(R.id.tv_key);
            this.tvValue = itemView.findViewById(R.id.tv_value);
            this.view = itemView.findViewById(R.id.view);
            // Captured before any bind changes the view, so these are the layout's initial values.
            this.defaultCompoundDrawables = tvValue.getCompoundDrawables();
            this.defaultBackground = tvValue.getBackground();
            this.defaultTextSize = tvValue.getTextSize();
        }
    }
}
