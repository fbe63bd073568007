package com.velvivan.imepaymerchant.data.model.bankListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The list of all banks, stored under "BankList" (see Mocker.getMockedAllBankList).
 */
public class BankListResponse {

    @Expose
    @SerializedName("BankList")
    private List<BankModel> bankList;

    public List<BankModel> getBankList() {
        return bankList;
    }
}
