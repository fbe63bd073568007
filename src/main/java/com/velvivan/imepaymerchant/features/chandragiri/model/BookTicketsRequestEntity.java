/*
 * Carries one booking request: the caller's number, search id, customer contact details, total
 * price and passenger count as strings, the chosen ValuesItem entries and a two-way flag. Gson
 * maps each field to the JSON key in its SerializedName. For passing between Android components it
 * is a Parcelable, and it is also Serializable. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them; adding a field means changing both in step.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookTicketsRequestEntity implements Parcelable, Serializable {
    /**
     * Empty constructor for building a request through the setters.
     */
    public BookTicketsRequestEntity() {
    }

    @SerializedName("Msisdn")
    private String Msisdn;

    @SerializedName("SearchId")
    private String SearchId;

    @SerializedName("CustomerEmail")
    private String CustomerEmail;

    @SerializedName("CustomerPhone")
    private String CustomerPhone;

    @SerializedName("CustomerName")
    private String CustomerName;

    @SerializedName("TotalPrice")
    private String TotalPrice;

    @SerializedName("totalPassenger")
    private String totalPassenger;

    /**
     * Despite its name, this holds ValuesItem objects, not the TicketDetails class in this
     * package.
     */
    @SerializedName("TicketDetails")
    private List<ValuesItem> TicketDetails;

    /**
     * This flag is written to and read from the parcel as a single byte after the ticket list.
     */
    @SerializedName("isTwoWayTrip")
    private boolean isTwoWayTrip;

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getSearchId() {
        return SearchId;
    }

    public void setSearchId(String searchId) {
        SearchId = searchId;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public List<ValuesItem> getTicketDetails() {
        return TicketDetails;
    }

    public void setTicketDetails(List<ValuesItem> ticketDetails) {
        TicketDetails = ticketDetails;
    }

    public String getTotalPassenger() {
        return totalPassenger;
    }

    public void setTotalPassenger(String totalPassenger) {
        this.totalPassenger = totalPassenger;
    }

    public boolean isTwoWayTrip() {
        return isTwoWayTrip;
    }

    public void setTwoWayTrip(boolean twoWayTrip) {
        isTwoWayTrip = twoWayTrip;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so a mismatch would shift every
     * later value.
     */
    protected BookTicketsRequestEntity(Parcel in) {
        Msisdn = in.readString();
        SearchId = in.readString();
        CustomerEmail = in.readString();
        CustomerPhone = in.readString();
        CustomerName = in.readString();
        TotalPrice = in.readString();
        totalPassenger = in.readString();
        // A marker byte of 0x01 means a list follows, and anything else restores null, so a null
        // list and an empty list stay distinct across a parcel round trip.
        if (in.readByte() == 0x01) {
            TicketDetails = new ArrayList<ValuesItem>();
            // The elements are rebuilt with ValuesItem's class loader, so they must be a type that
            // Parcel.writeList can write.
            in.readList(TicketDetails, ValuesItem.class.getClassLoader());
        } else {
            TicketDetails = null;
        }
        // Any non-zero byte reads back as true.
        isTwoWayTrip = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Msisdn);
        dest.writeString(SearchId);
        dest.writeString(CustomerEmail);
        dest.writeString(CustomerPhone);
        dest.writeString(CustomerName);
        dest.writeString(TotalPrice);
        dest.writeString(totalPassenger);
        // A 0x00 marker is written and the list is skipped, which tells the reader to restore
        // null.
        if (TicketDetails == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(TicketDetails);
        }
        dest.writeByte((byte) (isTwoWayTrip ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        // Returns 0, so the parcel is not marked as holding file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<BookTicketsRequestEntity> CREATOR = new Parcelable.Creator<BookTicketsRequestEntity>() {
        @Override
        public BookTicketsRequestEntity createFromParcel(Parcel in) {
            return new BookTicketsRequestEntity(in);
        }

        @Override
        public BookTicketsRequestEntity[] newArray(int size) {
            return new BookTicketsRequestEntity[size];
        }
    };
}
