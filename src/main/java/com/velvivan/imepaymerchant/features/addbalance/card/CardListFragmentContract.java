/*
 * Declares the card list screen's contract: the view side receives rows through setCardListToView,
 * and the nested presenter side exposes getCardList for loading them.
 */
package com.velvivan.imepaymerchant.features.addbalance.card;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface CardListFragmentContract extends BaseFragmentContract {


    void setCardListToView(List<GenericRecyclerViewModel> banksModel);

    interface CardListFragmentPresenterInterface extends BasePresenterInterface {
        void getCardList();
    }
}
