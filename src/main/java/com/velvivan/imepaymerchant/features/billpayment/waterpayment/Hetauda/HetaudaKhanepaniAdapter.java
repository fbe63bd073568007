/*
 * Turns a list of monthly bill entries into RecyclerView rows. Each row shows the date, amount,
 * rebate and total strings of one entry. Rows come from item_hetauda_bill_list, and each holder
 * binds its views once through ButterKnife when it is created. The adapter keeps the list it was
 * given and reads it each time it binds a row or reports the count.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.MonthlyDetail;

import java.util.List;

public class HetaudaKhanepaniAdapter extends RecyclerView.Adapter<HetaudaKhanepaniAdapter.ViewHolder> {
    private Context context;
    private List<MonthlyDetail> monthlyDetails;

    /**
     * The list is kept by reference, so changes made to it later show up on the next bind.
     */
    public HetaudaKhanepaniAdapter(Context context, List<MonthlyDetail> monthlyDetails) {
        this.context = context;
        this.monthlyDetails = monthlyDetails;

    }

    @NonNull
    @Override
    public HetaudaKhanepaniAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                 int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_hetauda_bill_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HetaudaKhanepaniAdapter.ViewHolder holder, int position) {
        // The four fields are set straight from the entry's strings, with no formatting.
        MonthlyDetail monthlyDetail = monthlyDetails.get(position);
        holder.tvDate.setText(monthlyDetail.getDate());
        holder.tvRebate.setText(monthlyDetail.getRebate());
        holder.tvAmount.setText(monthlyDetail.getAmount());
        holder.tvTotalAmount.setText(monthlyDetail.getTotal());

    }

    @Override
    public int getItemCount() {
        return monthlyDetails.size();
    }

    /**
     * Its fields are filled by ButterKnife in the constructor, so they are ready before
     * onBindViewHolder runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_rebate)
        TextView tvRebate;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
