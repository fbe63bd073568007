/*
 * Collects an account holder's first and last name, an account number and a repeated account
 * number, and loads a bank list the user can pick from. Once all four inputs are valid, it sends a
 * link request after the user enters a PIN. Text watchers report each field's state to a
 * WidgetValidator, whose all-valid and any-invalid callbacks show or hide the floating proceed
 * button. Tapping the button packs the inputs into a bundle and asks for a PIN, sometimes after a
 * dialog that chooses between mobile banking and branch linking. The PIN callback then opens a
 * card payment activity, starts the OTP direct-link flow, or calls the presenter's plain link
 * request. Presenter results come back through the contract callbacks and end in a success or
 * error message.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;
import com.velvivan.imepaymerchant.views.adapter.BankSelectRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialogV2;
import com.velvivan.imepaymerchant.views.components.viewHolders.BankLinkOptionsDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.components.viewdecoration.RedBorderItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own validator listener, click listener, contract view and bank-list click listener,
 * so each of those callbacks lands in this class.
 */
public class BankLinkFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, View.OnClickListener, BankLinkFragmentContract, BankSelectRecyclerViewAdapter.BankClickListener {


    @BindView(R.id.suggestedPaySourceRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linkBankAccFirstNameWrapper)
    TextInputLayout accFirstNameWrapper;
    @BindView(R.id.linkBankAccFirstNameEdTxt)
    EditText accFirstNameEdTxt;
    @BindView(R.id.linkBankAccLastNameWrapper)
    TextInputLayout accLastNameWrapper;
    @BindView(R.id.linkBankAccLastNameEdTxt)
    EditText accLastNameEdTxt;
    @BindView(R.id.linkBankAccountNoWrapper)
    TextInputLayout accountNoWrapper;
    @BindView(R.id.linkBankAccountNoEdTxt)
    EditText accountNoEdTxt;
    @BindView(R.id.linkBankAccountNoVerifyWrapper)
    TextInputLayout accVerifyWrapper;
    @BindView(R.id.linkBankAccountNoVerifyEdTxt)
    EditText accVerifyEdTxt;
    @BindView(R.id.linkBankFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.linkBankProceedBtn)
    Button proceedBtn;

    @BindView(R.id.bankSelectImageView)
    ImageView bankImage;

    @BindView(R.id.bankSelectTitleTxtView)
    TextView bankText;

    @BindView(R.id.coi_firstName)
    CustomOuterInput coiFirstName;

    @BindView(R.id.coi_lastName)
    CustomOuterInput coiLastname;

    @BindView(R.id.coi_accountNumber)
    CustomOuterInput coiAccount;

    @BindView(R.id.coi_confirm)
    CustomOuterInput coiconfirm;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.viewAdjuster)
    View viewAdjuster;


    /**
     * Created in init. Lifecycle methods and callbacks call it directly, and only
     * onLinkBankTransactionComplete checks it for null.
     */
    private BankLinkFragmentContract.BankLinkFragmentPresenterInterface presenter;
    private BankSelectRecyclerViewAdapter availableBankListAdapter;
    /**
     * Set from the "BankCode" argument or a tap in the bank list. It is used by the direct-link
     * request and by removal from the unlinked list.
     */
    private String selectedBankCode = "";
    /**
     * When true, a proceed tap opens the mobile-banking or branch options dialog instead of asking
     * for the PIN directly. It comes from the arguments or from the tapped bank's extra1 text,
     * parsed as a boolean.
     */
    private boolean isMobileBankingEnabled = false;
    private WidgetValidator validator;
    /**
     * Read from the "isMobileBanking" entry of the bundle tied to the PIN, and left at its last
     * value when that bundle is null. It also decides whether setBankListToView filters the list.
     */
    private boolean isFromMobileBanking = false;
    /**
     * Set from the "BankCode" argument or a tap in the bank list. The branch request, the
     * mobile-banking extras and the empty-bank check in onClick use this value.
     */
    private String bankCode = "";
    /**
     * Rebuilt on every proceed tap and shared with the options dialog listener, which adds the
     * mobile-banking choice before requesting the PIN. The dialog is only opened from onClick, so
     * the bundle is set by the time its buttons fire.
     */
    private Bundle bundle = null;
    /**
     * For links that don't use mobile banking, chooses the OTP direct-link path over the plain
     * link request in onPinReceivedSuccessfully.
     */
    private boolean isDirectLinkEnabled = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_link_bank_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because init reads bound views, and performDefaultAction needs
        // the presenter that init creates.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        Bundle bd = getArguments();
        if(bd!=null){
            // Both bank code fields start from this one argument, so a preselected bank can be
            // linked without tapping the list.
            bankCode = bd.getString("BankCode");
            selectedBankCode = bankCode;
            String bankName = bd.getString("BankName");
            isDirectLinkEnabled = bd.getBoolean("isDirectLinkEnabled", false);
            // A bank picked in the bank list before this screen keeps its mobile banking flag, so its options are offered.
            isMobileBankingEnabled = bd.getBoolean("isMobileBanking", false);
            String bankUrl = bd.getString("BankUrl");
            setBankImageAndBankTitle(bankCode, bankName, bankUrl);
        }
        setTitleInToolbar(getResources().getString(R.string.link_account));
        // The presenter receives this fragment as its view, so every result comes back through the
        // contract methods below.
        presenter = new BankLinkFragmentPresenter(this);
        availableBankListAdapter = new BankSelectRecyclerViewAdapter(this);
        recyclerView.setAdapter(availableBankListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        recyclerView.addItemDecoration(new RedBorderItemDecoration(getContext()));
        // Passing this fragment makes onAllWidgetValidationSuccess and onAllWidgetValidationFailed
        // the only paths that show or hide the proceed button.
        validator = new WidgetValidator(this);
        // The proceed button starts hidden and disabled, and it stays that way until the validator
        // reports that all inputs are valid.
        setupBottomSheet();
        setupMeterialView();
    }

    private void setupMeterialView() {


        // These ids must match the ids that the text watchers later pass to updateWidgetState, or
        // those updates would refer to unregistered widgets.
        validator.registerWidgetForValidation(R.id.coi_firstName);
        validator.registerWidgetForValidation(R.id.coi_lastName);
        validator.registerWidgetForValidation(R.id.coi_accountNumber);
        validator.registerWidgetForValidation(R.id.coi_confirm);

        coiFirstName.setHelperTextAndHintText(getResources().getString(R.string.link_bank_select_acc_first_name), getResources().getString(R.string.enter_first_and_middle_name_helper));
        coiFirstName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        coiLastname.setHelperTextAndHintText(getResources().getString(R.string.link_bank_select_acc_first_name), getResources().getString(R.string.enter_first_and_middle_name_helper));
        coiLastname.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        coiAccount.setHelperTextAndHintText(getResources().getString(R.string.link_bank_select_acc_no), getResources().getString(R.string.link_back_acc_number_helper));
        coiAccount.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        coiconfirm.setHelperTextAndHintText(getResources().getString(R.string.link_bank_select_acc_no_verify), getResources().getString(R.string.link_bank_select_acc_no_verify_helper));
        coiconfirm.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);


        // Each watcher receives the same id that was registered above, and it uses that id to pick
        // which validation rule to run.
        setCustomTextWatcher(coiFirstName.getEditText(), R.id.coi_firstName);
        setCustomTextWatcher(coiLastname.getEditText(), R.id.coi_lastName);
        setCustomTextWatcher(coiAccount.getEditText(), R.id.coi_accountNumber);
        setCustomTextWatcher(coiconfirm.getEditText(), R.id.coi_confirm);
    }

    /**
     * Adds a watcher that re-checks one field on every text change. A name field or the account
     * field is valid when it is not empty, and the confirm field must match the account number.
     */
    public void setCustomTextWatcher(TextInputEditText text, int id) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.coi_accountNumber:
                        if (coiAccount.getEditText().getText().length() > 0) {
                            validator.updateWidgetState(R.id.coi_accountNumber, true);
                            coiAccount.setError(null);
                            // The confirmation is re-checked here too. For example, if the account
                            // is 12345 and the confirmation is 12345, then deleting the last digit
                            // of the account makes the confirm field invalid again.
                            validateConfirm();
                        } else {

                            coiAccount.setError(getString(R.string.enter_valid_account_number));
                            validator.updateWidgetState(R.id.coi_accountNumber, false);
                        }

                        break;

                    case R.id.coi_confirm:
                        validateConfirm();
                        break;

                    case R.id.coi_firstName:
                        if (coiFirstName.getEditText().getText().length() > 0) {
                            validator.updateWidgetState(R.id.coi_firstName, true);
                            coiFirstName.setError(null);
                        } else {
                            coiFirstName.setError(getString(R.string.enter_valid_account_name));
                            validator.updateWidgetState(R.id.coi_firstName, false);
                        }
                        break;

                    case R.id.coi_lastName:
                        if (coiLastname.getEditText().getText().length() > 0) {
                            validator.updateWidgetState(R.id.coi_lastName, true);
                            coiLastname.setError(null);
                        } else {
                            coiLastname.setError(getString(R.string.enter_valid_account_name));
                            validator.updateWidgetState(R.id.coi_lastName, false);
                        }
                        break;


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setBankImageAndBankTitle(String bankCode , String selectedBankName, String bankLogoURL) {

        bankText.setText(selectedBankName);


        // Glide loads the logo URL into the image in the background. requireNonNull throws if the
        // fragment has no context at this point.
        Glide.with(Objects.requireNonNull(getContext())).load(bankLogoURL).into(bankImage);
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Controls only the floating proceed button: shown and enabled, or hidden with GONE so that it
     * takes up no layout space.
     */
    private void showBottomSheet(boolean show) {
        fab.setEnabled(show);
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
        fab.changeBackground(show);
        fab.setEnabled(show);

    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Asks for the bank list each time the view is created. The answer arrives in
        // setBankListToView.
        presenter.getBankList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting the listener in onStart means it is attached again each time the fragment
        // becomes visible.
        fab.setOnClickListener(this);
    }


    /**
     * If either field is empty, the confirm field is marked invalid and its error stays as last
     * set.
     */
    private void validateConfirm() {


        if (coiAccount.getEditText().getText().length() > 0 && coiconfirm.getEditText().getText().toString().length() > 0) {
            if (coiAccount.getEditText().getText().length() > 0) {
                // The lengths are compared before the trimmed text is compared without regard to
                // case. Account 12AB and confirmation 12ab match. 12AB and "12AB " fail on length,
                // even though trimming would make them equal.
                if (coiconfirm.getEditText().getText().length() == coiAccount.getEditText().getText().length()) {
                    if (coiconfirm.getEditText().getText().toString().trim().equalsIgnoreCase(coiAccount.getEditText().getText().toString().trim())) {
                        validator.updateWidgetState(R.id.coi_confirm, true);
                        coiconfirm.setError(null);

                    } else {
                        coiconfirm.setError(getString(R.string.account_number_does_not_match));
                        validator.updateWidgetState(R.id.coi_confirm, false);
                    }
                } else {

                    coiconfirm.setError(getString(R.string.account_number_does_not_match));
                    validator.updateWidgetState(R.id.coi_confirm, false);
                }

            } else {
                coiconfirm.setError(getString(R.string.link_bank_empty_acc_no_verify));
                validator.updateWidgetState(R.id.coi_confirm, false);

            }
        } else {
            validator.updateWidgetState(R.id.coi_confirm, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle calls so the presenter can pause and resume its own work along
        // with the fragment.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }


    @Override
    public void onPinReceivedSuccessfully() {
        // Runs once the PIN step started by requestForPin succeeds. The mobile-banking choice is
        // read back from the bundle tied to that PIN.
        String pin = getPin();
        // Falls back to Mocker.msisdn when no mobile number is stored under "user_mobile_number".
        String msisdn = IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn);
        Bundle bundle = getDataAssociatedWithPin();
        if (bundle != null) {
            isFromMobileBanking = bundle.getBoolean("isMobileBanking");
        }
        if (isFromMobileBanking) {
            Intent intent = new Intent(getContext(), CardPaymentActivity.class);
            intent.putExtra("from", "LinkViaMobileBanking");
            intent.putExtra("bank", bankCode);
            // The account name is the trimmed first name and the trimmed last name joined by one
            // space, for example "Ram Bahadur" plus "Thapa" gives "Ram Bahadur Thapa".
            intent.putExtra("accountName", coiFirstName.getEditText().getText().toString().trim() + " " + coiLastname.getEditText().getText().toString().trim());
            intent.putExtra("accountNumber", coiAccount.getEditText().getText().toString().trim());
            intent.putExtra("msisdn", msisdn);
            intent.putExtra("pin", getPin());
            startActivity(intent);
        } else {
            if(isDirectLinkEnabled){

                // The OTP step continues in onOTPGeneratedForDirect.
                presenter.generateOTPForDirectLink(selectedBankCode, coiFirstName.getEditText().getText().toString().trim()+" "+coiLastname.getEditText().getText().toString(), coiAccount.getEditText().getText().toString().trim(), pin);

            }
            else{

                // The plain request passes the first name, last name and account number separately
                // and untrimmed, unlike the mobile-banking path, which joins and trims them.
                presenter.performBankLinkTransaction(bankCode, coiFirstName.getEditText().getText().toString(), coiLastname.getEditText().getText().toString(), coiAccount.getEditText().getText().toString(), pin);


            }

        }

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Reached when the validator reports that every input is valid, which reveals and enables
        // the proceed button.
        showBottomSheet(true);

    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);

    }


    @Override
    public void onClick(View v) {
        // The listener is attached only to the floating button, so this check only guards against
        // other views.
        if (v.getId() == R.id.fab) {

            // A new bundle on each tap holds the current field text. Edits made after an earlier
            // tap are picked up.
            bundle = new Bundle();

            bundle.putString("firstName", coiFirstName.getEditText().getText().toString());
            bundle.putString("lastName", coiLastname.getEditText().getText().toString());
            bundle.putString("accountNumber", coiAccount.getEditText().getText().toString());
            bundle.putBoolean("isDirectLinkEnabled", isDirectLinkEnabled);

            // Banks with mobile banking go through the options dialog, and every other bank needs
            // a non-empty bankCode before the PIN is requested.
            if (isMobileBankingEnabled) {
                linkBankOptionsDialog();
            } else {
                if (bankCode.length() != 0) {
                    requestForPin(bundle);
                } else {
                    // An empty bankCode means that no bank has been chosen from the arguments or
                    // the list, so only a toast is shown.
                    showToastMessage(getString(R.string.select_bank));
                }
            }

        }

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
    public void showError(String errorMessage) {
        showNegativeResultOld(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onLinkBankTransactionComplete(String message) {
        if (presenter != null) {
            // Removes the bank just linked, found by selectedBankCode, from the list of unlinked
            // banks before the success message is shown.
            presenter.removeLinkedBankFromUnlikedList(selectedBankCode);
        }
        // The success dialog offers linking another bank as its action.
        showPositiveResultOld(message, getActivity().getResources().getString(R.string.link_another_bank), null);
    }

    @Override
    public void setBankListToView(List<GenericRecyclerViewModel> data) {
        // If data is null, the log line prints "null" and no exception is thrown.
        Log.d("value", "setBankListToView: "+data);
        // A null or empty list, or a filtered list with no banks left, opens the blocking no-banks
        // dialog instead of updating the adapter.
        if (data != null && data.size() > 0) {
            List<GenericRecyclerViewModel> returnData = new ArrayList<>();
            // to filter only those bank who has mobile banking service enable
            if (isFromMobileBanking) {
                // isMobile banking enabled fields stored in ExtraField 1
                for (GenericRecyclerViewModel model : data) {
                    // parseBoolean ignores case and treats null as false. For example, extras
                    // "true", "false", "TRUE" and null keep only the first and third banks.
                    if (Boolean.parseBoolean(model.getExtra1())) {
                        returnData.add(model);
                    }
                }
                data = returnData;
            }

            if (data != null && data.size() > 0) {
                availableBankListAdapter.setData(data);
            } else {
                showNoBanksAvailable();
            }

        } else {
            showNoBanksAvailable();
        }
    }

    @Override
    public void promptBankLinkTransactionOffline(String message) {
        // Asks the user whether to go ahead with the link offline, using the presenter's message
        // and a proceed label.
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void deletePendingBankRequest(PendingSuccessResponse success, String message) {

    }

    @Override
    public void onOTPGeneratedForDirect(PendingSuccessResponse success, String message) {
        // A non-null response opens the OTP screen in a new activity. A null response only shows
        // the presenter's message as an error toast.
        if(success!=null){
            requestFragmentInNewActivityAndListenForResult(R.layout.fragment_otp_bank_link, "Enter OTP", null, null, new ResultListener() {
                @Override
                public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle bundle) {
                    // The OTP screen returns the code under "otp"; the reference id ties it to this request.
                    presenter.performBankLinkDirect(selectedBankCode, coiFirstName.getEditText().getText().toString().trim() + " " + coiLastname.getEditText().getText().toString(),
                            coiAccount.getEditText().getText().toString().trim(), success.getReferenceId(), intent.getStringExtra("otp"));
                }
            });
        }
        else{
            Utils.showErrorToast(getContext(), message);

        }

    }

    @Override
    public void onDirectLink(PendingSuccessResponse success, String message) {
        if(success!=null){
            // On success, the response description is shown through the same completion path as
            // the plain link, so the bank is also removed from the unlinked list. A null response
            // shows nothing here.
            onLinkBankTransactionComplete(success.getResponseDescription());
        }
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel selectedBank) {
        // A tap sets both code fields, so the direct-link request and the plain link request use
        // the same bank.
        this.selectedBankCode = selectedBank.getValue();
        // The link request reads the bank from bankCode, which only the opener's arguments set otherwise.
        this.bankCode = selectedBank.getValue();
        // A bank that links directly (with an OTP) is sent the OTP request, not the branch request.
        isDirectLinkEnabled = selectedBank.isDirectLinkEnabled();
        // Only the text "true" in any case enables the options dialog. Any other value, or a
        // missing value, sends the proceed tap straight to the PIN request.
        isMobileBankingEnabled = Boolean.parseBoolean(selectedBank.getExtra1());
        System.out.println("is mobile banking == " + selectedBank.getExtra1() + "==" + isMobileBankingEnabled);
    }

    private void showNoBanksAvailable() {
        // The dialog has no close button and cannot be cancelled, so the user must press one of
        // its buttons, and both buttons leave the screen through a back press.
        GenericNoteDialogV2 gn = new GenericNoteDialogV2();
        gn.hideCloseButton(true);
        gn.setDialogCancellable(false);
        gn.setTitle(getString(R.string.no_banks_available));
        gn.setMessage(getString(R.string.no_banks_remaining_to_link));
        gn.show(Objects.requireNonNull(getFragmentManager()), "GENERICDIALOG");
        gn.setOnActionListener(new GenericNoteDialogV2.GenericNoteDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedGenericDialogV2() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onNegativeButtonPressedGenericDialogV2() {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

    }

    private void linkBankOptionsDialog() {
        // Hides the keyboard before showing the choice. Either choice writes isMobileBanking into
        // the bundle from onClick and requests the PIN, and onPinReceivedSuccessfully reads that
        // flag back.
        Utils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
        BankLinkOptionsDialog dialog = new BankLinkOptionsDialog();
        dialog.show(Objects.requireNonNull(getFragmentManager()), "GENERICDIALOG");
        dialog.setListener(new BankLinkOptionsDialog.LinkBankOptionsDialogListener() {
            @Override
            public void onLinkBankViaMobileBankingClick() {
                bundle.putBoolean("isMobileBanking", true);
                requestForPin(bundle);
            }

            @Override
            public void onLinkBankViaBankBranchClick() {
                bundle.putBoolean("isMobileBanking", false);
                requestForPin(bundle);
            }
        });
    }

}
