/*
 * Shows mini-statement entries, one row per MiniStatementResponse, with the row count taken from
 * the list held by reference.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.views.components.viewHolders.MiniStatementViewHolder;

import java.util.List;

public class MiniStatementRecyclerViewAdapter extends RecyclerView.Adapter<MiniStatementViewHolder> {

    List<MiniStatementResponse> miniStatementResponses ;

    public MiniStatementRecyclerViewAdapter(List<MiniStatementResponse> miniStatementResponses) {
        this.miniStatementResponses = miniStatementResponses;
    }

    @Override
    public MiniStatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_mini_statement,parent,false);
        return new MiniStatementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MiniStatementViewHolder holder, int position) {
        // Each row shows the response's transaction data, passed to the holder through its
        // setTvWalletId setter.
        holder.setTvWalletId(miniStatementResponses.get(position).getTxnData());
    }

    @Override
    public int getItemCount() {
        return miniStatementResponses.size();
    }

}
