/*
 * Contract between the edit-send-money screen and its presenter. The view receives the details
 * lookup result and the edit result, and the presenter exposes the two matching posts.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;

public interface EditSendMoneyContract extends BaseFragmentContract {

    /**
     * In EditSendMoneyFragment a null response means failure, and errorMessage is shown instead.
     */
    void onGetSendMoneyEditDetailsSuccess(SendMoneyEditDetailsModel response, String errorMessage);

    void onSendMoneyEditSuccess(TransactionResponse transactionResponse, String errorMessage);

    interface editSendMoneyPresenterInterface extends BasePresenterInterface {
        void postDataForSendMoneyEditDetails(String controlNo, String pin);

        void postDataForEditSendMoney(SendMoneyEditModel sendMoneyEditModel);
    }
}
