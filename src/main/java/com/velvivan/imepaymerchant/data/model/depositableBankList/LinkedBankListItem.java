package com.velvivan.imepaymerchant.data.model.depositableBankList;

import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;

/**
 * One entry of DepositableBanksResponse's "LinkedBankList": a bank account the user has linked,
 * read like the other linked-bank lists.
 */
public class LinkedBankListItem extends ApprovedBankModel {
}
