/*
 * Carries the picked product in six mutable fields with plain getters and setters, and values are
 * stored exactly as set, with no copying or checks.
 */
package com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData;

/**
 * The reward product the user picked, handed through the activity's GenericViewModel to open its
 * details.
 */
public class RedeemProduct {

    /**
     * credit is an int, so a fresh instance reads 0 until set, while the string fields read null.
     */
    private int credit;

    private String itemCode;

    private String type;

    /**
     * The image is kept as a string exactly as given, and this class does not load or parse it.
     */
    private String image;

    private String prodTitle;

    private String prodDesc;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProdTitle() {
        return prodTitle;
    }

    public void setProdTitle(String prodTitle) {
        this.prodTitle = prodTitle;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }
}
