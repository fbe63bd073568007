/*
 * Maps a sender-information reply with Gson: the sender's details, a list of receivers and a
 * document-upload flag. All fields are reference or boxed types, so a missing key leaves null. The
 * receiver list in particular stays null, not empty, when its key is absent.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseData implements Serializable {

    @SerializedName("SenderDetails")
    @Expose
    private SenderDetails senderDetails;
    @SerializedName("ReceiverDetails")
    @Expose
    private List<ReceiverDetail> receiverDetails = null;
    /**
     * Boxed Boolean, so callers must check for null before unboxing.
     */
    @SerializedName("IsUploadDocument")
    @Expose
    private Boolean isUploadDocument;

    public SenderDetails getSenderDetails() {
        return senderDetails;
    }

    public void setSenderDetails(SenderDetails senderDetails) {
        this.senderDetails = senderDetails;
    }

    public List<ReceiverDetail> getReceiverDetails() {
        return receiverDetails;
    }

    public void setReceiverDetails(List<ReceiverDetail> receiverDetails) {
        this.receiverDetails = receiverDetails;
    }

    public Boolean getIsUploadDocument() {
        return isUploadDocument;
    }

    public void setIsUploadDocument(Boolean isUploadDocument) {
        this.isUploadDocument = isUploadDocument;
    }

}
