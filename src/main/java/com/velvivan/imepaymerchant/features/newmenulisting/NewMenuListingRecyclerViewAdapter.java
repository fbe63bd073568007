/*
 * Shows GenericRecyclerViewModel entries as rows with an icon, a title and a description, and
 * passes each tap to a GenericRvItemClickListener. setData replaces the whole list and refreshes
 * the view; a null list is logged and ignored. The icon comes from the model's extra field, which
 * must hold a drawable resource id written as a decimal string.
 */
package com.velvivan.imepaymerchant.features.newmenulisting;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.SpecialMerchantViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewMenuListingRecyclerViewAdapter extends RecyclerView.Adapter<SpecialMerchantViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData. setData swaps in the caller's list by
     * reference.
     */
    List<GenericRecyclerViewModel> data = new ArrayList<>();
    GenericRvItemClickListener listener;

    public NewMenuListingRecyclerViewAdapter(GenericRvItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SpecialMerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_menu_listing, parent,
                false);
        // The three row views are looked up once per holder and stored in it, so binding does no
        // lookups.
        ImageView specialMerchantViewHolderImageView = view.findViewById(R.id.menuIcon);
        TextView specialMerchantViewHolderTextView = view.findViewById(R.id.menuName);
        TextView specialMerchantViewHolderDescrTextView = view.findViewById(R.id.menuDescription);
        view.findViewById(R.id.viewDivider);

        return new SpecialMerchantViewHolder(view, specialMerchantViewHolderTextView, specialMerchantViewHolderImageView,specialMerchantViewHolderDescrTextView, null);
    }

    @Override
    public void onBindViewHolder(SpecialMerchantViewHolder holder, int position) {
        // Integer.parseInt throws NumberFormatException unless the extra field is a decimal int.
        // NewMenuListingFragment writes it as "" + an icon id, so a stored value such as
        // "2131230900" parses back to that id.
        holder.getSpecialMerchantViewHolderImageView().setBackgroundResource(Integer.parseInt(data.get(position).getExtra()));
        holder.textView.setText(data.get(position).getView());
        holder.desc.setText(data.get(position).getExtra1());
        holder.getSpecialMerchantViewHolderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current adapter position at tap time instead of the bind-time
                // position, so the item passed matches the row as it stands after inserts or
                // removals.
                listener.onItemPicked(data.get(holder.getAdapterPosition()));
                Utils.disablefor1sec(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A non-null list replaces the current one and triggers a full redraw. A null list leaves the
     * previous entries showing.
     */
    public void setData(List<GenericRecyclerViewModel> newData){
        if (newData != null)
        {
            data = newData;
            Log.d("IMEEXCEPTION", "setData: " + data.size());
            notifyDataSetChanged();
        }
        else
            Log.d("IMEEXCEPTION", "SpecialMerchantListingRecyclerViewAdapter Recycler set Data is null");

    }

    /**
     * Implemented by NewMenuListingFragment, whose onItemPicked routes each entry by its value.
     */
    public interface GenericRvItemClickListener {
        void onItemPicked(GenericRecyclerViewModel item);
    }

}
