/*
 * Holds the package list that the container fragment passes through the shared view model; the
 * list reference is stored as given.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model;

import java.util.List;

public class PackageModel {

    List<PackagesItem> packagesItemList;

    public List<PackagesItem> getPackagesItemList() {
        return packagesItemList;
    }

    public void setPackagesItemList(List<PackagesItem> packagesItemList) {
        this.packagesItemList = packagesItemList;
    }
}
