/*
 * Groups the basic, address and document KYC sections and a free-text comment into one Gson
 * object, with keys Basic, Address, Document and KycComment. Each nested section is written with
 * its own keys, including the Section number it sets in its constructor. A part that was never set
 * stays null.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.modal;

import com.google.gson.annotations.SerializedName;

public class KYCDetailEntity {
    @SerializedName("Basic")
    private KYCBasicEntity basicDetail;
    @SerializedName("Address")
    private KYCAddressEntity addressDetail;
    @SerializedName("Document")
    private KYCDocumentEntity documentDetail;
    @SerializedName("KycComment")
    private String kycComment;
    public KYCBasicEntity getBasicDetail() {
        return basicDetail;
    }
    public void setBasicDetail(KYCBasicEntity basicDetail) {
        this.basicDetail = basicDetail;
    }
    public KYCAddressEntity getAddressDetail() {
        return addressDetail;
    }
    public void setAddressDetail(KYCAddressEntity addressDetail) {
        this.addressDetail = addressDetail;
    }
    public KYCDocumentEntity getDocumentDetail() {
        return documentDetail;
    }
    public void setDocumentDetail(KYCDocumentEntity documentDetail) {
        this.documentDetail = documentDetail;
    }
    public String getKycComment() { return kycComment; }
    public void setKycComment(String kycComment) { this.kycComment = kycComment; }

}
