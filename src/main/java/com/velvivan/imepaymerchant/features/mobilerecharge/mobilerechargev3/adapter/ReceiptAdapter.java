/*
 * Shows receipt details as a RecyclerView list of key/value rows. onCreateViewHolder inflates the
 * receipt details item layout for each row, and ButterKnife binds that row's views into a
 * ViewHolder. onBindViewHolder then fills the two labels from the ReceiptData at that position and
 * sets the row's background color from whether the position is even or odd.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.ReceiptData;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so the caller's later changes show up only once the adapter is notified.
     */
    private List<ReceiptData> receiptDataList;

    public ReceiptAdapter(Context context, List<ReceiptData> receiptDataList) {
        this.context = context;
        this.receiptDataList = receiptDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView itself
        // adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_receipt_details_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ReceiptData data = receiptDataList.get(position);

        holder.tvKey.setText(data.getKey());
        holder.tvValue.setText(data.getValue());

        // Even positions are gray and odd ones white, e.g. rows 0 and 2 gray, row 1 white. Both
        // branches set a color because a recycled holder keeps its previous background.
        if(position % 2 == 0) {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_main_gray));
        } else {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }
    }

    @Override
    public int getItemCount() {
        return receiptDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_key)
        TextView tvKey;

        @BindView(R.id.tv_value)
        TextView tvValue;

        @BindView(R.id.root)
        RelativeLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
