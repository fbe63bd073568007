/*
 * Shows a list of NEA payment records, one itemview_nea_bill row each, filled by setData. Each row
 * shows the destination, an amount in rupees and the status as rebate or penalty.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model.NeaPaymentData;
import com.velvivan.imepaymerchant.views.components.viewHolders.NeaBillItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NeaBillRecyclerViewAdapter extends RecyclerView.Adapter<NeaBillItemViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setData gets a non-null list.
     */
    private List<NeaPaymentData> data = new ArrayList<>();

    @Override
    public NeaBillItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_nea_bill, parent, false);
        return new NeaBillItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NeaBillItemViewHolder holder, int position) {
        Log.d("holder","onBindViewHolder: "+data.get(position).getDestination());
        holder.setBillOf(data.get(position).getDestination());
        // When the amount is "0" the bill amount is shown instead; amount "0" with bill amount
        // "1200" shows "Rs. 1200".
        if (data.get(position).getAmount().equalsIgnoreCase("0"))
            holder.setAmount("Rs. "+data.get(position).getBillAmount());
        else
            holder.setAmount("Rs. "+data.get(position).getAmount());
        holder.setRebatePenalty(data.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<NeaPaymentData> data) {
        // A null list is ignored and the current rows stay; otherwise the given list is used as it
        // is, not copied.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }
}
