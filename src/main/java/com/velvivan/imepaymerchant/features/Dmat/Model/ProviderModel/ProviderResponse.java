/*
 * Describes one provider as Gson reads it from JSON: its name, icon URL, merchant code, DPID, a
 * list of services with amounts, and a list of "Durration" strings. The class is Parcelable so it
 * can travel in a Bundle or Intent, and it is also Serializable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: providerName, services, merchantCode,
 * dPID, iconUrl, durration. CREATOR is the entry point Android uses to rebuild the object from a
 * Parcel.
 */
package com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProviderResponse implements Parcelable, Serializable {


    @SerializedName("ProviderName")
    private String providerName;

    @SerializedName("Services")
    private List<ServicesItem> services;

    @SerializedName("MerchantCode")
    private String merchantCode;

    @SerializedName("DPID")
    private String dPID;

    @SerializedName("Durration")
    private List<String> durration;
    @SerializedName("IconUrl")
    private String iconUrl;

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setServices(List<ServicesItem> services) {
        this.services = services;
    }

    public List<ServicesItem> getServices() {
        return services;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setDPID(String dPID) {
        this.dPID = dPID;
    }

    public String getDPID() {
        return dPID;
    }

    public void setDurration(List<String> durration) {
        this.durration = durration;
    }

    public List<String> getDurration() {
        return durration;
    }

    @Override
    public String toString() {
        return
                "ProviderResponse{" +
                        "providerName = '" + providerName + '\'' +
                        ",services = '" + services + '\'' +
                        ",merchantCode = '" + merchantCode + '\'' +
                        ",dPID = '" + dPID + '\'' +
                        ",durration = '" + durration + '\'' +
                        "}";
    }

    protected ProviderResponse(Parcel in) {
        providerName = in.readString();
        // A flag byte before each list separates null (0x00) from present (0x01), so a null list
        // comes back as null rather than an empty list. The reader must consume this byte before
        // it reads the list.
        if (in.readByte() == 0x01) {
            services = new ArrayList<ServicesItem>();
            in.readList(services, ServicesItem.class.getClassLoader());
        } else {
            services = null;
        }
        merchantCode = in.readString();
        dPID = in.readString();
        // iconUrl is read between dPID and the durration flag, the same place writeToParcel writes
        // it. Moving it on one side only shifts every later read.
        iconUrl = in.readString();
        if (in.readByte() == 0x01) {
            durration = new ArrayList<String>();
            in.readList(durration, String.class.getClassLoader());
        } else {
            durration = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerName);
        if (services == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each item through Parcel.writeValue. ServicesItem is not
            // Parcelable, so its items are written as Java-serialized objects, and this depends on
            // ServicesItem staying Serializable.
            dest.writeList(services);
        }
        dest.writeString(merchantCode);
        dest.writeString(dPID);
        dest.writeString(iconUrl);
        if (durration == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(durration);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProviderResponse> CREATOR = new Parcelable.Creator<ProviderResponse>() {
        @Override
        public ProviderResponse createFromParcel(Parcel in) {
            return new ProviderResponse(in);
        }

        @Override
        public ProviderResponse[] newArray(int size) {
            return new ProviderResponse[size];
        }
    };

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
