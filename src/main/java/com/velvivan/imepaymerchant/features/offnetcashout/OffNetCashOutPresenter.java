/*
 * Drives the two-leg off-net cash-out screen. Each request first opens a loading dialog on the
 * view and then hands the work to a gateway that this presenter creates with itself as the
 * interactor. Gateway results come back here and become view calls: errors are shown and successes
 * advance the screen. The wallet PIN given in the first leg is kept in a field and appended to the
 * second leg's command, so the legs must run in that order on the same instance.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import android.os.Handler;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OffNetCashOutPresenter extends BasePresenter implements OffnetCashOutContract.OffnetCashOutPresenterInterface, OffNetCashOutInteractor {


    /**
     * Set only by postDataForFirstLegTransaction; if the second leg posts first, string
     * concatenation writes the text null in its place.
     */
    String passedWalletPin;
    private final OffnetCashOutContract view;
    private final OffNetCashOutInteractorGateway data;


    public OffNetCashOutPresenter(OffnetCashOutContract view) {
        this.view = view;
        // The gateway keeps this presenter as its interactor, so every network result returns to
        // the callbacks below.
        data = new OffNetCashOutGateway(this);
    }

    @Override
    public void verifyOffnetDataForFirstTime(String receiverMsisdn, String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");
        data.verifyOffnetDataForFirstTime(receiverMsisdn, pin, amount);
    }

    @Override
    public void postDataForFirstLegTransaction(String receiverMsisdn, String otp, String pin, String walletPin) {
        view.showLoadingDialog(true, "Loading please wait");
        passedWalletPin = walletPin;
        // With receiverMsisdn R, otp 111, pin 222 and walletPin 333, this yields TRNR R 111 222
        // 333.
        String transactionMessage = "TRNR " + receiverMsisdn + " " + otp + " " + pin + " " + walletPin;

        data.postDataForFirstOffnetTransaction(transactionMessage);

    }

    @Override
    public void verifyOffnetDataForSecondTime(String receiverMsisdn, String amount, String pin, String otp) {
        view.showLoadingDialog(true, "Loading please wait");
        data.verifyOffnetDataForSecondTime(receiverMsisdn, amount, pin, otp);

    }

    @Override
    public void postDataForSecondLegTransaction(String receiverMsisdn, String otp, String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");

        // The second-leg text puts the amount before the stored wallet PIN, e.g. TRNR R 111 222
        // 500 333 for amount 500.
        String transactionMessage = "TRNR " + receiverMsisdn + " " + otp + " " + pin + " " + amount + " " + passedWalletPin;
        data.postDataForSecondOffnetTransaction(transactionMessage);
    }


    @Override
    public void getDenoList() {

    }

    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse responseModel, String log) {
        // A null model means parsing failed and log holds the reason; otherwise each integer
        // becomes a row whose first two text fields both read, for example, Rs 500, with the other
        // fields empty.
        if (responseModel != null) {
            List<Integer> denoAmounts = responseModel.getDenoList();
            List<GenericRecyclerViewModel> processedDenoAmountList = new ArrayList<>();

            for (final int denoAmount : denoAmounts) {
                processedDenoAmountList.add(new GenericRecyclerViewModel("Rs " + denoAmount, "Rs " + denoAmount, "", "", ""));
            }

            view.setDenoList(processedDenoAmountList);
        } else {
            view.showToastMessage(log);
        }
    }

    @Override
    public void onFirstOffnetVerificationSuccess(ResponseBody responseBody, String errorString) {
        if (responseBody == null) {
            view.showError(errorString);
        } else {
            try {
                // OkHttp's ResponseBody.string() consumes the body, so it can be read once; a read
                // failure falls to the IOException branch below.
                String rawResponseString = responseBody.string().trim();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(rawResponseString);
                    String responseCode = jsonObject.getString("ResponseCode");

                    // ResponseCode is read as a string and compared to 100 ignoring case; a
                    // missing ResponseCode or ResponseDescription key makes getString throw
                    // JSONException, ending in the generic message.
                    if (responseCode.equalsIgnoreCase("100")) {
                        view.onFirstOffnetVerificationSuccess();
                    } else {
                        String errorMessage = jsonObject.getString("ResponseDescription");
                        view.showError(errorMessage);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError("Unable to read server response");
                }

            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Unable to read server response");
            }


        }
    }

    @Override
    public void onFirstOffnetTransactionSuccess(TransactionResponse response, String errorString) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorString);
        } else {
            // Three outcomes: success closes the dialog and passes the transaction id on; the
            // ambiguous code keeps the dialog open with new text; any other code shows the server
            // description.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onFirstOffnetTransactionSuccess(response.getTransactionId());
            } else {
                if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                    view.showLoadingDialog(true, "Verifying your transaction...");
                    // wait 8 seconds before asking for the result of the transaction
                    Handler handler = new Handler();
                    // new Handler() binds to the calling thread's Looper; after 8000 ms the
                    // gateway is asked to confirm the transaction by its id.
                    handler.postDelayed(() -> data.postDataForSuccessfulOTPConfirmation(response.getTransactionId()), 8000);
                } else {
                    view.showLoadingDialog(false, "");
                    view.showError(response.getResponseDescription());
                }
            }
        }
    }

    @Override
    public void oSecondOffnetVerificationSuccess(ResponseBody responseBody, String errorString) {

        if (responseBody == null) {
            view.showError(errorString);
        } else {
            try {
                String rawResponseString = responseBody.string().trim();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(rawResponseString);
                    String responseCode = jsonObject.getString("ResponseCode");

                    // Same parsing as the first verification, but success calls the view with an
                    // empty description.
                    if (responseCode.equalsIgnoreCase("100")) {
                        view.onSecondOffnetVerificationSuccess("");
                    } else {
                        String errorMessage = jsonObject.getString("ResponseDescription");
                        view.showError(errorMessage);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError("Unable to read server response");
                }


            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Unable to read server response");
            }


        }


    }


    @Override
    public void onSecondOffnetTransactionSuccess(TransactionResponse response, String errorString) {

        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorString);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onSecondOffnetVerificationSuccess(response.getResponseDescription());
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

}
