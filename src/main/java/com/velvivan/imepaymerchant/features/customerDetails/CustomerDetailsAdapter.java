/*
 * Shows a list of CustomerDetailsModel rows in a RecyclerView, one item_customer_details row per
 * model with an icon, a title and a details text. The adapter reads straight from the list given
 * to its constructor. setData rewrites that same list in place and then asks the view to redraw
 * every row.
 */
package com.velvivan.imepaymerchant.features.customerDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

import java.util.List;

public class CustomerDetailsAdapter extends RecyclerView.Adapter<CustomerDetailsAdapter.ViewHolder> {

    private Context context;
    private List<CustomerDetailsModel> customerDetailsModels;

    public CustomerDetailsAdapter(List<CustomerDetailsModel> customerDetailsModels, Context context) {
        this.customerDetailsModels = customerDetailsModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's. attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomerDetailsModel customerDetailsModel = customerDetailsModels.get(position);

        // The same int resource id is loaded in one of two ways. When the model is flagged as SVG
        // it goes through the vector compat loader; otherwise it goes through the plain resource
        // lookup.
        if (customerDetailsModel.isSvgImage()) {
            holder.ivIcon.setImageDrawable(VectorDrawableCompat.create(context.getResources(), customerDetailsModel.getSvgDrawable(), null));
        } else {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(customerDetailsModel.getSvgDrawable()));
        }

        holder.tvDetails.setText(customerDetailsModel.getDetails());
        holder.tvTitle.setText(customerDetailsModel.getTitle());
    }

    @Override
    public int getItemCount() {
        return customerDetailsModels.size();
    }

    /**
     * Field binding runs in the constructor, so a holder's views are set before any
     * onBindViewHolder call uses them.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_name_value)
        TextView tvDetails;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Clears and refills the adapter's own list, so the list given to the constructor must be
     * mutable. Passing that very same list here would empty it before the copy and leave zero
     * rows.
     */
    public void setData(List<CustomerDetailsModel> customerDetailsModelList) {
        this.customerDetailsModels.clear();
        this.customerDetailsModels.addAll(customerDetailsModelList);
        // Redraws all rows, since no per-item change is reported.
        notifyDataSetChanged();
    }
}
