/*
 * Shows a searchable list of GenericSearchModel rows in a RecyclerView, laying out each row
 * according to the HistoryModule named by its item and passing taps to an ItemSelectListener. The
 * type string chooses the source list: "Recent", in any case, binds recentItem, and any other
 * value binds allItem. The constructor copies allItem into data, which stays the unfiltered
 * snapshot. The Filter searches that snapshot and swaps its result into allItem before redrawing.
 * In the non-recent mode a tap first stores the item through RecentSearchHandler, and setListener
 * must be called before any row is tapped because listener is used without a null check.
 */
package com.velvivan.imepaymerchant.views.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.RecentSearchHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GenericSearchListAdapter extends RecyclerView.Adapter<GenericSearchListAdapter.CustomViewHolder> implements Filterable {
    private String TAG = "GenericSearchListAdapter";
    Context context;

    private List<GenericSearchModel> allItem;
    private List<GenericSearchModel> recentItem;
    /**
     * Scratch value shared by showDataBaseOnModule and onBindViewHolder: module cases set it for
     * the group header letter, then onBindViewHolder overwrites it with the value's first letter
     * for the badge.
     */
    String firstChar = "";
    private String type;

    /**
     * Badge backgrounds picked by selectColorSequence, which reads indexes 0 to 3, so the array
     * needs at least four entries.
     */
    int[] androidColors = {R.drawable.initial_icon_blue, R.drawable.initial_icon_red, R.drawable.initial_icon_yellow, R.drawable.initial_icon_green};
    /**
     * Unfiltered copy of allItem taken in the constructor; every filter pass searches this list,
     * so one query's result never narrows the next.
     */
    private List<GenericSearchModel> data = new ArrayList<>();

    public interface ItemSelectListener {
        void onItemClick(GenericSearchModel item);
    }

    private ItemSelectListener listener;

    public GenericSearchListAdapter(List<GenericSearchModel> allItem, List<GenericSearchModel> recentItem, String type) {
        this.allItem = allItem;
        this.recentItem = recentItem;
        this.type = type;
        data.addAll(allItem);
    }

    @Override
    public GenericSearchListAdapter.CustomViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_search_item, parent, false);
        // Stored for binding, which needs it for getDrawable and Glide; RecyclerView creates a
        // holder before it binds one, so it is set by then.
        context = parent.getContext();
        return new GenericSearchListAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenericSearchListAdapter.CustomViewHolder holder, final int position) {
        // Recent mode reads recentItem and so ignores filtering, whose result replaces only
        // allItem. HistoryModule.valueOf throws IllegalArgumentException when the module name
        // matches no constant.
        if (type.equalsIgnoreCase("Recent")) {
            showDataBaseOnModule(Constants.HistoryModule.valueOf(recentItem.get(position).getModuleName()), holder, position, recentItem);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    listener.onItemClick(recentItem.get(position));
                }
            });
            // Runs after showDataBaseOnModule, so the row position sets the divider's final
            // visibility and overrides the module case: hidden on the first row, shown on every
            // other row.
            if (position == 0) {
                holder.view.setVisibility(View.INVISIBLE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
        } else {
            showDataBaseOnModule(Constants.HistoryModule.valueOf(allItem.get(position).getModuleName()), holder, position, allItem);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is stored before the size check below, so the count that check sees
                    // already includes this tap.
                    RecentSearchHandler.getInstance().setRecentSearchedItem(allItem.get(position));

                    // drop the oldest recent item once more than four are stored for this module
                    if (RecentSearchHandler.getInstance().getAllSearchedItems(allItem.get(position).getModuleName()).size() > 4) {

                        RecentSearchHandler.getInstance().removeRecentSearchedItem(RecentSearchHandler.getInstance().getAllSearchedItems(allItem.get(position).getModuleName()).get(0));
                    }
                    listener.onItemClick(allItem.get(position));
                }
            });


            if (position == 0) {
                holder.view.setVisibility(View.INVISIBLE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        // Index follows position modulo 4; for example, position 6 gives 6 % 4 = 2 and the third
        // drawable.
        int i = selectColorSequence(position, androidColors);
        List<GenericSearchModel> shownItems = type.equalsIgnoreCase("Recent") ? recentItem : allItem;
        // Replaces any letter a module case put in firstChar; an empty value throws here, because
        // element 0 of an empty char array is read.
        firstChar = String.valueOf(shownItems.get(position).getValue().toCharArray()[0]).toUpperCase();
        holder.intialText.setText(firstChar);
        holder.intialText.setBackground(context.getResources().getDrawable(i));
    }

    /**
     * Sets the row's text, image and visibility for one module, with items being whichever list
     * onBindViewHolder is showing. The switch has no default, so constants that are not listed
     * leave the holder untouched, and a recycled holder keeps the visibility its previous row
     * left.
     */
    private void showDataBaseOnModule(Constants.HistoryModule moduleName, CustomViewHolder holder, final int position, List<GenericSearchModel> items) {
        Log.d(TAG, "module name in GenericSearchListAdapter: " + moduleName);

        switch (moduleName) {
            case MOBILE_TOPUP:
                holder.key.setVisibility(View.VISIBLE);
                holder.key.setText(Utils.camelCaseString(items.get(position).getKey()));
                holder.name.setText(items.get(position).getValue());
                if (items.get(position).getKey() != null && !items.get(position).getKey().isEmpty()) {
                    // When the key is non-empty, its first letter becomes the group header letter.
                    firstChar = String.valueOf(items.get(position).getKey().toCharArray()[0]).toUpperCase();
                }

                // Group header letters appear only in the "All" list and never on Recent rows.
                if (items.get(position).isGroupStart() && type.equalsIgnoreCase("All")) {
                    holder.tvContactInitial.setVisibility(View.VISIBLE);
                    holder.tvContactInitial.setText(firstChar);
                    holder.view.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvContactInitial.setVisibility(View.GONE);
                    holder.view.setVisibility(View.VISIBLE);
                }
                break;

            case ONBOARDING_COUNTRY:
                // For example, value "X" with key "1" is shown as "X(+1)".
                holder.name.setText(items.get(position).getValue() + "(+" + items.get(position).getKey() + ")");
                holder.key.setText(items.get(position).getKey());
                holder.imageView.setVisibility(View.VISIBLE);
                holder.intialText.setVisibility(View.GONE);

                Glide.with(context).load(items.get(position).getLogo()).into(holder.imageView);
                break;

            case DEFAULT:
                holder.key.setVisibility(View.GONE);
                holder.tvContactInitial.setVisibility(View.GONE);
                holder.name.setText(items.get(position).getValue());
                firstChar = String.valueOf(items.get(position).getValue().toCharArray()[0]).toUpperCase();
                // Rows without a logo fall back to the coloured initial badge; otherwise Glide
                // loads the logo and the badge is hidden.
                if (items.get(position).getLogo() == null) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.tvContactInitial.setVisibility(View.GONE);
                    holder.intialText.setVisibility(View.VISIBLE);
                    holder.tvContactInitial.setText(firstChar);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.tvContactInitial.setVisibility(View.GONE);
                    holder.intialText.setVisibility(View.GONE);
                    Glide.with(context).load(items.get(position).getLogo()).into(holder.imageView);
                }
                break;


            case RECENT_EXCLUDED:
                // This case and the two send-money cases below bind the same way: the key becomes
                // the title and the logo takes the place of the initial badge.
                holder.name.setText(items.get(position).getKey());
                holder.imageView.setVisibility(View.VISIBLE);
                holder.intialText.setVisibility(View.GONE);
                Glide.with(context).load(items.get(position).getLogo()).into(holder.imageView);
                break;


            case SEND_MONEY:
                holder.name.setText(items.get(position).getKey());
                holder.imageView.setVisibility(View.VISIBLE);
                holder.intialText.setVisibility(View.GONE);
                Glide.with(context).load(items.get(position).getLogo()).into(holder.imageView);
                break;

            case SEND_MONEY_CASH_PICKUP:
                holder.name.setText(items.get(position).getKey());
                holder.imageView.setVisibility(View.VISIBLE);
                holder.intialText.setVisibility(View.GONE);
                Glide.with(context).load(items.get(position).getLogo()).into(holder.imageView);
                break;

            case DEPOSIT_MONEY:
                // Starts from the value's first letter and switches to the key's first letter when
                // the key is non-empty. The image is hidden but is still sized to a 40sdp square.
                firstChar = String.valueOf(items.get(position).getValue().toCharArray()[0]).toUpperCase();
                holder.key.setVisibility(View.GONE);
                holder.name.setText(items.get(position).getValue());
                holder.imageView.setVisibility(View.GONE);
                holder.intialText.setVisibility(View.VISIBLE);
                if (items.get(position).getKey() != null && !items.get(position).getKey().isEmpty()) {
                    firstChar = String.valueOf(items.get(position).getKey().toCharArray()[0]).toUpperCase();
                }
                holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen._40sdp), context.getResources().getDimensionPixelSize(R.dimen._40sdp)));
                break;

            case BANK_DEPOSIT:
                holder.key.setVisibility(View.GONE);
                holder.name.setText(items.get(position).getValue());
                holder.imageView.setVisibility(View.VISIBLE);
                holder.intialText.setVisibility(View.GONE);
                holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen._40sdp), context.getResources().getDimensionPixelSize(R.dimen._40sdp)));

                Glide.with(context).load(items.get(position).getLogo()).into(holder.imageView);
                break;

            case NETTV:
                holder.key.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.tvContactInitial.setVisibility(View.GONE);
                holder.name.setText(items.get(position).getValue());
                // Writes this row's index, as text, into the bound item. After filtering, that is the
                // index in the filtered list, not in the snapshot.
                items.get(position).setExtraField1(String.valueOf(position));
                break;

            case DIYALO:
            case VEHICLE:
            case KYC_OCCUPATION:
            case KYC_NATIONALITY:
            case FORM_BASED_INTERNET:
            case HONDA_EMI:
            case INSURANCE_LUMBINI:
            case KYC_DISTRICT:
            case KYC_MUNICIPALITY:
            case ADDITIONAL_DETAILS:
            case RELATIONSHIP:
            case PURPOSE:
            case USAGE:
            case PRABHU_PACKAGE:
            case DMAT:
            case ELECTRICITY:
            case NEPAL_KHANEPANI_SANSTHA:
            case SELECT_DEVICE:
            case SELECT_PACKAGE:
            case SELECT_OFFER:
            case DISTRICT:


                // Every module in this group shows only the value as its title and writes the row
                // index into extraField1, as NETTV does.
                holder.key.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.tvContactInitial.setVisibility(View.GONE);
                holder.name.setText(items.get(position).getValue());
                firstChar = String.valueOf(items.get(position).getValue().toCharArray()[0]).toUpperCase();
                items.get(position).setExtraField1(String.valueOf(position));
                break;

        }
    }


    /**
     * Position 0 and any multiple of 4 return entry 0; remainders 1, 2 and 3 return entries 1, 2
     * and 3.
     */
    private int selectColorSequence(int position, int[] androidColors2) {
        if (position == 0) {
            return androidColors2[0];
        }

        int modulus = position % 4;
        if (modulus == 1) {
            return androidColors2[1];
        }
        if (modulus == 2) {
            return androidColors2[2];
        }
        if (modulus == 3) {
            return androidColors2[3];
        }
        return androidColors2[0];
    }

    @Override
    public int getItemCount() {
        // Filtering changes only allItem, so in Recent mode the count stays recentItem's size.
        if (type.equalsIgnoreCase("Recent")) {
            return recentItem.size();
        } else {
            return allItem.size();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Filter calls performFiltering on a worker thread; a null query would fail here
                // on toString.
                String charString = charSequence.toString();

                List<GenericSearchModel> result;
                // An empty query returns the snapshot list itself, not a copy, so afterwards
                // allItem and data refer to the same list.
                if (charString.isEmpty()) {
                    result = data;

                } else {
                    List<GenericSearchModel> filteredList = new ArrayList<>();
                    for (GenericSearchModel product : data) {

                        // Case-insensitive substring match on value or key; for example, query
                        // "AN" keeps an item whose value is "Bank". A null value or key throws
                        // here.
                        if (product.getValue().toLowerCase().contains(charString.toLowerCase()) || product.getKey().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(product);
                            Log.d("TEST-ADD", product.getValue());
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
                // Filter delivers this on the UI thread; the list reference is replaced whole and
                // every row is redrawn.
                allItem = (List<GenericSearchModel>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Looks up each row's views once at creation, so binding can set them directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name, key, intialText, tvContactInitial;
        RelativeLayout root;
        View view;

        public CustomViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_country);
            name = itemView.findViewById(R.id.tv_value);
            key = itemView.findViewById(R.id.tv_key);
            root = itemView.findViewById(R.id.root);
            view = itemView.findViewById(R.id.viewLine);
            intialText = itemView.findViewById(R.id.tv_initialText);
            tvContactInitial =itemView.findViewById(R.id.tv_contact_initial);
        }


    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
