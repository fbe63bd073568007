/*
 * Hosts the send-money flow inside a one-page ViewPager and relays presenter results to the
 * screen. onViewCreated binds the views, then creates the presenter, the pager, the charge-slab
 * request and a back-stack title listener, in that order. The money flow is a chain of callbacks.
 * onPinReceivedSuccessfully copies the sender and receiver details into fields, which drives
 * validation, then the service-charge lookup, then the review screen, then the transaction, then
 * success and history. Every later step reads the fields set by the PIN callback, so the order
 * matters. A separate path decrypts a scanned QR code and opens a confirmation screen.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.AddNewSenderReceiverFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.ChooseReceiverFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.ChooseSenderFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.ReviewDetails;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.SendMoneyNewFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.SendMoneyUserProfile;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.SenderDetailsFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.sendMoneySuccess.SendMoneySuccess;
import com.velvivan.imepaymerchant.features.sendMoney.contract.SendMoneyFragmentContract;
import com.velvivan.imepaymerchant.features.sendMoney.model.SendMoneyEntity;
import com.velvivan.imepaymerchant.features.sendMoney.presenter.SendMoneyFragmentPresenter;
import com.velvivan.imepaymerchant.features.sendMoney.tabFragment.AfterQrScanFragmentTab;
import com.velvivan.imepaymerchant.features.sendMoney.tabFragment.MobileNumberTab;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.components.qRCode.IScanResultHandler;
import com.velvivan.imepaymerchant.views.components.qRCode.ScanResult;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.GenericIntentOpenerFragment;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class SendMoneyFragment extends BaseTransactionWithLaterPinRequestFragment
        implements SendMoneyFragmentContract,
        IScanResultHandler,
        ViewPager.OnPageChangeListener,
        TransactionReviewFragmentV3.TransactionReviewListener {

    private static final String TAG = "SendMoneyFragment";
    @BindView(R.id.sendMoneyViewPager)
    ViewPager viewPager;
    /**
     * These amount strings start at "0", and onGettingServiceCharge overwrites them on every
     * charge response.
     */
    String chargeAmountValue = "0";
    String payingAmount = "0";
    String totalAmount = "0";
    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;

    /**
     * Created in init. onPause and onResume call it without a check, so they rely on onViewCreated
     * having run.
     */
    private SendMoneyFragmentContract.SendMoneyFragmentPresenterInterface presenter;

    /**
     * Kept so onDestroyView can unregister the same listener instance.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_money, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede init, because setupViewPager uses the bound viewPager.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
        this.setToolbarIconWithRespective(Constants.URLMODULE.BANK_AC_DEPOSIT, true);
    }

    private void getPermissionForCamera(){
        // Asks only when the permission is not yet held; the result goes to the activity.
        if(!PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA)){
            PermissionManager.requestPermission(getActivity(), Manifest.permission.CAMERA, Constants.REC_CAMERA_REQ_CODE);
        }
    }

    /**
     * The presenter is created first because getPurposeChargeSlab is called on it two lines later.
     */
    private void init() {
        presenter = new SendMoneyFragmentPresenter(this);
        setupViewPager();
        presenter.getPurposeChargeSlab();
        fragmentStackChangeListener();
    }

    private void setupViewPager() {

        // The child fragment manager keeps the pager's page owned by this fragment rather than by
        // the activity.
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());

        List<Fragment> fragments = new ArrayList<>();
        // There is only one page, so index 0 is the only valid position for setCurrentItem.
        fragments.add(new SendMoneyNewFragment());

        nestedFragmentViewPagerAdapter.addFragments(fragments);

        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // The position is set only on first creation; a restored pager keeps its saved position.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A MobileNumberTab attaching triggers the denomination request, and the result comes back
        // through setDenoListForMobileTabFragment. The null check covers an attach before init has
        // built the presenter.
        if (fragment instanceof MobileNumberTab) {
            if (presenter != null) {
                presenter.getDenoListForMobileSendMoney();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        Log.d("SendMOney", "OnPause send money");
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Each key defaults to "", so a missing key becomes an empty string. A null bundle leaves
        // the fields holding whatever earlier values they had.
        Bundle bundle = getDataAssociatedWithPin();
        pin = getPin();

        if (bundle != null) {
            idNumber = bundle.getString("idNumber", "");
            senderName = bundle.getString("senderName", "");
            mobileNumberSender = bundle.getString("senderMobile", "");
            receiverName = bundle.getString("receiverName", "");
            mobileNumberReceiver = bundle.getString("receiverMobile", "");
            receiverGender = bundle.getString("receiverGender", "");
            selectedAmount = bundle.getString("amount", "");
            purposeValue = bundle.getString("purposeValue", "");
            districtId = bundle.getString("districtId", "");
        }

        // Validation uses the freshly copied fields. Its success callback continues the chain with
        // the charge lookup, and its failure callback opens the error screen.
        presenter.performRemitSendValidation(mobileNumberSender, mobileNumberReceiver, selectedAmount, pin);
    }

    public void showQRCodeConfirmationFragment(Bundle bundle) {
        AfterQrScanFragmentTab afterQrScanFragmentTab = new AfterQrScanFragmentTab();
        afterQrScanFragmentTab.setArguments(bundle);
        // The scanned name and number travel in the arguments bundle to a screen added on the host
        // activity.
        addFragmentToHostActivity(afterQrScanFragmentTab, "Send Money");
    }


    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        // The loader is hidden first so the failure popup is not left under a spinner.
        showLoadingDialog(false, "");
        showFailedMessageAsPopUpV2(message);
    }

    @Override
    public void onSendMoneyTransactionComplete(String transactionId, String message) {
        // The success payload carries the PIN and the amount from the PIN callback. After emitting
        // it with an empty tag, the amount and sender number are written to history.
        SendMoneySuccess sendMoneySuccess = new SendMoneySuccess();
        sendMoneySuccess.setTransactionID(transactionId);
        sendMoneySuccess.setPin(pin);
        sendMoneySuccess.setMessage(message);
        sendMoneySuccess.setAmount(selectedAmount);

        emitLiveData(sendMoneySuccess, "");

        saveToHistory();
    }


    @Override
    public void scanResult(ScanResult result) {
        parseQREncryptedContent(result.getRawResult().toString());
    }

    /**
     * The decrypted text must split on commas into exactly three tokens, with the first one equal
     * to "receive" ignoring case. For example, "receive, A B ,12_34" yields name "A B" and number
     * "12 34". Any other shape, or any exception including a decryption failure, shows the QR
     * error toast.
     */
    private void parseQREncryptedContent(String encryptedQRString) {
        try {
            String encryptedToDecrypt = new String(SMSPayloadEncrypter.getInstance().decrypt(encryptedQRString));
            Bundle qrCodeScannerData = new Bundle();
            String[] token = encryptedToDecrypt.split(",");
            if (token.length == 3) {
                if (token[0].trim().equalsIgnoreCase("receive")) {
                    qrCodeScannerData.putString("sendMoneyQrCodeScannerDataName", token[1].trim());
                    qrCodeScannerData.putString("sendMoneyQrCodeScannerDataMsisdn", token[2].replaceAll("_", " ").trim());
                    // The page switch and the confirmation screen run 300 ms later on the pager's
                    // message queue. The lambda reads the bundle filled just above.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(0);
                            showQRCodeConfirmationFragment(qrCodeScannerData);
                        }
                    }, 300);
                }else{
                    showQrError();
                }
            } else {
                showQrError();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showQrError();
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed only if it was registered and a fragment manager is still
        // reachable; nulling it stops a second removal.
        if (backStackChangedListener != null && getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        }
        backStackChangedListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(this);
    }

    private void showQrError() {
        // runOnUiThread lets the toast be shown from whatever thread reports the bad scan.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> Utils.showErrorToast(getActivity(), "Please use a valid QR Code for Send Money"));
    }

    // DENO LIST FOR MB
    private List<GenericRecyclerViewModel> mobiletabData;

    @Override
    public void setDenoListForMobileTabFragment(List<GenericRecyclerViewModel> genericRecyclerViewModels) {
        // The list is always stored, but it is pushed to the page only when the current page is a
        // MobileNumberTab.
        mobiletabData = genericRecyclerViewModels;
        Fragment fragment = nestedFragmentViewPagerAdapter.getCurrentFragment();
        if (fragment instanceof MobileNumberTab) {
            ((MobileNumberTab) fragment).setDenoList(genericRecyclerViewModels);
        }
    }

    @Override
    public void promptSendMoneyTransactionOffline(String errorMessage) {
        promptUserForOfflineTransaction(errorMessage, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingServiceCharge(CashBackInfoResponse cashBackInfoResponse) {

        Bundle bundle = new Bundle();
        // The review shows senderName as the provider and receiverName as the number. The amount
        // row is prefixed "Rs ", and the charge row is added only for a non-empty charge. For
        // amount "500", charge "10" and total "510", the rows are "Rs 500" and "10", and the
        // bundle total is "510".
        chargeAmountValue = cashBackInfoResponse.getChargeAmount();
        payingAmount = cashBackInfoResponse.getAmount();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), senderName);
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_send_money);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.SEND_MONEY.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), receiverName);

        List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModels = new ArrayList<>();
        transactionReviewInfoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + payingAmount, false, false));
        payingAmount = cashBackInfoResponse.getAmount();
        totalAmount = cashBackInfoResponse.getTotalAmount();
        if (cashBackInfoResponse.getChargeAmount() != null && !cashBackInfoResponse.getChargeAmount().equalsIgnoreCase(""))
            transactionReviewInfoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount()));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), totalAmount);
        // Passing this as the listener routes the user's confirmation to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(
                getString(R.string.review_your_transaction),
                getString(R.string.confirm),
                transactionReviewInfoItemViewModels), bundle, this);
    }

    @Override
    public void onRemitSendValidationSuccessful() {
        // Reuses the receiver number, PIN, amount and district stored by the PIN callback.
        presenter.getServiceChargeInfo(mobileNumberReceiver, pin, selectedAmount, districtId);
    }

    @Override
    public void onRemitSendValidationUnsuccessful(String errorCode, String errorMessage) {
        // The loader is hidden, and the error code, message and sender number go to
        // GenericIntentOpenerFragment on the host activity.
        Log.d(TAG, "onRemitSendValidationUnsuccessful: " + errorCode + "---" + errorMessage);
        showLoadingDialog(false, "");
        Log.d(TAG, "onRemitSendValidationUnsuccessful: " + "----------");
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);
        bundle.putString("senderMobile", mobileNumberSender);
        addFragmentToHostActivity(new GenericIntentOpenerFragment(), "Send Money", bundle);
    }


    /**
     * Opens the phone-number contact picker through the host activity, which must implement
     * BaseTransactionWithLaterPinRequestOperations. A detached fragment makes requireNonNull
     * throw.
     */
    public void getMobileFromContact(Bundle data, ResultListener resultListener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(resultListener, intent, data);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // The keyboard is hidden when a swipe starts settling onto a page.
        if (i == ViewPager.SCROLL_STATE_SETTLING) {
            hideKeyboard();
        }
    }


    private void saveToHistory() {
        HistoryHandler historyHandler = new HistoryHandler(getContext());
        TopupEntity topupEntity = new TopupEntity();
        topupEntity.setAmount(selectedAmount);
        // History records only the amount and the sender number, under the SEND_MONEY module.
        topupEntity.setMobileNumber(mobileNumberSender);
        historyHandler.saveTopupData(Constants.HistoryModule.SEND_MONEY, topupEntity);
    }


    /**
     * The fields below are filled in onPinReceivedSuccessfully and read by every later step of the
     * transaction chain; jsonObject holds the last charge-slab response.
     */
    private String purposeValue;

    // Request Parameter
    private JSONObject jsonObject;
    private String senderName;
    private String mobileNumberSender;
    private String receiverName;
    private String mobileNumberReceiver;
    private String receiverGender;
    private String selectedAmount;
    private String districtId;
    private String idNumber;
    private String pin;

    @Override
    public void onTransactionReviewSuccess(Bundle data) {

        // The cast truncates toward zero, so "150.75" becomes 150 in the entity. The presenter
        // still receives the untruncated selectedAmount string. An empty amount throws
        // NumberFormatException.
        int amountInt = (int) Double.parseDouble(selectedAmount);

        SendMoneyEntity sendMoneyEntity = new SendMoneyEntity();
        sendMoneyEntity.setSenderMsisdn(mobileNumberSender);
        sendMoneyEntity.setSenderName(senderName);
        sendMoneyEntity.setReceiverName(receiverName);
        sendMoneyEntity.setReceiverMsisdn(mobileNumberReceiver);
        sendMoneyEntity.setAmount(String.valueOf(amountInt));
        sendMoneyEntity.setPurposeValue(purposeValue);
        sendMoneyEntity.setReceiverGender(receiverGender);
        sendMoneyEntity.setIssuedId(idNumber);
        sendMoneyEntity.setReceiverDistrict(districtId);
        sendMoneyEntity.setPin(pin);

        presenter.performSendMoneyTransaction(mobileNumberSender, senderName, selectedAmount,
                mobileNumberReceiver, receiverName, pin, districtId, sendMoneyEntity);
    }

    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject jsonObject, String message) {
        // A non-null response is emitted as its JSON text under the tag "JSONOBJECT". A null one
        // shows the message as an error and hides the loader.
        this.jsonObject = jsonObject;
        if (jsonObject != null) {
            emitLiveData(jsonObject.toString(), "JSONOBJECT");
        } else {
            showError(message);
        }
    }

    // Updates the toolbar title to match the fragment on top of the back stack
    private void fragmentStackChangeListener() {
        // The listener is registered only when a fragment manager exists. On each back-stack
        // change it reads the fragment in transactionActivityFragmentContainer and sets that
        // screen's title by type. A WalletPinFragment keeps its title.
        if (getFragmentManager() != null) {
            backStackChangedListener = () -> {
                if (getCurrentFragment() instanceof SenderDetailsFragment) {
                    ((SenderDetailsFragment) getCurrentFragment()).setTitleInToolbar(getString(R.string.sender_details));
                } else if (getCurrentFragment() instanceof ChooseSenderFragment) {
                    ((ChooseSenderFragment) getCurrentFragment()).setTitleInToolbar(getString(R.string.choose_sender));
                } else if (getCurrentFragment() instanceof ChooseReceiverFragment) {
                    ((ChooseReceiverFragment) getCurrentFragment()).setTitleInToolbar(getString(R.string.choose_receiver));
                } else if (getCurrentFragment() instanceof AddNewSenderReceiverFragment) {
                    // Only an exact, case-sensitive "sender" gets the sender-details title; any
                    // other selectionType gets the new-receiver title.
                    if (((AddNewSenderReceiverFragment) getCurrentFragment()).selectionType.equals("sender")) {
                        ((AddNewSenderReceiverFragment) getCurrentFragment()).setTitleInToolbar(getString(R.string.sender_details));
                    } else {
                        ((AddNewSenderReceiverFragment) getCurrentFragment()).setTitleInToolbar(getString(R.string.new_receiver));
                    }

                } else if (getCurrentFragment() instanceof ReviewDetails) {
                    ((ReviewDetails) getCurrentFragment()).setTitleInToolbar(getString(R.string.review_details));
                } else if (getCurrentFragment() instanceof SendMoneyUserProfile) {
                    ((SendMoneyUserProfile) getCurrentFragment()).setTitleInToolbar(getString(R.string.profile));
                } else if (getCurrentFragment() instanceof SendMoneyFragment) {
                    ((SendMoneyFragment) getCurrentFragment()).setTitleInToolbar("Send Money");
                } else if (getCurrentFragment() instanceof WalletPinFragment) {

                }
            };
            getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        }
    }


    /**
     * Returns null while detached, so every instanceof test in the listener then fails and no
     * title changes.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null)
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        return null;

    }

}
