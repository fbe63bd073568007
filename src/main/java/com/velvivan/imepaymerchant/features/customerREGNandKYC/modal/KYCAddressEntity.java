/*
 * Holds the address part of the KYC data that Gson reads and writes under the keys given. It is
 * tagged as section 2, and it inherits the country code and mobile number that the parent class
 * takes from app storage.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.modal;

import com.google.gson.annotations.SerializedName;

public class KYCAddressEntity extends KYCParentEntity {
    @SerializedName("CurrentDistrict")
    private String currentDistrict;
    @SerializedName("CurrentMunicipality")
    private String currentMunicipality;
    @SerializedName("WardNumber")
    private String wardNumber;

    public KYCAddressEntity() {
        super();
        // This runs after the parent's field initializers, so every new address entity carries
        // Section 2. There is no setter, so the tag can't be changed later.
        section = 2;
    }

    public String getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(String currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getCurrentMunicipality() {
        return currentMunicipality;
    }

    public void setCurrentMunicipality(String currentMunicipality) {
        this.currentMunicipality = currentMunicipality;
    }

    public String getWardNumber() {
        return wardNumber;
    }

    public void setWardNumber(String wardNumber) {
        this.wardNumber = wardNumber;
    }
}
