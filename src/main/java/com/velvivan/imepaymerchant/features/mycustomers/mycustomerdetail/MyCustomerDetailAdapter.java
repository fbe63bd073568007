/*
 * Shows a fixed list of label and value rows for one customer's details, each filled from a
 * CustomerDetailListModel holding a key name and up to two values. The rows are copied in once at
 * construction and never changed afterwards. The fragment must therefore finish building its list
 * before it creates the adapter.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.mycustomers.model.CustomerDetailListModel;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CustomerDetailListModel> list = new ArrayList<>();

    /**
     * Copies the rows into the adapter's own list; later additions to the caller's list are not
     * shown.
     */
    public MyCustomerDetailAdapter(List<CustomerDetailListModel> list) {
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_list_my_customer_detail, parent, false);
        return new MyCustomerDetailViewHolder(view);
    }

    /**
     * Sets the key, the first value and the second value of the row; an empty second value leaves
     * that field blank, as the detail screen passes for rows without a time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyCustomerDetailViewHolder) {
            MyCustomerDetailViewHolder myHolder = (MyCustomerDetailViewHolder) holder;
            myHolder.tvKeyName.setText(list.get(position).getKeyName());
            myHolder.tvKeyValue.setText(list.get(position).getKeyValue());
            myHolder.tvKeyValueTwo.setText(list.get(position).getKeyValue2());
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the three text fields of a detail row, looked up from
     * itemview_list_my_customer_detail.
     */
    private class MyCustomerDetailViewHolder extends RecyclerView.ViewHolder {
        NunitoRegularTextView tvKeyName;
        NunitoRegularTextView tvKeyValue;
        NunitoRegularTextView tvKeyValueTwo;
        View dividerView;

        public MyCustomerDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKeyName = itemView.findViewById(R.id.tvKeyName);
            tvKeyValue = itemView.findViewById(R.id.tvKeyValue);
            tvKeyValueTwo = itemView.findViewById(R.id.tvKeyValueTwo);
            dividerView = itemView.findViewById(R.id.dividerView);
        }
    }
}
