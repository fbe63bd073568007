/*
 * Parcelable carrier for a review screen's title, its action button label and its list of info
 * rows, so the whole model can travel inside a fragment's argument bundle. writeToParcel and the
 * Parcel constructor must handle the three fields in the same order. CREATOR is the static entry
 * point Android uses to rebuild an instance from a Parcel.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TransactionReviewFragmentV2InfoViewModel implements Parcelable {


    private String transactionTitleString;

    private String actionButtonText;

    private List<TransactionReviewInfoItemViewModel> transactionInfoList;

    /**
     * Keeps the given list by reference, so later changes made to that list show through
     * getTransactionInfoList.
     */
    public TransactionReviewFragmentV2InfoViewModel(String transactionTitleString, String actionButtonText, List<TransactionReviewInfoItemViewModel> transactionInfoList) {
        this.transactionTitleString = transactionTitleString;
        this.actionButtonText = actionButtonText;
        this.transactionInfoList = transactionInfoList;
    }

    public String getTransactionTitleString() {
        return transactionTitleString;
    }

    public void setTransactionTitleString(String transactionTitleString) {
        this.transactionTitleString = transactionTitleString;
    }

    public List<TransactionReviewInfoItemViewModel> getTransactionInfoList() {
        return transactionInfoList;
    }

    public void setTransactionInfoList(List<TransactionReviewInfoItemViewModel> transactionInfoList) {
        this.transactionInfoList = transactionInfoList;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    @Override
    public int describeContents() {
        // Zero, because the model carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,
                              int flags) {
        // The write order here must equal the read order in the Parcel constructor; changing
        // either side alone would shift the values into the wrong fields.
        dest.writeString(this.transactionTitleString);
        dest.writeString(this.actionButtonText);
        // writeList records each element together with its type so it can be rebuilt, which means
        // every item must be a type a Parcel can write.
        dest.writeList(this.transactionInfoList);
    }

    protected TransactionReviewFragmentV2InfoViewModel(Parcel in) {
        this.transactionTitleString = in.readString();
        this.actionButtonText = in.readString();
        // A fresh list is created before reading, so after unparcelling the list is never null.
        // The item class's loader lets readList resolve the element classes.
        this.transactionInfoList = new ArrayList<TransactionReviewInfoItemViewModel>();
        in.readList(this.transactionInfoList,
                TransactionReviewInfoItemViewModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field to turn a Parcel back into a model; newArray makes a
     * typed array of the requested size.
     */
    public static final Parcelable.Creator<TransactionReviewFragmentV2InfoViewModel> CREATOR =
            new Parcelable.Creator<TransactionReviewFragmentV2InfoViewModel>() {
                @Override
                public TransactionReviewFragmentV2InfoViewModel createFromParcel(Parcel source) {
                    return new TransactionReviewFragmentV2InfoViewModel(source);
                }

                @Override
                public TransactionReviewFragmentV2InfoViewModel[] newArray(int size) {
                    return new TransactionReviewFragmentV2InfoViewModel[size];
                }
            };
}
