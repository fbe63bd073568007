/*
 * Renders transaction review key/value rows in one of two modes, chosen at construction. In the
 * default mode a highlighted value takes its item's colour resource, which falls back to the
 * primary colour, and every other value goes back to the text view's original colours. In the
 * inverted mode each row is aligned to start and both texts are white. Values containing "Rs" are
 * parsed and reformatted as amounts before they are shown, and setData keeps the list reference it
 * is given.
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
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class TransactionReviewFragmentV2InfoRVAdapter extends RecyclerView.Adapter<TransactionReviewFragmentV2InfoRVAdapter.TransactionReviewFragmentV2InfoRVViewHolder> {

    private List<TransactionReviewInfoItemViewModel> data;
    /**
     * Applies to every row of this adapter; the no-argument constructor leaves it false.
     */
    private boolean invertTextColorAndAlignTextToStart = false;

    public TransactionReviewFragmentV2InfoRVAdapter(boolean invertTextColorAndAlignTextToStart) {
        this.invertTextColorAndAlignTextToStart = invertTextColorAndAlignTextToStart;
    }

    public TransactionReviewFragmentV2InfoRVAdapter(){
    }

    @NonNull
    @Override
    public TransactionReviewFragmentV2InfoRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_layout_transaction_review
                        , parent, false);
        return new TransactionReviewFragmentV2InfoRVViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TransactionReviewFragmentV2InfoRVViewHolder holder, int position) {

        holder.keyName.setText(data.get(position).getKeyName());

        // Example: "Rs 1500" becomes "1500" once "Rs" is removed and the result trimmed. It parses
        // to 1500.0, and String.valueOf gives "1500.0", which Utils.getDecimalFormatted formats
        // before "Rs " is put in front.
        if(data.get(position).getKeyValue()!=null && data.get(position).getKeyValue().contains("Rs")){
            try {
                String amount =
                        String.valueOf(
                                Double.parseDouble(
                                        data.get(position).getKeyValue()
                                                .replace("Rs","").trim())
                        );
                holder.keyValue.setText("Rs "+Utils.getDecimalFormatted(amount));
            }catch (Exception e){
                holder.keyValue.setText(data.get(position).getKeyValue());
            }
        }else{
            holder.keyValue.setText(data.get(position).getKeyValue());
        }

        if (!invertTextColorAndAlignTextToStart) {
            // Highlighted values use their own colour, defaulting to the primary colour

            if (data.get(position).getHighlightColorResValue() == -1) {
                // A value of -1 means no colour was set; colorPrimary is written back into the
                // item model, so later binds of that item read the resource directly.
                data.get(position).setHighlightColorResValue(R.color.colorPrimary);
            }

            if (data.get(position).shouldKeyValueBeHighLighted()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.keyValue.setTextColor(holder.itemView.getContext().getResources()
                            .getColor(data.get(position).getHighlightColorResValue(), null));
                } else {
                    holder.keyValue.setTextColor(holder.itemView.getContext().getResources()
                            .getColor(data.get(position).getHighlightColorResValue()));
                }
            } else {
                // Holders are recycled, so a row that is not highlighted must restore the colours
                // captured when its holder was created, or it could keep a highlight colour from
                // an earlier item.
                holder.keyValue.setTextColor(holder.defaultKeyValueColors);
            }

        } else {
            // Align the row to start and show key and value in white

            holder.transactionReviewContainer.setGravity(Gravity.START);

            // From API 23 the getColor overload that takes a theme is used; older versions have
            // only the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.keyName.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.color_white, null));
            } else {
                holder.keyName.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.color_white));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        // Reports zero rows until setData has supplied a list.
        if (data != null)
            return data.size();
        return 0;

    }

    public void setData(List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModels) {
        // A null or empty list is ignored, so the previous rows stay on screen and this method
        // cannot empty the adapter.
        if (transactionReviewInfoItemViewModels != null && transactionReviewInfoItemViewModels.size() > 0) {
            this.data = transactionReviewInfoItemViewModels;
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

        final ColorStateList defaultKeyValueColors;

        TransactionReviewFragmentV2InfoRVViewHolder(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding and before any bind changes the colour, so it holds the
            // layout's original value colours.
            defaultKeyValueColors = keyValue.getTextColors();
        }
    }

}
