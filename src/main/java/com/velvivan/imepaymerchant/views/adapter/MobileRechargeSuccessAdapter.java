/*
 * Shows a list of key/value rows for a mobile-recharge result in a RecyclerView. setData supplies
 * the items, getItemCount reports how many there are, and onBindViewHolder fills each row's two
 * text views and picks their colors. The boolean chosen at construction selects one of two modes:
 * per-item highlight colors, with the default colors restored for rows that are not highlighted,
 * or white text with the row contents aligned to the start. Each holder records its text views'
 * original colors when it is created, so rows can be reset after they have been highlighted.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;

import java.util.List;

public class MobileRechargeSuccessAdapter extends RecyclerView.Adapter<MobileRechargeSuccessAdapter.TransactionReviewFragmentV2InfoRVViewHolder> {

    /**
     * Null until setData receives a non-empty list; getItemCount returns 0 until then.
     */
    private List<TransactionReviewInfoItemViewModel> data;
    /**
     * When true, every row is drawn in white and aligned to the start, and the items' highlight
     * flags are not read.
     */
    private boolean invertTextColorAndAlignTextToStart = false;


    public MobileRechargeSuccessAdapter() {
    }

    public MobileRechargeSuccessAdapter(boolean invertTextColorAndAlignTextToStart) {
        this.invertTextColorAndAlignTextToStart = invertTextColorAndAlignTextToStart;
    }


    @NonNull
    @Override
    public TransactionReviewFragmentV2InfoRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_mobile_topup_success, parent, false);
        return new TransactionReviewFragmentV2InfoRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionReviewFragmentV2InfoRVViewHolder holder, int position) {
        holder.keyName.setText(data.get(position).getKeyName());
        holder.keyValue.setText(data.get(position).getKeyValue());
        if (!invertTextColorAndAlignTextToStart) {
            // An item whose highlight value is -1 has colorPrimary written back into the item
            // itself, so later binds of the same item skip this step.
            if (data.get(position).getHighlightColorResValue() == -1) {
                data.get(position).setHighlightColorResValue(R.color.colorPrimary);
            }
            if (data.get(position).shouldKeyNameBeHighLighted()) {
                // The getColor overload that takes a theme exists only from API 23 (M), so older
                // versions use the one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.keyName.setTextColor(holder.itemView.getContext().getResources()
                            .getColor(data.get(position).getHighlightColorResValue(), null));
                } else {
                    holder.keyName.setTextColor(holder.itemView.getContext().getResources()
                            .getColor(data.get(position).getHighlightColorResValue()));
                }
            } else {
                // Restoring the recorded colors matters because a recycled holder may come from a
                // highlighted row and would otherwise keep that color.
                holder.keyName.setTextColor(holder.defaultKeyNameColors);
            }
            if (data.get(position).shouldKeyValueBeHighLighted()) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.keyValue.setTextColor(holder.itemView.getContext().getResources()
                            .getColor(data.get(position).getHighlightColorResValue(), null));
                } else {
                    holder.keyValue.setTextColor(holder.itemView.getContext().getResources()
                            .getColor(data.get(position).getHighlightColorResValue()));
                }
            } else {
                holder.keyValue.setTextColor(holder.defaultKeyValueColors);
            }
        } else {
            // Aligns the row's contents to the start of the container.
            holder.transactionReviewContainer.setGravity(Gravity.START);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.keyName.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.color_white, null));
            } else {
                holder.keyName.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.color_white));
            }

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.keyValue.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.color_white, null));
            } else {
                holder.keyValue.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.color_white));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) return data.size();
        return 0;
    }

    /**
     * A null or empty list is ignored and the previous rows stay on screen; a non-empty list
     * replaces the current one by reference, and every row is redrawn.
     */
    public void setData(List<TransactionReviewInfoItemViewModel> data) {
        if (data != null && data.size() > 0) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    class TransactionReviewFragmentV2InfoRVViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.transactionKeyNameTxtView)
        TextView keyName;
        @BindView(R.id.transactionKeyValueTxtView)
        TextView keyValue;

        @BindView(R.id.transactionReviewContainer)
        LinearLayout transactionReviewContainer;

        /**
         * Text colors recorded right after binding, before any highlight changes them; they are
         * used to reset rows that are not highlighted.
         */
        ColorStateList defaultKeyNameColors;
        ColorStateList defaultKeyValueColors;

        TransactionReviewFragmentV2InfoRVViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to come first because the next two lines read colors from the bound
            // views.
            ButterKnife.bind(this, itemView);
            defaultKeyNameColors = keyName.getTextColors();
            defaultKeyValueColors = keyValue.getTextColors();
        }
    }
}
