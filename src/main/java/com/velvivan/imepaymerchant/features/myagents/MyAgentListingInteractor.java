/*
 * Defines how the gateway reports back: onMyAgentListLoadMoreQueryComplete receives the response,
 * or null, with a message. The nested gateway interface sends one list request, and getAuth and
 * getUserMsisdn reach it through PrivilegedGatewayInterface.
 */
package com.velvivan.imepaymerchant.features.myagents;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;

public interface MyAgentListingInteractor extends BaseFragmentInteractor {
    void onMyAgentListLoadMoreQueryComplete(MyAgentResponseModel myAgentResponseModel, String errorMessage);

    interface MyAgentListingGateway extends PrivilegedGatewayInterface {
        void postDataForMyAgentLoadMoreQuery(String auth, String offsetValue, String selectedStatus, String selectedCreatedFromDate, String selectedCreatedToDate, String firstNameMsisdn, String msisdn);
    }

}
