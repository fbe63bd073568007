/*
 * Describes one package offered in a bill lookup, mapped by Gson from amount, current,
 * package_name and package_id. Amount is an int, so a JSON amount with a fractional part fails to
 * parse rather than being rounded. A missing current key leaves it false, and missing name or id
 * keys leave those fields null. toString reports the fields under their JSON key names.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackagesItem implements Serializable {

    @SerializedName("amount")
    private int amount;

    @SerializedName("current")
    private boolean current;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("package_id")
    private String packageId;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    @Override
    public String toString() {
        return
                "PackagesItem{" +
                        "amount = '" + amount + '\'' +
                        ",current = '" + current + '\'' +
                        ",package_name = '" + packageName + '\'' +
                        ",package_id = '" + packageId + '\'' +
                        "}";
    }
}
