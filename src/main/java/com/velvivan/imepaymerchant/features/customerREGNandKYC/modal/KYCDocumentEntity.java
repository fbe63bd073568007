/*
 * Holds the identity-document part of the KYC data: the ID type and three image values, all kept
 * as strings under the Gson keys given. It is tagged as section 3 and inherits the country code
 * and mobile number from the parent class.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.modal;

import com.google.gson.annotations.SerializedName;

public class KYCDocumentEntity extends KYCParentEntity {
    @SerializedName("IDType")
    private String idType;
    @SerializedName("FrontIDImage")
    private String frontIDImage;
    @SerializedName("BackIDImage")
    private String backIDImage;
    @SerializedName("ProfileImage")
    private String profileImage;

    public KYCDocumentEntity() {
        super();
        // This runs after the parent's field initializers, so each new document entity serializes
        // Section as 3. No setter exists to change it.
        section = 3;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getFrontIDImage() {
        return frontIDImage;
    }

    public void setFrontIDImage(String frontIDImage) {
        this.frontIDImage = frontIDImage;
    }

    public String getBackIDImage() {
        return backIDImage;
    }

    public void setBackIDImage(String backIDImage) {
        this.backIDImage = backIDImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
