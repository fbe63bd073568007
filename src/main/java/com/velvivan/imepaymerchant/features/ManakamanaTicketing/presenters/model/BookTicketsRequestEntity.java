/*
 * Holds the data for a ticket booking request: customer contact fields, a search id, a total
 * price, a passenger total, a two-way flag and a list of ValuesItem ticket lines. Gson maps each
 * field through its SerializedName key. The Android Parcel form is hand-written: the constructor
 * that takes a Parcel must read the fields in exactly the order writeToParcel writes them. The
 * class is also Serializable, which works for the ticket list only because ValuesItem is
 * Serializable too.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookTicketsRequestEntity implements Parcelable, Serializable {
    @SerializedName("Msisdn")
    private String Msisdn;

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
    @SerializedName("TicketDetails")
    private List<ValuesItem> TicketDetails;
    /**
     * This key is lower camel case while the other keys start with a capital, so the JSON uses
     * "totalPassenger" exactly as written here.
     */
    @SerializedName("totalPassenger")
    private String totalPassenger;


    /**
     * The empty constructor leaves every field null and isTwoWayTrip false; callers fill the
     * entity through the setters.
     */
    public BookTicketsRequestEntity() {

    }

    /**
     * This reads seven strings, then a list-presence byte, then the two-way byte. Reordering any
     * read here without the same change in writeToParcel would shift every later field.
     */
    protected BookTicketsRequestEntity(Parcel in) {
        Msisdn = in.readString();
        SearchId = in.readString();
        CustomerEmail = in.readString();
        CustomerPhone = in.readString();
        CustomerName = in.readString();
        TotalPrice = in.readString();
        totalPassenger = in.readString();
        // A 0x01 byte means a list follows. Any other value restores null, so a null list and an
        // empty list survive the round trip as different values.
        if (in.readByte() == 0x01) {
            TicketDetails = new ArrayList<ValuesItem>();
            in.readList(TicketDetails, ValuesItem.class.getClassLoader());
        } else {
            TicketDetails = null;
        }
        // Any nonzero byte reads back as true; writeToParcel only ever writes 0x01 or 0x00.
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
        // The marker byte lets a null list be written without calling writeList, and the reader
        // checks this byte before it tries to read a list.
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
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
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

    public boolean isTwoWayTrip() {
        return isTwoWayTrip;
    }

    public void setTwoWayTrip(boolean twoWayTrip) {
        isTwoWayTrip = twoWayTrip;
    }

    @SerializedName("isTwoWayTrip")
    private boolean isTwoWayTrip;

}
