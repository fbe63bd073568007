/*
 * Declares the view callbacks the credit-card presenter reports to, and the presenter methods the
 * view calls. Each result arrives as an entity plus a message. On success the entity is non-null
 * and the message is empty or descriptive; on failure the entity is null and the message holds the
 * failure text. onGettingCashBackInfo receives an entity the presenter builds, not the raw server
 * response.
 */
package com.velvivan.imepaymerchant.features.credicard.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardDetails;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;

public interface CreditCardContract extends BaseFragmentContract {
    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfo, String message);
    void onTransactionComplete(TransactionResponse response, String message);
    void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String message);
    void onGettingCardDetails(CreditCardListResponse response, String message);

    interface CreditCardPresenterInterface extends BasePresenterInterface {
        void getCashBackInfo(String amount, String pin, String merchantCode, String product, String fullName, String phoneNo);
        /**
         * getCashBackInfo must have run first, because this builds its message from the amount,
         * pin, merchant, product, name and phone that call stored.
         */
        void performTransaction(String referenceNo);
        void getCreditCardList();
        void creditcardPaymentRequest(CreditCardDetails details, String refId, String mobileNumber, String particular, String amount);
    }
}
