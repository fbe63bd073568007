/*
 * Drives a mobile top-up screen. It picks a provider from the first digits of a number, asks the
 * gateway for that provider's amount list, fetches cashback details, sends the recharge, and
 * follows an unresolved result with a delayed status check. Gateway results either build a
 * MobileRechargeV3ViewModel or become view calls that show or hide the loading dialog, report
 * errors or report completion. The provider, number, amount and wallet PIN are kept between calls,
 * so the stored state needs validateMobileNumber, then getCashBackInfo, then the no-argument
 * performMobileRecharge. onDestroy cancels any pending check and clears that state.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * Implements both the view-facing presenter interface and the interactor interface, so requests
 * and their results pass through this one object.
 */
public class MobileRechargeV3FragmentPresenter extends BasePresenter implements MobileRechargeV3FragmentContract.MobileRechargeV3FragmentPresenterInterface, MobileRechargeV3FragmentInteractor{

    private MobileRechargeV3FragmentContract view;
    private MobileRechargeV3FragmentInteractor.MobileRechargeV3Gateway data;
    /**
     * Created lazily on the first ambiguous result and shared by every later delayed check, so
     * onDestroy can cancel all of them in one call.
     */
    private Handler confirmationHandler;

    public MobileRechargeV3FragmentPresenter(MobileRechargeV3FragmentContract view) {
        this.view = view;
        // The gateway is built with this presenter as its argument; data stays non-null until
        // onDestroy.
        this.data = new MobileRechargeFragmentGatewayV3(this);
    }

    @Override
    public void onDestroy() {
        // Drops any queued confirmation runnables so none fires after destroy; passing null to
        // removeCallbacksAndMessages clears every callback and message on this handler.
        if (confirmationHandler != null) confirmationHandler.removeCallbacksAndMessages(null);
        // performRechargeConfirmation checks data for null, so a check that still runs after this
        // point makes no request.
        this.data = null;
        this.selectedTelecomProvider = null;
        walletPin = "";
        destinationMsisdn = "";
        amount = "";
    }

    @Override
    public void onGettingNTCPostPaidDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        // Each provider callback builds a fresh view model with a label, a logo and the offer
        // text. It fills in the amount list, attaches the number and provider chosen by
        // validateMobileNumber, sets the amount limits where it has them, and hands the model to
        // the view.
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("NTC Postpaid", R.drawable.topup_ntc, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        mobileRechargeV3ViewModel.setMinValue(Mocker.NTC_POSTPAID_TOPUP_AMOUNT_LOWER_LIMIT);
        mobileRechargeV3ViewModel.setMaxValue(Mocker.NTC_POSTPAID_TOPUP_AMOUNT_UPPER_LIMIT);
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onGettingNTCPrePaidDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("NTC Prepaid", R.drawable.topup_ntc, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        mobileRechargeV3ViewModel.setMinValue(Mocker.NTC_PREPAID_TOPUP_AMOUNT_LOWER_LIMIT);
        mobileRechargeV3ViewModel.setMaxValue(Mocker.NTC_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT);
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onGettingNcellDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("NCELL", R.drawable.topup_ncell, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setIstelecomVendorNcell(true);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        mobileRechargeV3ViewModel.setMinValue(Mocker.NCELL_TOPUP_AMOUNT_LOWER_LIMIT);
        mobileRechargeV3ViewModel.setMaxValue(Mocker.NCELL_TOPUP_AMOUNT_UPPER_LIMIT);
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onGettingSmartCellDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("Smart Cell", R.drawable.topup_smartcell, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setIstelecomVendorSmarCell(true);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        // No setMinValue or setMaxValue call is made here, so this model keeps its defaults of 10
        // and 5000.
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onGettingUTLDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("UTL", R.drawable.topup_utl, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        // As in the callback above, the view model's default limits of 10 and 5000 stay in place.
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onGettingCDMAPrepaidDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("CDMA Prepaid", R.drawable.topup_ntc, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        mobileRechargeV3ViewModel.setMinValue(Mocker.CDMA_PREPAID_TOPUP_AMOUNT_LOWER_LIMIT);
        mobileRechargeV3ViewModel.setMaxValue(Mocker.CDMA_PREPAID_TOPUP_AMOUNT_UPPER_LIMIT);
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onGettingCDMAPostPaidDenoList(DenoAmountListResponse denoAmountListResponse, String offerDescription) {
        MobileRechargeV3ViewModel mobileRechargeV3ViewModel = new MobileRechargeV3ViewModel("CDMA Postpaid", R.drawable.topup_ntc, offerDescription);
        mobileRechargeV3ViewModel.setDenoListFromDenoResponse(denoAmountListResponse);
        mobileRechargeV3ViewModel.setRechargeNumber(selectedMobileNumber);
        mobileRechargeV3ViewModel.setTelecomProvider(selectedTelecomProvider);
        mobileRechargeV3ViewModel.setMinValue(Mocker.CDMA_POSTPAID_TOPUP_AMOUNT_LOWER_LIMIT);
        mobileRechargeV3ViewModel.setMaxValue(Mocker.CDMA_POSTPAID_TOPUP_AMOUNT_UPPER_LIMIT);
        view.onMobileRechargeValidationSuccess(mobileRechargeV3ViewModel);
    }

    @Override
    public void onRechargeTransactionComplete(TransactionResponse response, String msg) {
        // A null response carries no codes, so msg is shown as the error instead.
        if(response == null) {
            view.showLoadingDialog(false, "");
            view.showError(msg);
            return;
        }
        if(response.getResponseCode() == Constants.SUCCESS_CODE)
        {
            view.showLoadingDialog(false, "");
            view.onMobileRechargeTransactionComplete(response.getResponseDescription(), response.getTransactionId(), response.getCashback());
        }
        else if(response.getResponseCode() == Constants.AMBIGIOUSE_CODE)
        {
            // Transaction pending: confirm its status after a delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // new Handler() binds to the calling thread's Looper, so the first ambiguous result
            // must arrive on a thread that has one.
            if (confirmationHandler == null) confirmationHandler = new Handler();
            // Waits 8,000 ms before asking for the status. The loading dialog stays up until
            // onRechargeConfirmationComplete hides it. Each ambiguous result posts its own check.
            confirmationHandler.postDelayed((Runnable) () -> performRechargeConfirmation(response.getTransactionId()), 8_000L);
        }
        else
        {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * Sends the transaction id together with the user's number and auth from the gateway. The null
     * check stops a check that runs after onDestroy from making a request.
     */
    private void performRechargeConfirmation(String transactionId) {
        if (data == null) return;
        data.postDataForMobileRechargeConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onRechargeConfirmationComplete(TransactionConfirmationResponse response, String msg) {
        // The dialog is hidden before anything else, so every branch below leaves it closed.
        view.showLoadingDialog(false, "");
        // A response whose code is not the success code is reported as a toast rather than through
        // showError.
        if(response == null)
            view.showError(msg);
        else if(response.getResponseCode() == Constants.SUCCESS_CODE)
        {
            // Status codes 1 and 3 are failures; 0, 2, 4, 5 and 6 complete the transaction
            switch (response.getStatusCode())
            {
                // A status outside 0 to 6 is shown as an error too.
                case 0:
                    view.onMobileRechargeTransactionComplete(response.getResponseDescription() , response.getTransactionId(), response.getCashback() );
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onMobileRechargeTransactionComplete(response.getResponseDescription() , response.getTransactionId(), response.getCashback() );
                    break;
                case 3:
                // Case 3 shares its branch with the default label.
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onMobileRechargeTransactionComplete(response.getResponseDescription() , response.getTransactionId(), response.getCashback() );
                    break;
                case 5:
                    view.onMobileRechargeTransactionComplete(response.getResponseDescription() , response.getTransactionId(), response.getCashback() );
                    break;
                case 6:
                    view.onMobileRechargeTransactionComplete(response.getResponseDescription() , response.getTransactionId(), response.getCashback() );
                    break;
            }
        }
        else view.showToastMessage("Transaction not found");
    }

    @Override
    public void performRechargePaymentOfflineTransaction(String payload) {
        // The payload is encrypted and hex-encoded after an "IME " prefix. If encryption throws,
        // the view shows an error instead of the prompt.
        view.showLoadingDialog(false, "");
        try
        {
            String encryptedPayload = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(payload));
            view.promptMobileRechargeTransactionOffline("IME " +encryptedPayload);
        }
        catch (Exception e)
        {
            // Only a fixed message is logged; the exception itself is not passed to the view.
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void performMobileRecharge() {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Uses the amount, destination and PIN stored by getCashBackInfo, with the provider last
        // set there or by validateMobileNumber. For example, amount "100", destination
        // "98XXXXXXXX", PIN "1234" and product code "prepaid" give the body "ATOP 98XXXXXXXX 100
        // prepaid 1234".
        data.postDataForMobileRechargeTransaction(data.getUserMsisdn(), selectedTelecomProvider.getMessageBody(amount, destinationMsisdn, walletPin), data.getAuth());
    }

    @Override
    public void performMobileRecharge(String destinationMSIDN, String denoFromArrayList, SelectedTelecomProvider telecomProvider) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The amount, number and provider come from the arguments, but the PIN is still the one
        // stored by the last getCashBackInfo call.
        data.postDataForMobileRechargeTransaction(data.getUserMsisdn(), telecomProvider.getMessageBody(denoFromArrayList, destinationMSIDN, walletPin), data.getAuth());
    }

    /**
     * These are kept from the last getCashBackInfo call for the no-argument performMobileRecharge;
     * validateMobileNumber also replaces the provider, and onDestroy resets them.
     */
    private String walletPin;
    private SelectedTelecomProvider selectedTelecomProvider;
    private String destinationMsisdn;
    private String amount;
    @Override
    public void getCashBackInfo(String destinationMsisdn, String walletPIN, String denoFromArrayList, SelectedTelecomProvider selectedTelecomProvider){
        view.showLoadingDialog(true, "Requesting...");
        this.walletPin = walletPIN;
        this.selectedTelecomProvider = selectedTelecomProvider;
        this.destinationMsisdn = destinationMsisdn;
        this.amount = denoFromArrayList;

        // Sends the trimmed keyword and product code, so "ATOP " goes out as "ATOP"; the last
        // argument is always an empty string.
        data.postDataForMobileRechargeCashback(data.getAuth(), data.getUserMsisdn(), walletPIN, destinationMsisdn, selectedTelecomProvider.getKeyWord(), denoFromArrayList, selectedTelecomProvider.getProductCode(), "");
    }

    /**
     * Set only when a prefix matches a provider, and copied into each view model that the
     * callbacks build.
     */
    private String selectedMobileNumber;
    /**
     * Needs a number of at least three characters, or substring throws before any branch runs. A
     * matching prefix sets the provider and the number, then asks the gateway for that provider's
     * amount list, passing isRequestCallForData through unchanged.
     */
    @Override
    public void validateMobileNumber(String selectedMobileNumber, boolean isRequestCallForData) {
        // The first three digits decide the telecom provider
        String substring = selectedMobileNumber.substring(0, 3);
        // For example, "9841234567" gives "984" and takes this branch, so the amount list for
        // product code "prepaid" is requested.
        if (substring.equalsIgnoreCase("984") || substring.equalsIgnoreCase("986")) {
            selectedTelecomProvider = new SelectedTelecomProvider("prepaid");
            this.selectedMobileNumber = selectedMobileNumber;
            data.getNTCPrepaidDenoList(isRequestCallForData);
        }
        else if (substring.equalsIgnoreCase("985")) {
            selectedTelecomProvider = new SelectedTelecomProvider("postpaid");
            this.selectedMobileNumber = selectedMobileNumber;
            data.getNTCPostPaidDenoList(isRequestCallForData);
        }
        else if (substring.equalsIgnoreCase("980") || substring.equalsIgnoreCase("981") || substring.equalsIgnoreCase("982") || substring.equalsIgnoreCase("880")){
            selectedTelecomProvider = new SelectedTelecomProvider("NCELL");
            this.selectedMobileNumber = selectedMobileNumber;
            data.getNCELLDenoList(isRequestCallForData);
        }
        else if (substring.equalsIgnoreCase("961") || substring.equalsIgnoreCase("988") || substring.equalsIgnoreCase("962")){
            selectedTelecomProvider = new SelectedTelecomProvider("SMARTCELL");
            this.selectedMobileNumber = selectedMobileNumber;
            data.getSmartCellDenoList(isRequestCallForData);
        }
        else if (substring.equalsIgnoreCase("974")) {
            selectedTelecomProvider = new SelectedTelecomProvider("CDMA");
            this.selectedMobileNumber = selectedMobileNumber;
            data.getCDMAPrepaidDenoList(isRequestCallForData);
        }
        else if (substring.equalsIgnoreCase("975")) {
            // Both of these prefixes use product code "CDMA"; they differ only in which amount
            // list is requested.
            selectedTelecomProvider = new SelectedTelecomProvider("CDMA");
            this.selectedMobileNumber = selectedMobileNumber;
            data.getCDMAPostPaidDenoList(isRequestCallForData);
        }
        else {
            // An unknown prefix clears both fields, so no earlier provider stays selected, and the
            // view gets an empty failure message.
            selectedTelecomProvider=null;
            this.selectedMobileNumber = null;
            view.onMobileRechargeValidationFailed("");
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashbackResponse, String errorMsg) {
        // The dialog opened by getCashBackInfo is closed before any outcome is shown.
        view.showLoadingDialog(false, "");
        if(cashbackResponse==null) view.showError(errorMsg);
        else if(cashbackResponse.getResponseCode() == Constants.SUCCESS_CODE){
            try {
                String rawCashBackAmount = cashbackResponse.getCommissionAmount();
                // Double.parseDouble throws on a null or non-numeric amount, and the catch below
                // turns that into an error message.
                double cashBackAmount = Double.parseDouble(rawCashBackAmount);
                // Cashback is shown only when the amount is positive and the commission receiver
                // is 0; for example "5" parses to 5.0 and is shown as "Rs 5.0". Otherwise the view
                // gets nulls and 0.
                if (cashBackAmount > 0 && cashbackResponse.getCommissionReceiver() == 0)
                    view.onGettingCashBackInfo("Rs "+cashBackAmount, cashbackResponse.getDestinationFullName(), cashbackResponse.getChargeAmount(), cashbackResponse.getChargePayer(), cashbackResponse.getTotalAmount());
                else
                    view.onGettingCashBackInfo(null, null,null, 0, null);
            }
            catch (Exception e){
                e.printStackTrace();
                view.showError("Invalid cashback amount.");
            }
        }
        else view.showError(cashbackResponse.getResponseDescription());
    }

    /**
     * Holds a product code and builds the space-separated body that the recharge request carries.
     * As an inner class, each instance keeps a reference to the presenter that created it.
     */
    public class SelectedTelecomProvider{
        private String productCode;
        /**
         * The trailing space separates the keyword from the number in getMessageBody; getKeyWord
         * trims it off.
         */
        private String keyWord = "ATOP ";
        public SelectedTelecomProvider (String productCode)
        {
            this.productCode = productCode;
        }

        public String getMessageBody(String denoAmount, String rechargeMobileNumber, String walletPin)
        {
            return keyWord + rechargeMobileNumber + " " + denoAmount + " " + productCode + " " + walletPin;
        }

        public String getKeyWord() {
            return keyWord.trim();
        }

        public String getProductCode() {
            return productCode.trim();
        }

        @Override
        public SelectedTelecomProvider clone()
        {
            // Copies only the product code. The keyword always starts as "ATOP " and nothing here
            // changes it, so the copy matches the original.
            return new SelectedTelecomProvider(productCode);
        }
    }
}
