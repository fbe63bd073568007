/*
 * Holds the bill details that Gson maps from a JSON object with the keys due,
 * current_subscription, packages and customer. Each key is bound by @SerializedName, so the Java
 * field names may differ from the keys. Plain setters and getters expose the four parts, and
 * toString prints them under their JSON key names using each part's own toString. It is
 * Serializable, so every nested type must be too for Java serialization to succeed.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Details implements Serializable {

    @SerializedName("due")
    private Due due;

    @SerializedName("current_subscription")
    private CurrentSubscription currentSubscription;

    @SerializedName("packages")
    private List<PackagesItem> packages;

    @SerializedName("customer")
    private Customer customer;

    public void setDue(Due due) {
        this.due = due;
    }

    public Due getDue() {
        return due;
    }

    public void setCurrentSubscription(CurrentSubscription currentSubscription) {
        this.currentSubscription = currentSubscription;
    }

    public CurrentSubscription getCurrentSubscription() {
        return currentSubscription;
    }

    public void setPackages(List<PackagesItem> packages) {
        this.packages = packages;
    }

    public List<PackagesItem> getPackages() {
        return packages;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    @Override
    public String toString() {
        return
                "Details{" +
                        "due = '" + due + '\'' +
                        ",current_subscription = '" + currentSubscription + '\'' +
                        ",packages = '" + packages + '\'' +
                        ",customer = '" + customer + '\'' +
                        "}";
    }
}
