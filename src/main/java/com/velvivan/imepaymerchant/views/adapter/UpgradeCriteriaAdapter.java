/*
 * Lists upgrade criteria, each row showing a title and a tick icon that appears only when the
 * criterion's status is true. addData swaps in a new list and redraws every row.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.superWalletModel.WalletCriteriaItem;

import java.util.ArrayList;
import java.util.List;

public class UpgradeCriteriaAdapter extends RecyclerView.Adapter<UpgradeCriteriaHolder> {


    /**
     * Starts as an empty list so getItemCount returns zero before addData is called.
     */
    private List<WalletCriteriaItem> values = new ArrayList<>();

    @Override
    public UpgradeCriteriaHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layoutview_upgrade_criteria_item, parent, false);
        return new UpgradeCriteriaHolder(view);
    }

    @Override
    public void onBindViewHolder(UpgradeCriteriaHolder holder, int position) {
        holder.value.setText(values.get(holder.getAdapterPosition()).getTitle());
        // The icon is set only when isStatus() is true; otherwise the image is cleared.
        if(values.get(holder.getAdapterPosition()).isStatus()){
            holder.imageView.setImageResource(R.drawable.ico_select);
        } else {
            // Clearing the image matters because holders are recycled and may still show the tick
            // from an earlier row.
            holder.imageView.setImageDrawable(null);
        }


    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    public void addData(List<WalletCriteriaItem> valueItem) {
        // The given list is stored by reference, not copied, so later changes to it appear
        // whenever rows are bound again.
        this.values = valueItem;
        notifyDataSetChanged();
    }
}
