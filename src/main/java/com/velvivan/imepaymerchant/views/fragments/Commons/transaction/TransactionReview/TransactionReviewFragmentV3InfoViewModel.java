/*
 * Parcelable holder for a review title, an action button label and a list of info rows, so the
 * model can be placed in an argument bundle and rebuilt on the other side. writeToParcel and the
 * Parcel constructor depend on the same three-field order. CREATOR is the static field through
 * which Android recreates instances.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TransactionReviewFragmentV3InfoViewModel implements Parcelable {


    private String transactionTitleString;

    private String actionButtonText;

    private List<TransactionReviewInfoItemViewModel> transactionInfoList;

    /**
     * Keeps the caller's list by reference rather than copying it, so edits the caller makes
     * afterwards are visible through the getter.
     */
    public TransactionReviewFragmentV3InfoViewModel(String transactionTitleString, String actionButtonText, List<TransactionReviewInfoItemViewModel> transactionInfoList) {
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
        // Zero, because nothing in this model is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,
                              int flags) {
        // The Parcel constructor reads in exactly this order: title, then button label, then list.
        // Reordering one side alone would swap the values.
        dest.writeString(this.transactionTitleString);
        dest.writeString(this.actionButtonText);
        // Each element is written with its type information, so every item must be writable to a
        // Parcel.
        dest.writeList(this.transactionInfoList);
    }

    protected TransactionReviewFragmentV3InfoViewModel(Parcel in) {
        this.transactionTitleString = in.readString();
        this.actionButtonText = in.readString();
        // The list is created before reading, so an unparcelled model never holds a null list. The
        // item class's loader lets readList locate the element classes.
        this.transactionInfoList = new ArrayList<TransactionReviewInfoItemViewModel>();
        in.readList(this.transactionInfoList,
                TransactionReviewInfoItemViewModel.class.getClassLoader());
    }

    /**
     * Android reads this static field to build a model from a Parcel, and newArray returns a typed
     * array of the requested length.
     */
    public static final Parcelable.Creator<TransactionReviewFragmentV3InfoViewModel> CREATOR =
            new Parcelable.Creator<TransactionReviewFragmentV3InfoViewModel>() {
                @Override
                public TransactionReviewFragmentV3InfoViewModel createFromParcel(Parcel source) {
                    return new TransactionReviewFragmentV3InfoViewModel(source);
                }

                @Override
                public TransactionReviewFragmentV3InfoViewModel[] newArray(int size) {
                    return new TransactionReviewFragmentV3InfoViewModel[size];
                }
            };
}
