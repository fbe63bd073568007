/*
 * Carries the notification reply as Gson fills it. Callers check the response code before trusting
 * the list.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply listing the user's messages; ResponseCode 100 means the list is valid.
 */
public class GetNotificationResponse {

    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    /**
     * This stays null when the key is absent from the reply, so check it before iterating. Each
     * row also carries a status string.
     */
    @Expose
    @SerializedName("UserMessageList")
    private List<UserMessageListModel> userMessageList;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public List<UserMessageListModel> getUserMessageList() {
        return userMessageList;
    }
}
