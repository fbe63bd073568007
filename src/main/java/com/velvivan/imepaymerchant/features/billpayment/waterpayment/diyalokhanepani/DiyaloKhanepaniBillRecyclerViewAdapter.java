/*
 * Shows a list of PartialStatementItem rows using the itemview_nea_bill layout and
 * NeaBillItemViewHolder. Each row shows the item's date, its bill amount and a rebate-or-penalty
 * line whose wording and color depend on the sign of the penalty-rebate amount. The list starts
 * empty, and setData replaces it as a whole and redraws every row.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.PartialStatementItem;
import com.velvivan.imepaymerchant.views.components.viewHolders.NeaBillItemViewHolder;

import java.util.ArrayList;

public class DiyaloKhanepaniBillRecyclerViewAdapter extends RecyclerView.Adapter<NeaBillItemViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is drawn until setData gets a
     * non-null list.
     */
    private ArrayList<PartialStatementItem> data = new ArrayList<>();


    @NonNull
    @Override
    public NeaBillItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_nea_bill, parent, false);
        return new NeaBillItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NeaBillItemViewHolder holder, int position) {
        holder.setBillOf(data.get(position).getDate());
        holder.setAmount("Rs. "+data.get(position).getBillAmount());
        TextView rebateOrRenaltyaAmount = holder.itemView.findViewById(R.id.neaRebatePenalty);
        // A negative value is a rebate and is shown by its absolute value after a fixed minus
        // sign. For example, -25.0 shows as "Rebate -25.0" in the rebate color.
        if (data.get(position).getPenaltyRebateAmount() < 0) {
            rebateOrRenaltyaAmount.setText("Rebate -" +String.valueOf(Math.abs(data.get(position).getPenaltyRebateAmount())));
            rebateOrRenaltyaAmount.setTextColor(
                    ContextCompat.getColor(rebateOrRenaltyaAmount.getContext(), R.color.rebate_color));
        } else if (data.get(position).getPenaltyRebateAmount() > 0) {
            rebateOrRenaltyaAmount.setText("Penalty "+ String.valueOf(data.get(position).getPenaltyRebateAmount()));
            rebateOrRenaltyaAmount.setTextColor(
                    ContextCompat.getColor(rebateOrRenaltyaAmount.getContext(), R.color.colorPrimary));
        } else {
            // Zero lands here, so it is labeled as a penalty but in the secondary text color
            // rather than the primary color used for a positive penalty.
            rebateOrRenaltyaAmount.setText("Penalty "+ String.valueOf(data.get(position).getPenaltyRebateAmount()));
            rebateOrRenaltyaAmount.setTextColor(
                    ContextCompat.getColor(rebateOrRenaltyaAmount.getContext(), R.color.textColorSecondary));
        }
    }

    @Override
    public int getItemCount() { return data.size(); }

    public void setData(ArrayList<PartialStatementItem> data) {
        // A null list is ignored and the current rows stay. A non-null list is kept by reference,
        // so later changes made by the caller show up only after the next notify.
        if(data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }
}
