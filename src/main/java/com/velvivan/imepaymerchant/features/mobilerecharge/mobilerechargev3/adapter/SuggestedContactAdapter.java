/*
 * Lists search results in a RecyclerView and narrows them by typed text. setData makes the passed
 * list the displayed list and also appends its items to a separate pool, data, which the Filter
 * searches by value. publishResults then swaps the displayed list for the filter result. Each row
 * shows the value, the camel-cased key and a colored initial badge built from the key's first
 * letter. A tap hands that row's item to the ItemSelectListener, so setListener must be called
 * before rows can be tapped.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show searched records/results
 */
public class SuggestedContactAdapter extends RecyclerView.Adapter<SuggestedContactAdapter.CustomViewHolder> implements Filterable {

    Context context;
    List<GenericSearchModel> suggestedContacts = new ArrayList<>();
    /**
     * Unfiltered pool that the filter searches. setData appends to it rather than replacing it, so
     * repeated calls add to what is already there.
     */
    List<GenericSearchModel> data = new ArrayList<>();

    private ItemSelectListener listener;

    /**
     * Badge backgrounds in blue, red, yellow, green order, picked by row position in
     * selectColorSequence.
     */
    int androidColors[] = {R.drawable.initial_icon_blue, R.drawable.initial_icon_red, R.drawable.initial_icon_yellow, R.drawable.initial_icon_green};

    /**
     * Last query handed to the filter, written from the filtering worker thread.
     */
    String charString;
    /**
     * Uppercased first character of the key for the row being bound, overwritten on every bind.
     */
    String firstChar = "";

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here because onBindViewHolder needs it to load the badge
        // drawable, so a holder must be created before any bind.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_search_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        // Takes character 0 of the key and uppercases it, e.g. key "ram" gives "R". Keys must be
        // non-empty, since an empty key has no character 0 and throws.
        firstChar = String.valueOf(suggestedContacts.get(position).getKey().toCharArray()[0]).toUpperCase();

        holder.name.setText(suggestedContacts.get(position).getValue());
        holder.key.setVisibility(View.VISIBLE);
        holder.key.setText(Utils.camelCaseString(suggestedContacts.get(position).getKey()));
        // The click handler captures the bind-time position and looks the item up in whatever list
        // is displayed at click time.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(suggestedContacts.get(position));
            }
        });
        int color = selectColorSequence(position, androidColors);
        holder.intialText.setText(firstChar);
        holder.intialText.setBackground(context.getResources().getDrawable(color));
        // The divider is hidden only for the first row. It is shown again otherwise because
        // holders are recycled.
        if (position == 0) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns sequences[colorPosition % 4]. Position 0 takes index 0 through the first branch, and
     * 4, 8 and so on take it through the last else. For example, row 5 gets index 1, which is red
     * in androidColors. Needs an array of at least four entries.
     */
    private int selectColorSequence(int colorPosition, int sequences[]) {
        int selectedColor = 0;

        if (colorPosition == 0) {
            selectedColor = sequences[0];
        } else {

            int position = colorPosition % 4;

            if (position == 1) {
                selectedColor = sequences[1];
            } else if (position == 2) {
                selectedColor = sequences[2];
            } else if (position == 3) {
                selectedColor = sequences[3];
            } else {
                selectedColor = sequences[0];
            }
        }

        return selectedColor;
    }

    @Override
    public int getItemCount() {
        return suggestedContacts != null ? suggestedContacts.size() : 0;
    }


    /**
     * A null list is ignored. The given list itself becomes the displayed list, and its items are
     * also appended to data for later filtering.
     */
    public void setData(List<GenericSearchModel> data) {
        if (data != null) {
            this.suggestedContacts = data;
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the data pool itself, so clearing the search restores
                // every row.
                charString = charSequence.toString();
                List<GenericSearchModel> result;
                //If search query is empty
                if (charString.isEmpty()) {
                    result = data;
                } else {
                    //Apply filter on array
                    List<GenericSearchModel> filteredList = new ArrayList<>();
                    // Keeps rows whose value contains the query, ignoring case. For example, query
                    // "am" keeps "Ram" and "Amit" but not "Sita". The key is not searched.
                    for (GenericSearchModel row : data) {
                        //name
                        if (row.getValue().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread and replaces the displayed list with the result, until the
                // next setData or filter run.
                suggestedContacts = (List<GenericSearchModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Looks up each row's views once by id so that later binds can reuse them.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        View view;
        TextView key;
        TextView intialText;
        RelativeLayout root;
        TextView tvContactInitial;

        public CustomViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.iv_country);
            name = (TextView) view.findViewById(R.id.tv_value);
            key = (TextView) view.findViewById(R.id.tv_key);
            root = (RelativeLayout) view.findViewById(R.id.root);
            this.view = view.findViewById(R.id.viewLine);
            intialText = (TextView) view.findViewById(R.id.tv_initialText);
            tvContactInitial = (TextView) view.findViewById(R.id.tv_contact_initial);
        }
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the item for the row that was tapped.
     */
    public interface ItemSelectListener {
        void onItemClick(GenericSearchModel mobileNumber);
    }

}
