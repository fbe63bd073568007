/*
 * Shows key/value rows in a RecyclerView: each AgentDetailListModel becomes one row with a key
 * name and two value texts. The rows are copied in at construction, and nothing here changes them
 * afterwards.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.myagents.model.AgentDetailListModel;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import java.util.ArrayList;
import java.util.List;

public class MyAgentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AgentDetailListModel> list = new ArrayList<>();

    public MyAgentDetailAdapter(List<AgentDetailListModel> models) {
        list.addAll(models);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves every position, because getItemViewType is not overridden and so
        // defaults to a single type.
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_list_my_customer_detail, viewGroup, false);
        return new MyCustomerDetailViewHolder(v1);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The second value is set even when it is empty, which clears any text left over from a
        // recycled row.
        if (holder instanceof MyCustomerDetailViewHolder) {
            ((MyCustomerDetailViewHolder) holder).tvKeyName.setText(list.get(position).getKeyName());
            ((MyCustomerDetailViewHolder) holder).tvKeyValue.setText(list.get(position).getKeyValue());
            ((MyCustomerDetailViewHolder) holder).tvKeyValueTwo.setText(list.get(position).getKeyValue2());
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the three text views of a row, looked up once when the row is inflated.
     */
    private class MyCustomerDetailViewHolder extends RecyclerView.ViewHolder {

        NunitoRegularTextView tvKeyName, tvKeyValue, tvKeyValueTwo;
        View dividerView;


        MyCustomerDetailViewHolder(View view) {
            super(view);
            tvKeyName = view.findViewById(R.id.tvKeyName);
            tvKeyValue = view.findViewById(R.id.tvKeyValue);
            tvKeyValueTwo = view.findViewById(R.id.tvKeyValueTwo);
            dividerView = view.findViewById(R.id.dividerView);
        }
    }

}
