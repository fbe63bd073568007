/*
 * Shows send/pay transaction documents in a RecyclerView, one row per entry, with a date header
 * only where the day changes from the row above. Each row reads its fields from the shared list,
 * loads a logo through Glide with rounded corners, and reports taps to the listener given to
 * setOnClickListener. The context captured when rows are created is reused during binding and
 * image loading, and clearItems empties the same list object the caller passed in.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.DocumentList;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class SendPayListingAdapter extends RecyclerView.Adapter<SendPayListingAdapter.SendPayListingViewHolder> {


    /**
     * Holds the caller's list itself, not a copy, so changes made by the caller or by clearItems
     * are seen on both sides; the caller must call a notify method after changing it.
     */
    private final List<DocumentList> documentLists;
    /**
     * Set in onCreateViewHolder and used by binding and Glide, which works because RecyclerView
     * only binds holders it first created through that method.
     */
    private Context mContext;
    /**
     * Must be set through setOnClickListener before a row is tapped, since the row click handler
     * calls it directly.
     */
    private ItemClickListener itemClickListener;

    public SendPayListingAdapter(List<DocumentList> doc) {
        this.documentLists = doc;
    }

    @NonNull
    @Override
    public SendPayListingAdapter.SendPayListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_documents_row_list, parent, false);
        mContext = parent.getContext();
        return new SendPayListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SendPayListingAdapter.SendPayListingViewHolder holder, int position) {
        DocumentList documentList = documentLists.get(position);

        // The same day format is used for the header text and for the comparison below, so what is
        // shown and how rows are grouped stay in step.
        holder.tranDateHeader.setText(Utils.getTransactionFormatedData(documentList.getTransactionDate(), "EEE dd MMM"));
        // Show the date header only when the day differs from the previous item
        if (position == 0) {
            holder.tranDateHeader.setVisibility(View.VISIBLE);
        } else {
            // Example: rows 0 and 1 on one day and row 2 on the next give headers on rows 0 and 2
            // only; only the row directly above is compared, so grouping relies on the list being
            // ordered by date.
            String previousDate = Utils.getTransactionFormatedData(documentLists.get(position - 1).getTransactionDate(), "EEE dd MMM");
            String currentDate = Utils.getTransactionFormatedData(documentLists.get(position).getTransactionDate(), "EEE dd MMM");
            // Both visibilities are set explicitly because a recycled holder keeps whatever state
            // its previous row left.
            holder.tranDateHeader.setVisibility(previousDate.equalsIgnoreCase(currentDate) ? View.GONE : View.VISIBLE);
        }
        holder.tvAmount.setText("Rs. " + Utils.getDecimalFormatted(documentList.getAmount()));
        holder.tvTransactionType.setText(documentList.getTransactionType());
        // The OTP value is what fills the control-number field.
        holder.tvControlNumber.setText(documentList.getOTP());
        holder.tvName.setText(documentList.getSenderReceiverName());
        holder.tvTransactionId.setText("Tran ID: " + documentList.getTransactionId());
        holder.tvMobileNumber.setText(documentList.getSenderReceiverMsisdn());
        holder.tvDate.setText("Date: " + documentList.getTransactionDate());

        // Loads the logo from the image base URL plus the item's relative path, caches the decoded
        // resource on disk, and shows the wallet icon while loading and when loading fails.
        Glide.with(mContext).asBitmap().load(
                        Constants.IMAGE_BASE_URL + documentList.getLogoImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_ime_pay_wallet)
                .placeholder(R.drawable.ic_ime_pay_wallet)
                .into(new BitmapImageViewTarget(holder.ivLogo) {
                    // Replaces the default bitmap handling so the loaded bitmap is wrapped in an
                    // antialiased drawable whose 8 dp corners are converted to pixels for the
                    // device density.
                    @Override
                    protected void setResource(@Nullable final Bitmap resource) {
                        final RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(Utils.dpToPx(8, mContext));
                        circularBitmapDrawable.setAntiAlias(true);
                        holder.ivLogo.setImageDrawable(circularBitmapDrawable);

                    }
                });

        // A new lambda is set on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(documentList));

    }

    @Override
    public int getItemCount() {
        return documentLists.size();
    }

    public void setOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(DocumentList transaction);
    }

    /**
     * Finds each child view once when the row is inflated, so binding does not search the layout
     * again.
     */
    public static class SendPayListingViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView ivLogo;
        NumitoBoldTextView tvAmount;
        NumitoBoldTextView tvTransactionType;
        NunitoRegularTextView tvControlNumber;
        NumitoBoldTextView tvName;
        NumitoBoldTextView tvTransactionId;
        NunitoRegularTextView tvMobileNumber;
        NunitoRegularTextView tvDate;
        NunitoSemiBoldTextView tranDateHeader;

        public SendPayListingViewHolder(@NonNull View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTransactionType = itemView.findViewById(R.id.tv_transaction_type);
            tvControlNumber = itemView.findViewById(R.id.tv_control_number);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTransactionId = itemView.findViewById(R.id.tv_transaction_id);
            tvMobileNumber = itemView.findViewById(R.id.tv_mobile_number);
            tvDate = itemView.findViewById(R.id.tv_date);
            tranDateHeader = itemView.findViewById(R.id.tran_date_header);
        }
    }
    /**
     * Clears the shared list in place, which also empties the caller's list, then redraws every
     * row.
     */
    public void clearItems(){
        documentLists.clear();
        notifyDataSetChanged();

    }
}
