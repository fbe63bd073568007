/*
 * Shows review amounts in a RecyclerView with one row per item. Each row gets the item's key name,
 * its value as a comma-grouped amount prefixed "Rs. ", and a minus or plus icon. Rows are inflated
 * in onCreateViewHolder, their views are bound through ButterKnife in the ViewHolder, and
 * onBindViewHolder fills them. The adapter keeps the list passed to its constructor, and setData
 * refills that same list in place.
 */
package com.velvivan.imepaymerchant.views.adapter;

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
    private List<TransactionReviewInfoItemViewModel> reviewAmountList;

    public TransactionReviewAmountAdapter(Context context, List<TransactionReviewInfoItemViewModel> transactionAmountInfoArrayList) {
        this.context = context;
        this.reviewAmountList = transactionAmountInfoArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without adding it to the parent yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_amount_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        TransactionReviewInfoItemViewModel amount = reviewAmountList.get(i);

        viewHolder.tvTitle.setText(amount.getKeyName());
        viewHolder.tvAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(amount.getKeyValue()));

        // Values that are not highlighted get the minus icon and highlighted ones get the plus
        // icon. Both branches set an image, so a recycled row never keeps the icon of an earlier
        // item.
        if (!amount.shouldKeyValueBeHighLighted())
            viewHolder.ivPlusMinus.setImageDrawable(
                    VectorDrawableCompat.create(context
                            .getResources(),
                            R.drawable.ic_minus_24px,
                            null));
        else viewHolder.ivPlusMinus.setImageDrawable(
                VectorDrawableCompat.create(context
                        .getResources(),
                        R.drawable.ic_add_24px,
                        null));
    }

    @Override
    public int getItemCount() {
        return reviewAmountList.size();
    }

    public void setData(List<TransactionReviewInfoItemViewModel> data) {
        // Clearing and then adding all changes the constructor's list object itself, so whoever
        // passed that list sees the new contents too.
        reviewAmountList.clear();
        reviewAmountList.addAll(data);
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
            ButterKnife.bind(this, itemView);
        }
    }
}
