package com.velvivan.imepaymerchant.features.myagents.model;

import com.velvivan.imepaymerchant.features.mycustomers.model.CustomerDetailListModel;

/**
 * One row of the agent detail screen, the same label/value row as the customer detail screen's.
 */
public class AgentDetailListModel extends CustomerDetailListModel {

    public AgentDetailListModel(String keyName, String keyValue, String keyValue2) {
        super(keyName, keyValue, keyValue2);
    }
}
