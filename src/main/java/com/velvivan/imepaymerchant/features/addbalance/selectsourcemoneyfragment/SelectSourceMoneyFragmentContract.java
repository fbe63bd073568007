/*
 * MVP contract for choosing a money source: the view receives the mapped bank list (plus base
 * fragment calls such as toasts), and the nested presenter interface exposes one request to load
 * it.
 */
package com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface SelectSourceMoneyFragmentContract extends BaseFragmentContract {

    public void setBankListToView(List<GenericRecyclerViewModel> bankList);

    interface SelectSourceMoneyFragmentPresenterInterface extends BasePresenterInterface {

        public void getBankList();
    }
}
