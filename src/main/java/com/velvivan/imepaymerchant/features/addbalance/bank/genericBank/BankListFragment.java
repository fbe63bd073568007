/*
 * Lets the user pick a bank and an amount, then starts CardPaymentActivity with both once a PIN is
 * entered. init reads the bank type from the requested-fragment data and sets up the amount field,
 * WidgetValidator and both lists. It also builds a presenter that fetches banks for that type, and
 * the results come back through setBankListToView. Typed amounts and deno picks both pass through
 * one TextWatcher, with amountPopulatedFromRv telling them apart. Proceeding asks for the PIN, and
 * onPinReceivedSuccessfully hands it to redirectToPayment.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;
import com.velvivan.imepaymerchant.views.adapter.BankListRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class represents the fragment that lists banks for adding money and takes the amount.
 * <p>
 * eBanking,
 * Mobile Banking
 */
public class BankListFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
        BankListFragmentContract, BankListRecyclerViewAdapter.BankClickListener, WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.addMoneyAmountEdTxt)
    CustomOuterInput amount;

    @BindView(R.id.suggestedPaySourceRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView denoRecycler;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton fab;

    private BankListFragmentContract.BankListFragmentPresenterInterface presenter;
    private BankListRecyclerViewAdapter availableBankListAdapter;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private WidgetValidator validator;


    /**
     * Set by onBankSelected and stays "" until a bank row is tapped. onClick uses it to decide
     * between asking for the PIN and showing a prompt.
     */
    private String selectedBankCode = "";

    /**
     * True only between onItemPicked and the afterTextChanged call that its setText triggers. This
     * keeps a picked deno selected, while a typed amount clears the selection.
     */
    private boolean amountPopulatedFromRv = false;

    /**
     * Holds "EBANK" or "MBANK" from the options screen; "EBANK" when opened from the menu (load
     * from bank, 2017). It stays "" when no data bundle was passed, because the
     * NullPointerException below is swallowed.
     */
    String type = "";
    /**
     * The validated, formatted amount sent as the "amount" extra. validateAmount resets it to ""
     * whenever the field is invalid.
     */
    String selectedAmount = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }


    private void init() {

        try {
            type = getDataAssociatedWithRequestedFragment().getString("valueDataFrom", "EBANK");
        } catch (NullPointerException e) {
        }

        amount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), "");
        amount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        amount.addPrefixOnEditText("Rs. ", amount.getEditText(), "");

        // The two numbers go to WidgetValidator, whose validateAndFormatCurrency decides in
        // validateAmount whether the typed amount is accepted.
        validator = new WidgetValidator(this, 35000.0, 100.0);

        // Two widgets are registered: the amount field, reported by validateAmount, and the bottom
        // area, reported by onBankSelected. The validator's all-success and all-failed callbacks
        // switch the fab's background.
        validator.registerWidgetForValidation(R.id.addMoneyAmountEdTxt);

        validator.registerWidgetForValidation(R.id.proceedBottomLayout);

        showBottomSheet(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Built with the type read above, so it must come after that lookup; the gateway sends
        // this value as BankType.
        presenter = new BankListFragmentPresenter(this, type);

        availableBankListAdapter = new BankListRecyclerViewAdapter(this);
        recyclerView.setAdapter(availableBankListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));

        // denoListAdapter is only created in initDenos at the end of init. The watcher
        // dereferences it, so initDenos must stay in init before any text change can reach the
        // watcher.
        amount.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: tapping the "Rs 500" deno sets the flag, and setText("500") runs this
                // with the flag true, so the deno stays selected. Typing "5" by hand arrives with
                // the flag false and clears the selection.
                if (!amountPopulatedFromRv) {
                    denoListAdapter.unselectDeno();
                }
                validateAmount();
                // Reset after validation, so the next change counts as typed unless onItemPicked
                // sets the flag again.
                amountPopulatedFromRv = false;

            }
        });

        initDenos();
    }


    /**
     * Passes the trimmed field text through validateAndFormatCurrency. A non-null result is stored
     * in selectedAmount and marks the field valid. A null result empties selectedAmount, marks the
     * field invalid and shows the validator's failure text as the field error.
     */
    private boolean validateAmount() {
        String amt = amount.getEditText().getText().toString().trim();
        String finalAmount = validator.validateAndFormatCurrency(amt);

        if (finalAmount != null) {
            selectedAmount = finalAmount.trim();
            amount.setError(null);
            validator.updateWidgetState(R.id.addMoneyAmountEdTxt, true);
            return true;
        } else {
            selectedAmount = "";
            validator.updateWidgetState(R.id.addMoneyAmountEdTxt, false);
            amount.setError(validator.getFailedResponseString());
            return false;
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Fetches banks only on first creation; when there is a saved state, no request is made
        // here.
        if (savedInstanceState == null) {
            presenter.getBankList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Reached after requestForPin succeeds; getPin supplies the entered PIN for the payment
        // screen.
        redirectToPayment(getPin());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks for the PIN only once a bank has been selected; otherwise shows the select-bank
            // string as a pop-up.
            case R.id.linkBankProceedBtn:
                if (selectedBankCode.length() != 0) {
                    requestForPin(null);
                } else {
                    showToastMessage(getString(R.string.select_bank));
                }
                break;
        }

    }

    @Override
    public void showLoadingDialog(boolean show, String loadingMsg) {
        showProgressBar(show, loadingMsg);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorRes) {
        showNegativeResult(errorRes, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void setBankListToView(List<BankModel> responseData) {
        // A null list and an empty list both lead to the no-banks dialog, which closes this
        // screen.
        if (responseData != null && responseData.size() > 0) {
            availableBankListAdapter.setData(responseData);
        } else {
            showNoBanksAvailable();
        }
    }

    @Override
    public void onBankSelected(BankModel index) {
        selectedBankCode = index.getBankCode();
        // Reports the bottom area valid to WidgetValidator; it is the second of the two registered
        // widgets.
        validator.updateWidgetState(R.id.proceedBottomLayout, true);
    }

    private void showNoBanksAvailable() {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(getActivity());
        // Not cancelable, so OK is the only way out. OK dismisses the dialog and then presses back
        // to leave the screen.
        alertBox.setCancelable(false);
        alertBox.setMessage(getString(R.string.no_bank_ebanking));
        alertBox.setTitle(getString(R.string.no_banks_available));
        alertBox.setNeutralButton(getString(R.string.ok), (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.dismiss();
            getActivity().onBackPressed();

        });
        alertBox.show();
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    private void showBottomSheet(boolean show) {
        if (show) {
            fab.changeBackground(true);
        } else {
            fab.changeBackground(false);
        }
    }

    @OnClick(R.id.fab_proceed)
    protected void onProceedClicked() {
        // Same next step as the proceed case in onClick: requestForPin, whose success leads to
        // redirectToPayment.
        requestForPin(null);
    }

    private void redirectToPayment(String pin) {

        // Passes type as cardType, the validated selectedAmount, the stored user number
        // (Mocker.msisdn if none is stored), the PIN and selectedBankCode.
        Intent intent = new Intent(getContext(), CardPaymentActivity.class);
        intent.putExtra("cardType", type); //either EBANK or MBANK
        intent.putExtra("amount", selectedAmount);
        intent.putExtra("userNumber", IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn));
        intent.putExtra("pin", pin);
        intent.putExtra("bankCode", selectedBankCode);
        startActivity(intent);

    }

    private void initDenos() {
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        denoRecycler.setAdapter(denoListAdapter);
        denoRecycler.addItemDecoration(new PaddingItemDecoration(15));
        denoListAdapter.setData(getDenos());
        denoListAdapter.setSelectionAT(0);
    }

    private List<GenericRecyclerViewModel> getDenos() {
        DenoAmountListResponse denosResponse = null;


        // Reads the deno JSON saved under "addMoneyDenos", falling back to Mocker's list when
        // nothing is stored.
        String denoListString = IMEPAYApplication.getStorage().getString("addMoneyDenos", Mocker.getAddMoneyMockedDenoList());

        try {
            // On a JsonSyntaxException, denosResponse stays null and the method returns null
            // rather than an empty list.
            denosResponse = Mocker.getDeserializer().fromJson(denoListString, DenoAmountListResponse.class);
        } catch (JsonSyntaxException ex) {
            ex.getMessage();
        }

        List<GenericRecyclerViewModel> denoList = null;

        if (denosResponse != null) {
            denoList = new ArrayList<>();


            for (int denoamt : denosResponse.getDenoList()) {

                // Example: a stored value of 500 becomes a model whose first two fields are both
                // "Rs 500". onItemPicked later strips the "Rs " back off.
                denoList.add(new GenericRecyclerViewModel("Rs " + String.valueOf(denoamt).trim(), "Rs " + String.valueOf(denoamt).trim(), "", "", ""));
            }
        }


        return denoList;
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        amountPopulatedFromRv = true;
        // The flag is set before setText because setText triggers the TextWatcher synchronously.
        amount.getEditText().setText(model.getValue().replaceAll("Rs ", "").trim());
    }
}
