/*
 * RecyclerView adapter that shows review amount rows, each with a title taken from the key name
 * and an amount taken from the key value. When the value parses as a whole number, it is shown
 * comma-formatted after "Rs. " with a minus or plus icon. Otherwise the raw text is shown and the
 * icon is hidden. setData replaces the contents of the held list in place and redraws everything.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.adapter;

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
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class TransactionReviewAmountAdapter extends RecyclerView.Adapter<TransactionReviewAmountAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so setData's clear and addAll also change the caller's list.
     */
    private List<TransactionReviewInfoItemViewModel> reviewAmountList;

    public TransactionReviewAmountAdapter(Context context, List<TransactionReviewInfoItemViewModel> reviewAmountList) {
        this.context = context;
        this.reviewAmountList = reviewAmountList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_amount_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionReviewInfoItemViewModel model = reviewAmountList.get(position);
        holder.tvTitle.setText(model.getKeyName());

        try {
            // For example, "Rs 1500" becomes "1500", which parses to 1500, and the row shows "Rs.
            // " followed by the formatted 1500. A value such as "Rs 12.50", or a null value,
            // throws and goes to the catch branch.
            int amountValue = Integer.parseInt(model.getKeyValue().replace("Rs ", "").trim());
            holder.tvAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma("" + amountValue));
            holder.ivPlusMinus.setVisibility(View.VISIBLE);

            // A highlighted value gets the plus icon; any other parsed amount gets minus.
            if (!model.shouldKeyValueBeHighLighted()) {
                holder.ivPlusMinus.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_minus_24px, null));
            } else {
                holder.ivPlusMinus.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_add_24px, null));
            }

        } catch (Exception e) {
            // The icon is hidden explicitly because a recycled holder may still show it from an
            // earlier numeric row.
            holder.ivPlusMinus.setVisibility(View.GONE);
            holder.tvAmount.setText(model.getKeyValue());
        }
    }

    @Override
    public int getItemCount() {
        return reviewAmountList.size();
    }

    public void setData(List<TransactionReviewInfoItemViewModel> list) {
        // Clears before refilling so the list ends up holding exactly the new rows, not the old
        // rows with the new ones appended.
        reviewAmountList.clear();
        reviewAmountList.addAll(list);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_plus_minus)
        ImageView ivPlusMinus;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife finds the generated ViewHolder binding and fills the three @BindView
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }


}
