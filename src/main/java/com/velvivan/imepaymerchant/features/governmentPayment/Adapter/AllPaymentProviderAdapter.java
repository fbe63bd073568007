/*
 * Shows government payment providers in a searchable RecyclerView list and records each tapped
 * provider as a recent search. The constructor keeps the given list for display and copies it into
 * a second list that the filter searches, so filtering never loses items. publishResults swaps the
 * displayed list and redraws. A row tap hands the item to the listener first, then stores a
 * GenericSearchModel for the government payment module in RecentSearchHandler and trims that
 * module's list when it grows past four.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.RecentSearchHandler;

import java.util.ArrayList;
import java.util.List;

public class AllPaymentProviderAdapter extends RecyclerView.Adapter<AllPaymentProviderAdapter.CustomViewHolder> implements Filterable {
    private ItemSelectListener listener;
    /**
     * Full copy of the provider list, never changed after construction; every filter run starts
     * from it.
     */
    private List<ResponseDataItem> data;
    /**
     * The displayed list that binding, clicks and the item count all read. It starts as the
     * caller's own list and is replaced by each filter result.
     */
    List<ResponseDataItem> recentItem = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any binding of the holder,
     * and used to start the Glide loads.
     */
    Context context;

    public AllPaymentProviderAdapter(List<ResponseDataItem> all) {
        this.recentItem = all;
        data = new ArrayList<>();
        data.addAll(all);
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_search_item, parent, false);
        context = parent.getContext();
        return new AllPaymentProviderAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // The click reads recentItem at the position captured at bind time. A filter redraws the
        // whole list, so every row gets a fresh listener.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setListener must have been called before a row is tapped, because the listener
                // is used here without a null check.
                listener.onItemClick(recentItem.get(position));
                // Both text arguments are the group name, the same name that RecentPaymentAdapter
                // later compares with group names.
                GenericSearchModel recentlySearchedItem = new GenericSearchModel(recentItem.get(position).getGroupName(),recentItem.get(position).getGroupName(), Constants.Module.GOVERNMENT_PAYMENT.name());
                recentlySearchedItem.setLogo(recentItem.get(position).getLogo());
                RecentSearchHandler.getInstance().setRecentSearchedItem(recentlySearchedItem);
                // After the add, a module list longer than four loses its entry at index 0, one
                // entry per tap. For example, a fifth item makes the size 5, one entry is removed,
                // and 4 remain.
                if (RecentSearchHandler.getInstance().getAllSearchedItems(recentlySearchedItem.getModuleName()).size() > 4) {
                    RecentSearchHandler.getInstance().removeRecentSearchedItem(RecentSearchHandler.getInstance().getAllSearchedItems(recentlySearchedItem.getModuleName()).get(0));

                }
            }
        });
        holder.name.setText(recentItem.get(position).getAppName());
        // Every row shows a logo loaded by Glide and hides the initial-letter text.
        Glide.with(context).load(recentItem.get(position).getLogo()).into(holder.imageView);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.intialText.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return recentItem.size();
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


    public void setListener(AllPaymentProviderAdapter.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ResponseDataItem> result;
                // An empty query restores the full copy, so from then on recentItem is that copy
                // rather than the list passed to the constructor.
                if (charString.isEmpty()) {
                    result = data;
                } else {
                    List<ResponseDataItem> filteredList = new ArrayList<>();
                    for (ResponseDataItem name : data) {
                        // Matching is a case-insensitive substring test on the app name, the same
                        // text the row displays; for example, the query "wAt" matches an app named
                        // "Water Supply".
                        if (name.getAppName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(name);
                            Log.d("TEST-ADD", name.getGroupName());
                        }

                    }
                    result = filteredList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list is swapped here before the whole list is redrawn.
                recentItem = (List<ResponseDataItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the tapped provider before it is recorded as a recent search.
     */
    public interface ItemSelectListener {
        void onItemClick(ResponseDataItem data);
    }
}
