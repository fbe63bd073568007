/*
 * Inflates transaction list rows for RecyclerView and takes the row count from the list passed to
 * setData.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.TransactionListRecycleViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.TransactionListViewHolder;

import java.util.List;

public class TransactionListRecyclerViewAdapter extends RecyclerView.Adapter<TransactionListViewHolder> {

    /**
     * Null until setData receives a non-null list. getItemCount reads its size, so setData must
     * run before the adapter is attached.
     */
    List<TransactionListRecycleViewModel> data;

    @NonNull
    @Override
    public TransactionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        View view =  inflater.inflate(R.layout.itemview_transaction_list, parent, false);
        return new TransactionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionListViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The caller's list is kept by reference and every row is rebound. A null list is only logged
     * and keeps the previous data.
     */
    public void setData(List<TransactionListRecycleViewModel> list) {
        if (list != null) {
            data = list;
            notifyDataSetChanged();
        } else {
            Log.d("IMEEXCEPTION", "TransactionListRecycleViewModel Recycler set Data is null");
        }
    }
}
