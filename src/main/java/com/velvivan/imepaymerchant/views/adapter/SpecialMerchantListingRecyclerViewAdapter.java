/*
 * Shows a filterable list of special merchants, each row having an icon, a name and an optional
 * description, and reports taps to a listener. setData copies the given items into two lists: data
 * keeps the full set, and filteredInternetList holds what is displayed. getFilter matches the
 * query against each item's view text without regard to case and publishes the matches as the
 * displayed list. The full list is left intact.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.annotation.SuppressLint;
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

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.SpecialMerchantViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialMerchantListingRecyclerViewAdapter extends RecyclerView.Adapter<SpecialMerchantViewHolder>
        implements Filterable {

    /**
     * Receives the tapped item. It is set once in the constructor.
     */
    GenericRvItemClickListener listener;

    /**
     * The displayed subset. Binding and getItemCount read this list, not data.
     */
    private List<GenericRecyclerViewModel> filteredInternetList = new ArrayList<>();
    /**
     * The full set. The filter always searches this list, so widening the query again brings back
     * items that an earlier query hid.
     */
    List<GenericRecyclerViewModel> data = new ArrayList<>();

    public SpecialMerchantListingRecyclerViewAdapter(GenericRvItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public SpecialMerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =  inflater.inflate(R.layout.layout_special_merchant, parent, false);
        // The views are looked up once here and handed to the holder, so binding does no view
        // lookups.
        ImageView special_merchant_imageView = view.findViewById(R.id.specialMerchantImage);
        TextView special_merchant_name_tv = view.findViewById(R.id.specialMerchantName);
        TextView special_merchant_desc_tv = view.findViewById(R.id.specialMerchantDesc);
        RelativeLayout container = view.findViewById(R.id.container);
        return new SpecialMerchantViewHolder(view, special_merchant_name_tv, special_merchant_imageView, special_merchant_desc_tv,container);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull SpecialMerchantViewHolder holder, int position) {
        // getExtra holds a drawable resource id as a decimal string, which is parsed and set as
        // the image background. A non-numeric value makes parseInt throw.
        holder.getSpecialMerchantViewHolderImageView().setBackgroundResource(Integer.parseInt(filteredInternetList.get(position).getExtra()));
        // Reports the item at the adapter position at click time, so after filtering it is taken
        // from the list currently displayed.
        holder.getSpecialMerchantViewHolderView().setOnClickListener(v -> listener.onItemPicked(filteredInternetList.get(holder.getAdapterPosition())));
        holder.textView.setText(filteredInternetList.get(position).getView());
        // The description view is hidden when getExtra1 is empty. This requires getExtra1 to be
        // non-null.
        if(!filteredInternetList.get(position).getExtra1().isEmpty()){
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(filteredInternetList.get(position).getExtra1());
        }else {
            holder.desc.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return filteredInternetList == null ? 0 : filteredInternetList.size();
    }


    /**
     * Items are copied into both lists rather than keeping the caller's list, so later changes to
     * that list do not show. A null list is only logged and leaves the data unchanged.
     */
    public void setData(List<GenericRecyclerViewModel> list) {
        if (list != null) {
            filteredInternetList.clear();
            filteredInternetList.addAll(list);
            data.clear();
            data.addAll(list);
            Log.d("IMEEXCEPTION", "setData: "+list.size());
            notifyDataSetChanged();
        } else {
            Log.d("IMEEXCEPTION", "SpecialMerchantListingRecyclerViewAdapter Recycler set Data is null");
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GenericRecyclerViewModel> results;
                // An empty query returns the full list itself. A query such as "piz" keeps items
                // whose view text contains it in any case, such as "Pizza Place".
                if (charString.isEmpty()) {
                    results = data;
                } else {
                    List<GenericRecyclerViewModel> filteredList = new ArrayList<>();
                    for (GenericRecyclerViewModel i : data) {
                        Log.d("TEST",i.getView());
                        if (i.getView().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(i);
                            Log.d("TEST-ADD",i.getView());
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result replaces the displayed list. After an empty query both fields refer
                // to the same data list, until setData clears and refills them.
                filteredInternetList = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the host, which receives the whole model of the tapped row.
     */
    public interface GenericRvItemClickListener{
        void onItemPicked(GenericRecyclerViewModel listItem);
    }
}
