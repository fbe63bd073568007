package com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData;

/**
 * Request to redeem a product, handed through the activity's GenericViewModel so the activity asks
 * for the PIN.
 */
public class RedeemPinRequest {

    private int credit;

    private String itemCode;

    private String type;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
