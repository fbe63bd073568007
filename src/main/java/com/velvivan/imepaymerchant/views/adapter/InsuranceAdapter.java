/*
 * Lists insurance details as title and value rows, each bound from an InsuranceFieldsItem's field
 * name and field value. The item list is held by reference, and its size sets the row count.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceFieldsItem;

import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<InsuranceFieldsItem> data;

    public InsuranceAdapter(List<InsuranceFieldsItem> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_insurance_data,parent,false);
        return new InsuranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only InsuranceViewHolder instances.
        InsuranceViewHolder insuranceViewHolder = (InsuranceViewHolder) holder;
        final InsuranceFieldsItem item = data.get(position);
        insuranceViewHolder.title.setText(item.getFieldName());
        insuranceViewHolder.value.setText(item.getFieldValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class  InsuranceViewHolder extends RecyclerView.ViewHolder {
        TextView title,value;
        public InsuranceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }
    }
}
