/*
 * Declares both sides of the reset-PIN screen: the callbacks the fragment receives with the
 * fetched question or the reset outcome, and the nested presenter interface the fragment calls to
 * fetch the question and submit an answer.
 */
package com.velvivan.imepaymerchant.features.security.resetPIN;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;

public interface ResetPinFragmentContract extends BaseFragmentContract {
    void onResetPinFailed(String message);

    void onResetPinComplete(String message);

    void onGettingSecurityQuestion(SecurityQuestion security);

    void onGettingSecurityQuestionFailed(String message);

    interface ResetPinFragmentPresenterInterface extends BasePresenterInterface {
        void performResetPin(String answer);

        void getPinResetQuestion();
    }
}
