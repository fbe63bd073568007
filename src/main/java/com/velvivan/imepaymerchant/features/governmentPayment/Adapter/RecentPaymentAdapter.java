/*
 * Lists recently searched government payment providers and, on a tap, resolves the chosen entry
 * back to its full provider item. Rows show the name and logo stored in each GenericSearchModel.
 * The click finds the provider in the full list by comparing the entry's stored value with each
 * group name. Both lists are kept as passed in, so the row count follows the recent-search list.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;

import java.util.ArrayList;
import java.util.List;

public class RecentPaymentAdapter extends RecyclerView.Adapter<RecentPaymentAdapter.CustomViewHolder> {
    private ItemSelectListener listener;
    /**
     * Full provider list, used only to resolve taps and never shown.
     */
    List<ResponseDataItem> allItem = new ArrayList<>();
    /**
     * Drives the rows and the item count.
     */
    List<GenericSearchModel> recentList = new ArrayList<>();
    Context context;

    public RecentPaymentAdapter(List<ResponseDataItem> all,List<GenericSearchModel> recentSearch) {
        this.allItem = all;
        this.recentList = recentSearch;
    }

    @NonNull
    @Override
    public RecentPaymentAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_search_item, parent, false);
        context = parent.getContext();
        return new RecentPaymentAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentPaymentAdapter.CustomViewHolder holder, int position) {
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives null when no provider's group name matches; setListener
                // must be called before any tap.
                listener.onItemClick(isRequirePaymentProvider(position));
            }
        });
        holder.name.setText(recentList.get(position).getValue());
        // The logo comes from the recent entry itself, not from the matched provider.
        Glide.with(context).load(recentList.get(position).getLogo()).into(holder.imageView);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.intialText.setVisibility(View.GONE);
    }
    /**
     * Linear search that returns the first item whose group name equals the entry's value ignoring
     * case, or null if none does; for example, the value "water" matches the group "WATER".
     */
    private ResponseDataItem isRequirePaymentProvider(int position) {
        ResponseDataItem res = null;
        for (ResponseDataItem item : allItem) {
            if(item.getGroupName().equalsIgnoreCase(recentList.get(position).getValue())){
                res = item;
                break;
            }
        }
        return res;
    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView key;
        RelativeLayout root;
        View view;
        TextView intialText;
        TextView tvContactInitial;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_country);
            name = itemView.findViewById(R.id.tv_value);
            key = itemView.findViewById(R.id.tv_key);
            root = itemView.findViewById(R.id.root);
            view = itemView.findViewById(R.id.viewLine);
            intialText = itemView.findViewById(R.id.tv_initialText);
            tvContactInitial = itemView.findViewById(R.id.tv_contact_initial);
        }
    }


    public void setListener(RecentPaymentAdapter.ItemSelectListener listener) {
        this.listener = listener;
    }


    public interface ItemSelectListener {
        void onItemClick(ResponseDataItem data);
    }
}
