/*
 * Holds one commission entry from JSON: Type and val map to boxed Integers that stay null when
 * their keys are absent, while op and paysource are left untyped.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Commission implements Serializable {

    @SerializedName("Type")
    @Expose
    private Integer type;
    @SerializedName("val")
    @Expose
    private Integer val;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds (for example a map for
     * an object, a Double for a number, or null), and callers must check the type before casting.
     */
    @SerializedName("op")
    @Expose
    private Object op;
    @SerializedName("paysource")
    @Expose
    private Object paysource;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getVal() {
        return val;
    }

    public void setVal(Integer val) {
        this.val = val;
    }

    public Object getOp() {
        return op;
    }

    public void setOp(Object op) {
        this.op = op;
    }

    public Object getPaysource() {
        return paysource;
    }

    public void setPaysource(Object paysource) {
        this.paysource = paysource;
    }

}
