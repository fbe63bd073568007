/*
 * Carries four image strings mapped from same-named JSON keys by Gson: the back and front ID
 * images, a form image and a profile image. It has plain getters and setters and supports Java
 * serialization. No method checks or transforms a value, and a key missing from the JSON leaves
 * its field null.
 */
package com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerImageModel implements Serializable {


    @SerializedName("BackIdImage")
    @Expose
    private String BackIdImage;
    /**
     * Of these keys, only FormImage is absent from KycUploadStatusResponseModel, which holds the
     * other three under the same names.
     */
    @SerializedName("FormImage")
    @Expose
    private String FormImage;
    @SerializedName("ProfileImage")
    @Expose
    private String ProfileImage;
    @SerializedName("FrontIdImage")
    @Expose
    private String FrontIdImage;

    public String getBackIdImage() {
        return BackIdImage;
    }

    public void setBackIdImage(String backIdImage) {
        this.BackIdImage = backIdImage;
    }

    public String getFormImage() {
        return FormImage;
    }

    public void setFormImage(String formImage) {
        this.FormImage = formImage;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        this.ProfileImage = profileImage;
    }

    public String getFrontIdImage() {
        return FrontIdImage;
    }

    public void setFrontIdImage(String frontIdImage) {
        FrontIdImage = frontIdImage;
    }
}
