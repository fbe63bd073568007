/*
 * Callbacks through which the gateway returns agent-list results to the presenter, one for the
 * first query and one for load-more, plus the nested gateway interface the presenter calls. A null
 * response means failure, with the message as error text.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerinput;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;

public interface MyAgentInputInteractor extends BaseFragmentInteractor {
    void onMyAgentListQueryComplete(MyAgentResponseModel myAgentListResponse, String message);

    void onMyAgentListLoadMoreQueryComplete(MyAgentResponseModel myAgentListResponse, String message);

    interface MyAgentInputGateway extends PrivilegedGatewayInterface {
        /**
         * Argument order differs from the presenter interface: the filter values come before the
         * search text, and msisdn is last.
         */
        void postDataForMyAgentQuery(String auth, String offsetValue, String kycStatusValue, String appDownloadedValue,
                                     String cashInValue, String firstNameValue, String msisdn);

        void postDataForMyAgentLoadMoreQuery(String auth, String offsetValue, String kycStatusValue,
                                             String appDownloadedValue, String cashInValue, String firstNameValue,
                                             String msisdn);
    }
}
