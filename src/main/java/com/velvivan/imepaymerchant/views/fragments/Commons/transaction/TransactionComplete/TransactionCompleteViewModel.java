/*
 * The six display values are fixed in the constructor. The review rows are the only mutable part
 * and are attached afterwards with setTransactionReviewData. writeToParcel and the Parcel
 * constructor must keep the same order and types: five strings, one int, then a typed list,
 * because the parcel is read back by position. CREATOR rebuilds the object through that Parcel
 * constructor when the argument is read.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;

import java.util.List;

/**
 * What TransactionCompleteFragmentV2 shows: title, body and note, the transaction id and date, an
 * icon (-1 for the layout's own) and, optionally, the reviewed rows. It reaches the screen as a
 * Parcelable argument.
 */
public class TransactionCompleteViewModel implements Parcelable {

    /**
     * Parcelable requires this static field to turn parcels back into objects, including when the
     * fragment reads its argument Bundle.
     */
    public static final Creator<TransactionCompleteViewModel> CREATOR = new Creator<TransactionCompleteViewModel>() {
        @Override
        public TransactionCompleteViewModel createFromParcel(Parcel in) {
            return new TransactionCompleteViewModel(in);
        }

        @Override
        public TransactionCompleteViewModel[] newArray(int size) {
            return new TransactionCompleteViewModel[size];
        }
    };

    private final String title;
    private final String body;
    private final String note;
    private final String transactionId;
    private final String transactionDate;
    private final int iconResourceId;
    /**
     * Not final because it is set after construction. It may stay null: writeTypedList records
     * null and createTypedArrayList gives null back, so null survives the round trip.
     */
    private List<TransactionReviewInfoItemViewModel> transactionReviewData;

    public TransactionCompleteViewModel(String title, String body, String note, String transactionId,
                                        String transactionDate, int iconResourceId) {
        this.title = title;
        this.body = body;
        this.note = note;
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.iconResourceId = iconResourceId;
    }

    protected TransactionCompleteViewModel(Parcel in) {
        title = in.readString();
        body = in.readString();
        note = in.readString();
        transactionId = in.readString();
        transactionDate = in.readString();
        iconResourceId = in.readInt();
        // Each row is rebuilt with the row type's own CREATOR, so every row type must be
        // Parcelable too.
        transactionReviewData = in.createTypedArrayList(TransactionReviewInfoItemViewModel.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getNote() {
        return note;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this model.
     */
    public List<TransactionReviewInfoItemViewModel> getTransactionReviewData() {
        return transactionReviewData;
    }

    public void setTransactionReviewData(List<TransactionReviewInfoItemViewModel> transactionReviewData) {
        this.transactionReviewData = transactionReviewData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(note);
        dest.writeString(transactionId);
        dest.writeString(transactionDate);
        dest.writeInt(iconResourceId);
        // Written last to match the read order in the Parcel constructor.
        dest.writeTypedList(transactionReviewData);
    }
}
