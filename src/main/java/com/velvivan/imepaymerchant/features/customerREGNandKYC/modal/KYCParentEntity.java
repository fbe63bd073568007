/*
 * Base for the KYC section entities, holding the country code, the mobile number and a section
 * number. The first two are read from application storage when each instance is built.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.modal;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.IMEPAYApplication;

public class KYCParentEntity {
    @SerializedName("CountryCode")
    private String countryCode = IMEPAYApplication.getStorage().getString("+977","977");
    @SerializedName("Msisdn")
    private String MSISDN = IMEPAYApplication.getStorage().getString("user_mobile_number","");
    @SerializedName("Section")
    protected int section;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public int getSection() {
        return section;
    }
}
