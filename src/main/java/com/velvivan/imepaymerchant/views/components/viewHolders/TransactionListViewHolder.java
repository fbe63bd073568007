package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder for a transaction row; the row shows what its layout defines.
 */
public class TransactionListViewHolder extends RecyclerView.ViewHolder {

    public TransactionListViewHolder(View itemView) {
        super(itemView);
    }
}
