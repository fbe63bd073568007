package com.velvivan.imepaymerchant.features.tvcable.commonPresenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;

import java.util.List;

/**
 * What the presenter calls on the fragment to show results and errors.
 */
public interface FormBasedInternetPaymentContract extends BaseFragmentContract {

    void onTransactionComplete(TransactionResponse response, String errorMessage);

    /**
     * Receives only the description text. The presenter calls it for confirmation status codes 0,
     * 2, 4, 5 and 6.
     */
    void onPaymentTransactionComplete(String errorMessage);

    void onInsertDataComplete(HonsResponse response, String errorMessage);

    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String error);

    void onGettingInternet(List<InternetResponse> internetResponseList);

    interface FormBaseInternetPaymentFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * The presenter reads these arguments as pin, amount, reference id and product id, in that
         * order.
         */
        void performPayment(String amount, String pin, String paymentFor, String tv_clearTV);

        /**
         * The presenter reads these as pin, amount, merchant code and payment type. It also stores
         * the last two for later steps.
         */
        void getCashBackInfo(String clearTVCustomerUserNameEdTxt, String s, String pin, String tv_clearTV);

        /**
         * The presenter reads these as user name, package, customer number, address, customer
         * name, amount, payment type and remarks.
         */
        void postDataForDataInsert(String tvMetrolinkCustomerUsernameEdTxt, String s, String tvMetrolinkCustomerMobileNumberEdTxt, String tvMetrolinkCustomerNameEdTxt, String tvMetrolinkCustomerMonthlyRent, String tvMetrolinkAmountEdTxt, String s1, String s2);

        void getPackage(String merchantCode);
    }
}
