/*
 * Holds a list of branch responses in one Serializable object. The getter returns the same list
 * instance that was set, and it is null until the setter runs.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DiyaloKhanepaniBranchList implements Serializable {
 private ArrayList<DiyaloKhanepaniBranchResponse> diyaloKhanepaniBranchResponseArrayList;

    public ArrayList<DiyaloKhanepaniBranchResponse> getDiyaloKhanepaniBranchResponseArrayList() {
        return diyaloKhanepaniBranchResponseArrayList;
    }

    public void setDiyaloKhanepaniBranchResponseArrayList(
        ArrayList<DiyaloKhanepaniBranchResponse> diyaloKhanepaniBranchResponseArrayList) {
        this.diyaloKhanepaniBranchResponseArrayList = diyaloKhanepaniBranchResponseArrayList;
    }
}
