/*
 * Holds the body of a reply as parsed by Gson: one UserInfo object and a list of UserSTBSItem
 * entries read from the UserInfo and UserSTBS keys.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class ResponseData implements Serializable {

    @SerializedName("UserInfo")
    private UserInfo userInfo;

    /**
     * This is null when the UserSTBS key is missing and an empty list when the JSON array is
     * empty, so callers must handle both.
     */
    @SerializedName("UserSTBS")
    private List<UserSTBSItem> userSTBS;

    public void setUserInfo(UserInfo userInfo){
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo(){
        return userInfo;
    }

    public void setUserSTBS(List<UserSTBSItem> userSTBS){
        this.userSTBS = userSTBS;
    }

    public List<UserSTBSItem> getUserSTBS(){
        return userSTBS;
    }

    @Override
    public String toString() {
        return
                "ResponseData{" +
                        "userInfo = '" + userInfo + '\'' +
                        ",userSTBS = '" + userSTBS + '\'' +
                        "}";
    }
}
