package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal;

import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util.TransactionFieldsMapper.TransactionFieldType;

/**
 * One key and value of a transaction row, as TransactionFieldsMapper lists them for the detail
 * and report screens; fieldType marks income, expense and status keys.
 */
public class TransactionFieldsEntity {

    private String keyName;

    private String keyValue;

    private TransactionFieldType fieldType;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setFieldType(TransactionFieldType fieldType) {
        this.fieldType = fieldType;
    }
}
