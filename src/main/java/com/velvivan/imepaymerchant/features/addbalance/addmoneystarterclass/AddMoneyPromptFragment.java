/*
 * Drives the add-money entry screen: once views are bound it creates a presenter and asks it for
 * linked banks, which return through setBankListToView or showBannerInsteadOfLinkedBankList.
 * Picking a bank, after a submenu check in the local Room database, fetches denominations and
 * opens an amount screen carrying the bank's details. When the base class delivers a PIN and its
 * bundle, bankId, selectedAmount, pin, otp, refId and isOTPBased are filled and charge info is
 * fetched online, or an offline prompt is built. The review's confirmation reads those same
 * fields, so onPinReceivedSuccessfully must run before onTransactionReviewSuccess.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.addbalance.AddMoneySelectAmountFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.adapter.ImageScrollRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.adapter.LinkedBankAccountRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LinePagerIndicatorDecoration;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LinePagerIndicatorRight;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view, the linked-bank tap listener, the banner text listener and the
 * review listener, so all four kinds of callback act on the same field state.
 */
public class AddMoneyPromptFragment extends BaseTransactionWithLaterPinRequestFragment implements AddMoneyV2FragmentContract,
        LinkedBankAccountRecyclerViewAdapter.LinkedBankClickListener,
        ImageScrollRecyclerViewAdapter.ImageScrollHoveringTextClickListener,
        TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * Total returned by the charge/cashback lookup; it is shown on the review and again on the
     * success screen.
     */
    private String totalPaying;
    /**
     * Created in init, so it is null until onViewCreated has run; onStart relies on that order.
     */
    private AddMoneyV2FragmentPresenterInterface presenter;
    /**
     * Set by onBankSelected and read by passDenoListToChildFragment to fill the amount screen's
     * arguments.
     */
    private GenericRecyclerViewModel selectedBank = null;
    /**
     * Amount string from the PIN bundle, defaulting to empty when its key is absent; it is passed
     * to every presenter call and shown on review and success.
     */
    private String selectedAmount = "";
    private String bankName;
    private String bankId;
    private String pin;
    private String otp;
    private String refId;
    private String bankImageUrl;
    /**
     * True only when the PIN bundle's "isOTPEnabled" flag is set; it picks the OTP variant of the
     * transaction call, which also sends otp and refId.
     */
    private Boolean isOTPBased = false;

    /**
     * Assigned by the binding class in onViewCreated, which fails if the view is missing, and set
     * back to null on unbind.
     */
    @BindView(R.id.addMoneyPromptNearbyTitleTxtView)
    protected TextView nearByAgentTitle;
    /**
     * Hidden by disableAddMoneyThroughIcn.
     */
    @BindView(R.id.imeControlLayout)
    protected ViewGroup imeControlViewContainer;
    /**
     * Holds either the linked-bank pager or the banner pager, depending on which presenter
     * callback arrives.
     */
    @BindView(R.id.linkedBankRecyclerView)
    protected RecyclerView linkedBankRecyclerView;


    /**
     * 1.Lifecycle Methods
     */

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_money_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes before init so that the presenter's first callbacks find the bound views
        // non-null.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init creates the presenter that performDefaultAction then calls; reversing the two calls
        // would dereference a null presenter.
        init();
        performDefaultAction(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The presenter's resume/pause is tied to the fragment's start/stop; the presenter already
        // exists because onViewCreated runs before onStart.
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 2.Private Methods
     */

    private void init() {
        // The presenter gets this fragment as its view, so its results come back through the
        // contract callbacks below.
        this.presenter = new AddMoneyV2FragmentPresenter(this);
        setupRecyclerView();
    }

    private void setupRecyclerView(){
    }



    /**
     * The result arrives through setBankListToView or showBannerInsteadOfLinkedBankList;
     * savedInstanceState is not read, so a recreated fragment fetches the list again.
     */
    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        // perform default actions here like showing linked bank accounts etc
        presenter.getLinkedBankList();
    }


    private void disableAddMoneyThroughIcn() {
        imeControlViewContainer.setVisibility(View.GONE);
    }

    /**
     * 3.Overridden Methods
     */

    @Override
    public void onPinReceivedSuccessfully() {
        // if we request new fragment for pin we get data back here..
        Bundle data = getDataAssociatedWithPin();
        // The PIN and its bundle come from the base class, filled by whatever the PIN screen
        // passed back.
        this.pin = getPin();
        // If the bundle is null, requireNonNull throws before any assignment, the exception is
        // swallowed, and the four fields keep their earlier values.
        try {
            // A missing amount key yields "" rather than null, while the three bank keys yield
            // null when absent.
            this.selectedAmount = Objects.requireNonNull(data).getString("selectedAmountKey", "");
            this.bankId = data.getString("bankId");
            this.bankName = data.getString("BankName");
            this.bankImageUrl = data.getString("bankImageUrl");
        } catch (NullPointerException e) {
            // Bundle might be null

        }
        // A null bundle and a false flag both take the non-OTP branch, which leaves otp and refId
        // as they were.
        if(data != null && data.getBoolean("isOTPEnabled")) {
            this.isOTPBased = true;
            this.otp = data.getString("OTP");
            this.refId = data.getString("refId");
        } else {
            this.isOTPBased = false;
        }

        // Online, the presenter answers through onGettingSendMoneyChargeorCashBackInfo, which
        // opens the review.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            presenter.getSendMoneyChargeorCashBackInfo(this.pin, this.bankId, this.selectedAmount);
        } else {
            // no network: send the encrypted request by SMS instead
            try {
                // The offline path sends "IME " followed by the hex of the encrypted presenter
                // message body. Any exception shows an error instead of the prompt.
                promptAddMoneyTransactionOffline("IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(presenter.getMessageBody(bankId, selectedAmount, pin))));
            } catch (Exception e) {
                Log.d("IMEEXCEPTION", "Encryption exception");
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String processingMessage) {
        showProgressBar(isLoading, processingMessage);
    }

    @Override
    public void showError(String errorMessage) {
        // Errors go to the negative-result screen with a "try again" action label.
        showNegativeResult(errorMessage, Objects.requireNonNull(getActivity()).getResources().getString(R.string.try_again));
    }


    /**
     * Each tap handler below checks connectivity first and returns after a toast when offline, so
     * no screen opens without a network.
     */
    @OnClick(R.id.bankListLayout)
    protected void onBankListClick() {
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }
        Bundle data = new Bundle();
        // "valueDataFrom" selects the channel, EBANK or MBANK, for the shared bank list layout.
        data.putString("valueDataFrom", "EBANK");
        // The same bank list layout serves both channels; only the "valueDataFrom" value differs,
        // with MBANK sent by onMobileBankingClick.
        requestFragmentInNewActivity(R.layout.fragment_bank_list, getString(R.string.select_bank), data);
    }

    @OnClick(R.id.mobilebankingLayout)
    protected void onMobileBankingClick() {
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }

        Bundle data = new Bundle();
        data.putString("valueDataFrom", "MBANK");
        requestFragmentInNewActivity(R.layout.fragment_bank_list, getString(R.string.select_bank), data);
    }

    @OnClick(R.id.cardLayout)
    protected void onSCTClick() {
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }
        // The query returns how many matching submenus exist; any positive count opens the card
        // list, while zero shows the not-available note.
        boolean isMultipleMenuExists = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getIfMultipleSubMenuExists(
                new String[]{Constants.ADD_MONEY_CARD_ENUM.CARD.toString()}) > 0;
        if(isMultipleMenuExists) {
            requestFragmentInNewActivity(R.layout.fragment_card_list, getString(R.string.debit_cards), null);
        } else {
            showFeatureNotAvailable();
        }
    }

    @OnClick(R.id.viaBank)
    protected void onViaBankCLick() {
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }
        // Either banking submenu, e-banking or mobile banking, is enough to open the bank options
        // screen.
        boolean isMultipleMenuExists = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getIfMultipleSubMenuExists(
                new String[]{Constants.ADD_MONEY_BANKING_ENUM.EBANKING.toString(), Constants.ADD_MONEY_BANKING_ENUM.MBANKING.toString()}) > 0;

        if(isMultipleMenuExists) {
            requestFragmentInNewActivity(R.layout.fragment_add_money_via_bank_options, "Bank", null);
        } else {
            showFeatureNotAvailable();
        }
    }

    @OnClick(R.id.nchlLayout)
    void onNCHLClicked() {

        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }


        boolean isMultipleMenuExists = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getIfMultipleSubMenuExists(
                new String[]{Constants.ADD_MONEY_CONNECT_IPS_ENUM.CONNECT_IPS.toString()}) > 0;
        if (isMultipleMenuExists) {
            requestFragmentInNewActivity(R.layout.fragment_nchl, getString(R.string.connect_ips), null);
        } else {
            showFeatureNotAvailable();
        }
    }

    @OnClick(R.id.nearByAgentlLayout)
    void onNearByAgentClicked(){
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }
        requestFragmentInNewActivity(R.layout.fragment_nearest_agent_viewer, "Nearby Agents", null);

    }

    @OnClick(R.id.addMoneyFromLinkedBank)
    void onLinkedBank() {

        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
            return;
        }
        // The title comes from the shared layout-to-name mapper rather than a string resource.
        requestFragmentInNewActivity(R.layout.fragment_add_money, FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money), null);
    }



    @Override
    public void onBankSelected(GenericRecyclerViewModel element) {
        // Stored before the submenu check, so it stays set even when the feature turns out to be
        // unavailable.
        selectedBank = element;

        boolean isMultipleMenuExists = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getIfMultipleSubMenuExists(
                new String[]{Constants.ADD_MONEY_LINKED_BANK_ENUM.LINKEDBANK.toString()}) > 0;
        if(isMultipleMenuExists) {
            // The presenter answers through passDenoListToChildFragment, which reads selectedBank.
            presenter.getAddMoneyDenoList();
        } else {
            showFeatureNotAvailable();
        }
    }

    private void showFeatureNotAvailable() {
        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();
        // The callback is empty, so either button only closes the note.
        genericNoteDialog.setDialogInformation(getString(R.string.app_name), getString(R.string.feature_not_available),
                (ok, cancel) -> {

                });
        genericNoteDialog.show(getChildFragmentManager(), "showFeatureNotAvailable");
    }

    @Override
    public void onAddMoneyTransactionComplete(String transactionID) {
        // Built with selectedAmount as the amount, the ADDMONEY module name, and an empty string
        // and null for the last two arguments.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(
                R.drawable.global,R.drawable.about_us_header,
                selectedAmount,
                "Done", "Added money from IME Pay wallet", "See Receipt", // Success messages
                Constants.Module.ADDMONEY.name(),
                "",
               null
        );
        model.setTranID(transactionID);
        model.setToolbarTitle("Add Money Success");
        // totalPaying was set by the charge lookup that preceded the review.
        model.setTotalPaying(String.valueOf(totalPaying));
        showGenericTransactionCompleteScreen(model, null);
    }


    @Override
    public void promptAddMoneyTransactionOffline(String messageBody) {

        // Called from the offline branch of onPinReceivedSuccessfully; the body is shown with a
        // "proceed" action label.
        promptUserForOfflineTransaction(messageBody, Objects.requireNonNull(getActivity()).getResources().getString(R.string.proceed_string));
    }


    @Override
    public void passDenoListToChildFragment(String denoList) {
        // These keys are what AddMoneySelectAmountFragment receives: the model's value, view and
        // extra fields map to bank id, bank name, account name, account number and image URL.
        Bundle data = new Bundle();

        data.putString("denoListKey", denoList);
        data.putString("BankID", selectedBank.getValue());
        data.putString("BankName", selectedBank.getView());
        data.putString("AccountName", selectedBank.getExtra()); // account name
        data.putString("AccountNumber", selectedBank.getExtra1()); // account number
        data.putString("BankImageURL", selectedBank.getExtra2());
        // Carries the bank's OTP flag forward so that the PIN bundle returned later can select the
        // OTP transaction path.
        data.putBoolean("isOTPEnabled", selectedBank.isOTPEnabled());

        AddMoneySelectAmountFragment fragment = new AddMoneySelectAmountFragment();
        fragment.setArguments(data);

        // Added to the host activity rather than opened in a new activity like the tap handlers
        // above.
        addFragmentToHostActivity(fragment, getString(R.string.add_money_single));
    }

    @Override
    public void showBannerInsteadOfLinkedBankList(List<String> imageUrlList) {
        // The adapter calls onImageHoveringTextClicked when the banner's text is tapped.
        ImageScrollRecyclerViewAdapter imageViewAdapter = new ImageScrollRecyclerViewAdapter(imageUrlList, this);
        SnapHelper snapHelper = new PagerSnapHelper();
        // Pager snapping makes each swipe settle on exactly one banner.
        snapHelper.attachToRecyclerView(linkedBankRecyclerView);
        linkedBankRecyclerView.setHasFixedSize(true);
        linkedBankRecyclerView.setAdapter(imageViewAdapter);
        // The indicator is added only when there is more than one page; a single banner gets none.
        if(imageUrlList.size() > 1) {
            linkedBankRecyclerView.addItemDecoration(new LinePagerIndicatorDecoration());
        }
    }

    @Override
    public void setBankListToView(List<GenericRecyclerViewModel> bankList) {
        // setup recycler view here
        LinkedBankAccountRecyclerViewAdapter adapter = new LinkedBankAccountRecyclerViewAdapter(this);
        // The adapter is attached first and filled afterwards; its item taps call onBankSelected.
        linkedBankRecyclerView.setAdapter(adapter);
        adapter.setData(bankList);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(linkedBankRecyclerView);
        // For example, two linked banks get the right-aligned indicator, one bank gets none.
        if(bankList.size() > 1) {
            linkedBankRecyclerView.addItemDecoration(new LinePagerIndicatorRight());
        }
    }


    @Override
    public void onGettingSendMoneyChargeorCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        // Kept for the success screen. The review shows selectedAmount as the amount and this
        // response total as the total.
        totalPaying = cashBackInfoResponse.getTotalAmount();
        // The review lists a single row: the amount prefixed with "Rs ".
        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount), "Rs " + selectedAmount, false, true));
        Bundle args = new Bundle();
        args.putString(Constants.ReviewField.PROVIDER_NAME.toString(), bankName);
        args.putString(Constants.ReviewField.PROVIDER_ICON.toString(), bankImageUrl);
        args.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), true);
        args.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.ADDMONEY.toString());
        // requireNonNull throws if the fragment has been detached when the response arrives.
        args.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), Objects.requireNonNull(getContext()).getString(R.string.actual_paying));
        args.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), totalPaying);
        TransactionReviewFragmentV2InfoViewModel reviewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), infoList);

        // Passing this as the listener routes the confirm tap to onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(reviewModel, args, this);
    }


    @Override
    public void onImageHoveringTextClicked() {

        // Verified users go straight to the unlinked-bank list; others get the KYC dialog, which
        // can lead to the upload screen.
        if(IMEPAYApplication.isKYCVerified()) {
            requestFragmentInNewActivity(R.layout.fragment_unlinked_bank_list, getString(R.string.link_account), null);
        } else {
           showLinkKYCDialog();
        }
    }


    /**
     * Uses the shared icon-alert layout; with status "U" it shows the pending message and hides
     * proceed, leaving only an OK button that dismisses.
     */
    private void showICNKYCDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));

        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.dialog_icon_alert, null);

        TextView titleTxtView = alertLayout.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView messageTxtView = alertLayout.findViewById(R.id.genericNoteV2MessageTxtView);
        // A missing key yields "", which never equals "U", so the layout's own title and text
        // stay.
        String kycStatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "");
        TextView proceedBtn = alertLayout.findViewById(R.id.genericNoteV2OkButton);
        TextView cancelBtn =  alertLayout.findViewById(R.id.genericNoteV2CancelButton);
        if(kycStatus.equalsIgnoreCase("U")) {
            titleTxtView.setText(getResources().getString(R.string.kyc_status_alert));
            messageTxtView.setText(getResources().getString(R.string.kyc_status_pending));
            proceedBtn.setVisibility(View.GONE);
            cancelBtn.setText(getResources().getString(R.string.ok));
        }
        dialogBuilder.setView(alertLayout);
        Dialog dialog = dialogBuilder.create();
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        proceedBtn.setOnClickListener(v->{
            dialog.dismiss();
            // Proceed closes the dialog and opens the KYC upload activity.
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });
    }

    /**
     * Same dialog as showICNKYCDialog, but worded for linking an account.
     */
    private void showLinkKYCDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));

        LayoutInflater inflater = getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.dialog_icon_alert, null);

        TextView titleTxtView = alertLayout.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView messageTxtView = alertLayout.findViewById(R.id.genericNoteV2MessageTxtView);
        String kycStatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "");
        TextView proceedBtn = alertLayout.findViewById(R.id.genericNoteV2OkButton);
        TextView cancelBtn =  alertLayout.findViewById(R.id.genericNoteV2CancelButton);
        // The link-account texts are set first and replaced only when the status is "U", where the
        // user just gets OK.
        titleTxtView.setText(getResources().getString(R.string.kyc_status_alert_link));
        messageTxtView.setText(getResources().getString(R.string.linkaccount_kyc_mesz));
        if(kycStatus.equalsIgnoreCase("U")) {
            titleTxtView.setText(getResources().getString(R.string.kyc_status_alert));
            messageTxtView.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            proceedBtn.setVisibility(View.GONE);
            cancelBtn.setText(getResources().getString(R.string.ok));
        }
        dialogBuilder.setView(alertLayout);
        Dialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        proceedBtn.setOnClickListener(v->{
            dialog.dismiss();
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });
    }

    @Override
    public void showToastMessage(String message) {

    }

    /**
     * Reads the fields set by onPinReceivedSuccessfully; the OTP path also sends otp and refId.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        if(this.isOTPBased) {
            presenter.performAddMoneyTransactionForBOK(bankId, selectedAmount, pin, otp, refId);
        } else {
            presenter.performAddMoneyTransaction(bankId, selectedAmount, pin);
        }
    }
}
