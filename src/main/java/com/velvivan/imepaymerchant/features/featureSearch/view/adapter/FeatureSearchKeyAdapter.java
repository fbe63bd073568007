/*
 * Lists searchable features in a RecyclerView and narrows them by a typed query through
 * Filterable. Two lists are kept: featureSearchList holds everything and is the caller's list,
 * changed in place by setData; filteredFeatureSearchList holds what is shown and is what binding
 * and item counts read. The filter matches the query against each feature's keywords and swaps the
 * shown list in publishResults. A tap on a row passes its FeatureSearch to the OnRowCLickListener.
 */
package com.velvivan.imepaymerchant.features.featureSearch.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.featureSearch.model.FeatureSearch;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class FeatureSearchKeyAdapter extends RecyclerView.Adapter<FeatureSearchKeyAdapter.ViewHolder> implements Filterable {
    private List<FeatureSearch> featureSearchList;
    /**
     * Starts empty, so nothing shows until setData or a filter run fills it.
     */
    private List<FeatureSearch> filteredFeatureSearchList = new ArrayList<>();
    private Context context;
    private OnRowCLickListener onRowCLickListener;

    public FeatureSearchKeyAdapter(List<FeatureSearch> featureSearchList, Context applicationContext, OnRowCLickListener onRowCLickListener) {
        this.featureSearchList = featureSearchList;
        this.context = applicationContext;
        this.onRowCLickListener = onRowCLickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_key_feature_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the shown list, matching getItemCount, never the full list.
        FeatureSearch featureSearch = filteredFeatureSearchList.get(position);
        holder.tvTitle.setText(featureSearch.getFeatureName());
        Log.d("TEST",""+featureSearch.toString());
        Glide.with(context).load(Constants.IMAGE_BASE_URL +featureSearch.getFeatureIcon()).into(holder.iVFeature);
        // The lambda captures the FeatureSearch bound at this position, so a recycled holder
        // reports the entry from its latest bind.
        holder.container.setOnClickListener(v->onRowCLickListener.clickOnFeature(featureSearch));
    }

    @Override
    public int getItemCount() {
        return filteredFeatureSearchList == null ? 0 : filteredFeatureSearchList.size();
    }

    /**
     * Clears and refills the constructor's list in place, so that list must be modifiable; the
     * shown list is reset to every item, dropping any filter in effect.
     */
    public void setData(List<FeatureSearch> httpData) {
        featureSearchList.clear();
        featureSearchList.addAll(httpData);
        filteredFeatureSearchList.clear();
        filteredFeatureSearchList.addAll(httpData);
        this.notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<FeatureSearch> resultList;
                // Emptiness is checked before trimming: a query of only spaces is not empty, trims
                // to "", and every keyword string contains "", so all features match.
                if (charString.isEmpty()) {
                    // The full list itself is published, so the ArrayList cast in publishResults
                    // needs the constructor's list to be an ArrayList.
                    resultList = featureSearchList;
                } else {
                    List<FeatureSearch> filteredList = new ArrayList<>();
                    for (FeatureSearch featureSearch : featureSearchList) {

                        // Keywords joined with commas so the query is matched against all of them at once
                        StringBuilder ar = new StringBuilder();

                        for (int i = 0; i < featureSearch.getKewyord().size(); i++) {
                            ar.append(featureSearch.getKewyord().get(i));
                            ar.append(",");
                        }

                        // Case-insensitive substring test; e.g. keywords ["Bill", "Electricity"]
                        // give "bill,electricity," and the query " Elec " becomes "elec", which
                        // matches. A query spanning the separator, such as "bill,e", also matches.
                        if (ar.toString().toLowerCase().contains(charString.toLowerCase().trim())) {
                            Log.d("TEST1",""+ar.toString());
                            Log.d("TEST1",""+charString.toString());
                            filteredList.add(featureSearch);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Replaces the shown list with the result list object itself.
                filteredFeatureSearchList = (ArrayList<FeatureSearch>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnRowCLickListener {
        void clickOnFeature(FeatureSearch featureSearch);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_feature)
        ImageView iVFeature;
        @BindView(R.id.container)
        ConstraintLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
