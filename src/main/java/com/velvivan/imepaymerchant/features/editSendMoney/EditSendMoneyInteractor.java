/*
 * Defines the two-way contract of the edit-send-money flow. The presenter receives results through
 * the two callbacks, where a null model with error text means failure. The nested gateway
 * interface names the two requests the presenter can start.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;

public interface EditSendMoneyInteractor extends BaseFragmentInteractor {

    void onGetSendMoneyEditDetailsSuccess(SendMoneyEditDetailsModel sendMoneyEditDetailsModel, String errorResponse);

    void onSendMoneyEditSuccess(TransactionResponse response, String errorResponse);

    interface editSendMoneyInteractorGateway extends PrivilegedGatewayInterface {
        void getSendMoneyEditDetails( String controlNo, String pin);

        void editSendMoney(SendMoneyEditModel sendMoneyEditModel);
    }
}
