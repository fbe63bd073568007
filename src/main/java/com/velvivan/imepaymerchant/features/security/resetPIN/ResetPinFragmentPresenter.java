/*
 * Drives the reset-PIN flow between the fragment and the gateway. Each request shows a loading
 * dialog and starts a gateway call with the MSISDN and auth taken from the gateway itself; the
 * matching result callback hides the dialog before choosing which view method to call.
 */
package com.velvivan.imepaymerchant.features.security.resetPIN;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class ResetPinFragmentPresenter extends BasePresenter implements ResetPinFragmentInteractor, ResetPinFragmentContract.ResetPinFragmentPresenterInterface {

    private final ResetPinGateway data;
    private final ResetPinFragmentContract view;

    public ResetPinFragmentPresenter(ResetPinFragmentContract view) {
        this.view = view;
        this.data = new ResetPinFragmentGateway(this);
    }

    @Override
    public void performResetPin(String answer) {
        view.showLoadingDialog(true, "Performing change pin request...");
        // The answer is prefixed with "ANSQ ", e.g. "my_dog" from the fragment is sent as "ANSQ
        // my_dog".
        data.postDataForPinReset(data.getUserMsisdn(), "ANSQ " + answer, data.getAuth());
    }

    @Override
    public void onPinChangeComplete(TransactionResponse transactionResponse, String error) {
        view.showLoadingDialog(false, "");
        // Three outcomes: no response means a network or server error and its text is shown; a
        // response whose code differs from Constants.SUCCESS_CODE shows the server's description;
        // only a matching code counts as success.
        if (transactionResponse == null) {
            view.onResetPinFailed(error);
        } else if (transactionResponse.getResponseCode() != Constants.SUCCESS_CODE) {
            view.onResetPinFailed(transactionResponse.getResponseDescription());
        } else {
            //Reset pin complete
            view.onResetPinComplete("PIN reset request sent successfully.");
        }
    }

    @Override
    public void getPinResetQuestion() {
        view.showLoadingDialog(true, "Fetching questions...");
        data.getQuestionForPinReset(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onGettingQuestionForPinReset(SecurityQuestion question, String error) {
        view.showLoadingDialog(false, "");
        // A non-null question alone decides success; the error text is passed on only when the
        // question is null.
        if (question != null) {
            view.onGettingSecurityQuestion(question);
        } else {
            view.onGettingSecurityQuestionFailed(error);
        }
    }
}
