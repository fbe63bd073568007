package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of the notification list. Status "0" is a sent message; the list adapter also adds
 * rows with an empty message and status "2" (load more) or "3" (loading).
 */
public class UserMessageListModel {

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("MsgDate")
    private String msgDate;

    @Expose
    @SerializedName("Status")
    private String status;

    public UserMessageListModel(String message, String msgDate, String status) {
        this.message = message;
        this.msgDate = msgDate;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public String getStatus() {
        return status;
    }
}
