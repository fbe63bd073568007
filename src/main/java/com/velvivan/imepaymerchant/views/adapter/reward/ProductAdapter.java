/*
 * Displays reward products that can be redeemed, with each row's name, image and credit cost, and
 * sizes each row from the stored device width. Each bind compares the product's credit with the
 * held credit total, then greys out and disables any row the merchant cannot afford. Clicks on
 * enabled rows go to the listener registered through setOnRowClickListener. setData swaps the
 * items and the total together, then refreshes every row.
 */
package com.velvivan.imepaymerchant.views.adapter.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.rewardPoint.ResponseDataItem;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private Context context;
    private List<ResponseDataItem> redeemProducts;
    private OnRowCLickListener onRowClickListener;
    /**
     * The credit balance that every row is compared against; it changes only through setData,
     * which also rebinds the rows so their states follow it.
     */
    private int totalCredits;

    public ProductAdapter(Context context, List<ResponseDataItem> redeemProducts, int totalCredits) {
        this.context = context;
        this.redeemProducts = redeemProducts;
        this.totalCredits = totalCredits;
    }

    @NonNull
    @Override
    public ProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_redeem_product, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ResponseDataItem redeemProduct = redeemProducts.get(position);

        holder.tvProductName.setText(redeemProduct.getName());
        // Shows the cost as plain text; for example, a credit of 500 gives "500 Points".
        holder.tvRedeemNow.setText(redeemProduct.getCredit() + " Points");

        // Glide shows the placeholder drawable until the product's image loads into the row.
        Glide.with(context)
                .load(redeemProduct.getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.sample_placeholder))
                .into(holder.ivProductImage);
        // The listener must be registered before any row is clicked. The lambda captures this
        // row's product, so a click reports the item bound at that moment.
        holder.layoutProduct.setOnClickListener(view -> onRowClickListener.onRedeemButtonClick(redeemProduct));

        // Products costing more than the available credits cannot be redeemed
        if (redeemProduct.getCredit() > totalCredits) {
            holder.layoutProduct.setEnabled(false);
            holder.tvRedeemNow.setBackground(context.getResources().getDrawable(R.drawable.bottom_round_corner_grey));
        } else {
            // Both branches set the enabled state and the background because holders are recycled;
            // otherwise a row could keep the look of an earlier product.
            holder.layoutProduct.setEnabled(true);
            holder.tvRedeemNow.setBackground(context.getResources().getDrawable(R.drawable.bottom_round_corner_red));
        }

    }

    @Override
    public int getItemCount() {
        return redeemProducts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivProductImage;
        private TextView tvProductName;
        private TextView tvRedeemCredit;
        private TextView tvRedeemNow;
        private LinearLayout layoutProduct;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutProduct = itemView.findViewById(R.id.layout_product);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvRedeemCredit = itemView.findViewById(R.id.tv_redeem_credit);
            tvRedeemNow = itemView.findViewById(R.id.tv_redeem_now);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            // Row width is 28 percent of the stored device width, truncated; for example, 1080
            // gives 302. With no stored value the width becomes 0.
            int width = IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
            layoutProduct.getLayoutParams().width = (int) (width * 0.28f);
        }
    }

    public void setData(List<ResponseDataItem> redeemProducts, int totalCredits) {
        // Empties and refills the list instance handed to the constructor rather than replacing
        // it, so the caller's list changes too.
        this.redeemProducts.clear();
        this.redeemProducts.addAll(redeemProducts);
        this.totalCredits = totalCredits;
        notifyDataSetChanged();
    }

    public interface OnRowCLickListener {
        void onRedeemButtonClick(ResponseDataItem redeemProducts);
    }

    public void setOnRowClickListener(OnRowCLickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }
}
