package com.velvivan.imepaymerchant.features.sendMoney.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One purpose of remittance, read from the "Text", "Value" and "Url" keys: the text is shown, the
 * value is the code sent with the transaction and the url is the purpose's icon.
 */
public class PurposeDetail implements Serializable {

    @Expose
    @SerializedName("Text")
    private String text;
    @Expose
    @SerializedName("Value")
    private String value;
    @Expose
    @SerializedName("Url")
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
