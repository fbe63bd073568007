/*
 * Carries what a transaction result screen shows: amounts, labels, charge, cashback, ids, spare
 * text slots and a list of review rows. An instance is built either with the nine-argument
 * constructor plus setters, or rebuilt from a Parcel by CREATOR, which calls the protected Parcel
 * constructor. writeToParcel and that constructor must stay in lockstep: two ints, then nineteen
 * strings, then a one-byte presence flag and the list, in the same order on both sides. The Gson
 * annotations only name JSON keys, and the Parcel path ignores them.
 */
package com.velvivan.imepaymerchant.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A result-screen model that is passed between components as a Parcelable. Only the fields listed
 * in writeToParcel cross a Parcel.
 */
public class GenericTransactionCompleteModel implements Parcelable {
    @Expose
    @SerializedName("imageRecource")
    private int imageRecource;

    @Expose
    @SerializedName("imePayLogo")
    private int imePayLogo;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("buttonText")
    private String buttonText;

    @Expose
    @SerializedName("lableName")
    private String lableName;


    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("seeReceipt")
    private String seeReceipt;
    /**
     * Package-private and without Gson annotations. It crosses a Parcel behind a flag byte, so a
     * null list and a non-null list can be told apart.
     */
    List<TransactionReviewInfoItemViewModel> transactionReviewData;

    /**
     * Only these nine values are set here. lableName, extra3 to extra7, cashback, rewardPoint,
     * charge, customerID, tranID, customerName, toolbarTitle and totalPaying stay null until their
     * setters run. The list reference is stored as given, so later changes the caller makes to
     * that list show up here.
     */
    public GenericTransactionCompleteModel(int imageRecource, int imePayLogo, String amount, String buttonText, String desc, String seeReceipt, String extra1, String extra2, List<TransactionReviewInfoItemViewModel> transactionReviewData) {
        this.imageRecource = imageRecource;
        this.imePayLogo = imePayLogo;
        this.amount = amount;
        this.buttonText = buttonText;
        this.desc = desc;
        this.seeReceipt = seeReceipt;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.transactionReviewData = transactionReviewData;
    }

    /**
     * The order in which fields are declared does not affect the Parcel layout. That layout is
     * fixed only by the order of calls in writeToParcel and the Parcel constructor.
     */
    @Expose
    @SerializedName("extra1")
    private String extra1;

    @Expose
    @SerializedName("extra2")
    private String extra2;

    @Expose
    @SerializedName("extra3")
    private String extra3;

    @Expose
    @SerializedName("extra4")
    private String extra4;

    @Expose
    @SerializedName("extra5")
    private String extra5;

    @Expose
    @SerializedName("extra6")
    private String extra6;

    @Expose
    @SerializedName("extra7")
    private String extra7;

    @Expose
    @SerializedName("cashback")
    private String cashback;


    @Expose
    @SerializedName("rewardPoint")
    private String rewardPoint;

    @Expose
    @SerializedName("charge")
    private String charge;


    @Expose
    @SerializedName("customerID")
    private String customerID;


    @Expose
    @SerializedName("tranID")
    private String tranID;


    @Expose
    @SerializedName("customerName")
    private String customerName;


    @Expose
    @SerializedName("toolbarTitle")
    private String toolbarTitle;


    @Expose
    @SerializedName("totalPaying")
    private String totalPaying;

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so inserting, removing or reordering one read shifts every later value into the wrong
     * field.
     */
    protected GenericTransactionCompleteModel(Parcel in) {
        imageRecource = in.readInt();
        imePayLogo = in.readInt();
        amount = in.readString();
        buttonText = in.readString();
        desc = in.readString();
        seeReceipt = in.readString();
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        extra4 = in.readString();
        extra5 = in.readString();
        extra6 = in.readString();
        extra7 = in.readString();
        cashback = in.readString();
        rewardPoint = in.readString();
        charge = in.readString();
        customerID = in.readString();
        tranID = in.readString();
        customerName = in.readString();
        toolbarTitle = in.readString();
        totalPaying = in.readString();
        // Mirrors the flag written by writeToParcel: 0x01 means a list follows, and any other byte
        // means the sender had null. For example, a sent list of two rows arrives as 0x01 plus two
        // items and is rebuilt in a fresh ArrayList. An empty list also writes 0x01 and comes back
        // empty, not null.
        if (in.readByte() == 0x01) {
            transactionReviewData = new ArrayList<TransactionReviewInfoItemViewModel>();
            // Uses the class loader of TransactionReviewInfoItemViewModel to recreate each
            // element. The items therefore must be types that loader can resolve and that
            // Parcel.writeList was able to write.
            in.readList(transactionReviewData, TransactionReviewInfoItemViewModel.class.getClassLoader());
        } else {
            transactionReviewData = null;
        }
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getImageRecource() {
        return imageRecource;
    }

    public void setImageRecource(int imageRecource) {
        this.imageRecource = imageRecource;
    }

    public int getImePayLogo() {
        return imePayLogo;
    }

    public void setImePayLogo(int imePayLogo) {
        this.imePayLogo = imePayLogo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSeeReceipt() {
        return seeReceipt;
    }

    public void setSeeReceipt(String seeReceipt) {
        this.seeReceipt = seeReceipt;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public List<TransactionReviewInfoItemViewModel> getTransactionReviewData() {
        return transactionReviewData;
    }

    public void setTransactionReviewData(List<TransactionReviewInfoItemViewModel> transactionReviewData) {
        this.transactionReviewData = transactionReviewData;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getTranID() {
        return tranID;
    }

    public void setTranID(String tranID) {
        this.tranID = tranID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }


    /**
     * Android finds this public static CREATOR field by name when it rebuilds objects from a
     * Parcel. createFromParcel hands off to the Parcel constructor, and newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<GenericTransactionCompleteModel> CREATOR = new Creator<GenericTransactionCompleteModel>() {
        @Override
        public GenericTransactionCompleteModel createFromParcel(Parcel in) {
            return new GenericTransactionCompleteModel(in);
        }

        @Override
        public GenericTransactionCompleteModel[] newArray(int size) {
            return new GenericTransactionCompleteModel[size];
        }
    };

    /**
     * A plain accessor that returns the same CREATOR instance.
     */
    public static Creator<GenericTransactionCompleteModel> getCREATOR() {
        return CREATOR;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public String getTotalPaying() {
        return totalPaying;
    }

    public void setTotalPaying(String totalPaying) {
        this.totalPaying = totalPaying;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }




    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra7(String extra7)
    {
        this.extra7 = extra7;
    }

    public String getExtra7() {
        return extra7;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the flattened object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them, and ignores flags. A new
     * field must go at the same position in both methods, or every later value is read into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageRecource);
        dest.writeInt(imePayLogo);
        dest.writeString(amount);
        dest.writeString(buttonText);
        dest.writeString(desc);
        dest.writeString(seeReceipt);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeString(extra4);
        dest.writeString(extra5);
        dest.writeString(extra6);
        dest.writeString(extra7);
        dest.writeString(cashback);
        dest.writeString(rewardPoint);
        dest.writeString(charge);
        dest.writeString(customerID);
        dest.writeString(tranID);
        dest.writeString(customerName);
        dest.writeString(toolbarTitle);
        dest.writeString(totalPaying);
        // Writes a marker byte so the reader knows whether to expect a list: 0x00 for null, or
        // 0x01 followed by the elements written through writeList.
        if (transactionReviewData == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(transactionReviewData);
        }
    }
}
