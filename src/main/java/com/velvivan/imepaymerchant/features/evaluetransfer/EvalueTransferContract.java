/*
 * Defines the contract between the eValue transfer screen and its presenter. The view receives the
 * agent list, a transaction reference ID, sub-agent save messages for completed and pending
 * outcomes, and AML charge info. The presenter interface declares the four operations that produce
 * those results, taking the destination MSISDN, amount and PIN as strings.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.evaluetransfer.model.EvalueTransferResponse;

public interface EvalueTransferContract extends BaseFragmentContract {

    void onGettingTransferAgentList(EvalueTransferResponse object);
    void onEvalueTransferTransactionSuccess(String refID);
    void onSubAgentDataSaveSuccessful(String message);
    void onSubAgentDataSaveSuccessfulWithPendingState(String message);


    void onGettingEvalueTransferAmlInfo(CashBackInfoResponse responseModel);

    interface EvalueTransferContractInterface extends BasePresenterInterface{
        void getTransferAgentList();
        void postDataForEvalueTransaction(String benMSISDN, String amount, String PIN);
        void postDataToSaveSubAgent(String distributorMSISDN, String amount, String PIN);
        void getEvalueTransferAmlInfo(String destinationMsisdn, String amount, String pin);
    }
}
