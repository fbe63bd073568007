package com.velvivan.imepaymerchant.features.internet.worldlink;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

/**
 * View side of the pay point input screen. In navigateToConfirmWorldLinkScreen, statusResult true
 * means billJson is the raw bill body. False means it carries an error message to display instead.
 */
public interface WorldLinkUserInputFragmentPayPointContract extends BaseFragmentContract {

    /**
     * Both calls finish on the view. Bill info ends in navigateToConfirmWorldLinkScreen, and the
     * payment ends in onWorldLinkPaymentTransactionComplete or showError.
     */
    interface WorldLinkUserInputPayPointFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * get worldlink bill information using customer username/id
         *
         * @param userName
         */
        void getWorldLinkBillInfo(String userName);

        /**
         * initiate worldlink paypoint payment
         *
         * @param userName    username/customer id of worldlink
         * @param invoice     invoice id of bill
         * @param description description of bill
         * @param amount      payment amount
         */
        void performWorldLinkPaymentTransaction(String userName, String invoice, String description, String amount);
    }

    /**
     * we will navigate to confirm worldlink screen from here
     *
     * @param billJson     formatted json sring
     * @param statusResult bill fetch success status
     */
    void navigateToConfirmWorldLinkScreen(String billJson, boolean statusResult);

    /**
     * Worldlink payment transaction has been completed
     *
     * @param message
     */
    void onWorldLinkPaymentTransactionComplete(String message);
}
