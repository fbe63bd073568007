/*
 * Runs the e-value transfer screen: the user picks a receiving agent, enters an amount, gives a
 * PIN, reviews the charges and then posts the transfer. On creation the presenter fetches the
 * agent list; onGettingTransferAgentList stores it as newList and may lock the receiver to the
 * first entry. Text watchers push each field's result into a WidgetValidator, which shows or hides
 * the proceed button. The button leads to requestForPin, then onPinReceivedSuccessfully,
 * presenter.getEvalueTransferAmlInfo, the review screen, and finally
 * presenter.postDataForEvalueTransaction. The fields agentMsisdn, selectedAmount and pin carry
 * state between these steps, and a successful transfer may be saved to the recent list.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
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
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.evaluetransfer.model.EvalueTransferResponse;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view and as the listener for recent-item repeats, transaction review and
 * the validator. Each stage of the flow comes back through one of these callbacks.
 */
public class EvalueTransferFragment extends BaseTransactionWithLaterPinRequestFragment implements EvalueTransferContract, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, View.OnClickListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * Receiver options shown in the picker, rebuilt from each agent-list response. The msisdn is
     * kept as the id and the trimmed name as the display text.
     */
    private List<UserKYCModel> newList = new ArrayList<>();
    private String cashback;
    private String paying;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.coi_receiver)
    CustomOuterInput coiReceiver;
    @BindView(R.id.coi_amount)
    CustomOuterInput coiAmount;
    @BindView(R.id.evalueProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.evalueProceedBtn)
    Button proceedBtn;
    @BindView(R.id.evalueTransferUserError)
    NunitoRegularTextView evalueTransferError;

    @BindView(R.id.evalueTransferAmountError)
    NunitoRegularTextView evalueAmountError;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.evalueTransferUserEdTxt)
    EditText evalueTransferUserEdTxt;

    @BindView(R.id.evalueTransferAmountEdTxt)
    EditText evalueAmountEdTxt;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * Created in init, so the lifecycle forwards in onPause, onResume and onDestroy expect init to
     * have run first.
     */
    private EvalueTransferContract.EvalueTransferContractInterface presenter;
    /**
     * The last agent-list response, kept so the search-list activity can be given its transfer
     * details as JSON.
     */
    private EvalueTransferResponse responseList;
    private WidgetValidator validator;
    /**
     * Set only by validateAmount when the amount passes, then used for the AML lookup, the post,
     * the success screen and history.
     */
    private String selectedAmount;
    /**
     * Captured when the PIN arrives and reused unchanged when the transfer is posted after review.
     */
    private String pin;
    /**
     * Msisdn of the receiving agent that is actually sent to the presenter, whatever text the
     * receiver field shows. It starts empty and is set by the picker, the agent-list response, a
     * repeat or the search activity result.
     */
    private String agentMsisdn = "";
    private String totalPaying;
    private boolean isSubAgent = false;


    RecentView recentView;
    HistoryHandler historyHandler;
    private String chargeAmountValue;
    private String charge;
    private String rewardvalue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_evalue_transfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init reads every bound view.
        ButterKnife.bind(this, view);
        init();
        handleClickListeners();
    }

    /**
     * The validator is created before the text watchers are attached, because each watcher calls
     * validator.updateWidgetState on every change.
     */
    private void init() {
        coiReceiver.setDrawable();
        coiReceiver.setHelperTextAndHintText(getResources().getString(R.string.receiver), getResources().getString(R.string.select_receiver_helper));
        coiAmount.setHelperTextAndHintText(getResources().getString(R.string.amount), getResources().getString(R.string.err_enter_amount));
        coiAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        // recentView has to be built and added to the container before loadRecentData gives it its
        // configuration.
        loadRecentData();

        historyHandler = new HistoryHandler(getContext());

        GenericRedRadioBtnRecyclerViewAdapter adapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        presenter = new EvalueTransferPresenter(this);
        // The answer arrives asynchronously in onGettingTransferAgentList, so the receiver stays
        // empty until then.
        presenter.getTransferAgentList();
        validator = new WidgetValidator(this, 100000.0, 100.0);
        // Keeps the proceed button hidden and disabled until the validator reports that every
        // registered field is valid.
        setupBottomSheet();
        // Both field ids are registered, so onAllWidgetValidationSuccess fires only when receiver
        // and amount are both reported valid.
        validator.registerWidgetForValidation(R.id.coi_receiver);
        validator.registerWidgetForValidation(R.id.coi_amount);
        setCustomTextWatcher(coiReceiver.getEditText(), R.id.coi_receiver);
        setCustomTextWatcher(coiAmount.getEditText(), R.id.coi_amount);
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Enabled state, background and visibility all follow one flag, so a hidden button can never
     * be left clickable.
     */
    private void showBottomSheet(boolean show) {
        fab.setEnabled(show);
        fab.changeBackground(show);
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The module type must match the one saveToHistory writes, so that repeat clicks get back the
     * TopupEntity records saved by this screen.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.EVALUE_TRANSFER)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    /**
     * Each watcher branches on the field id it was given, so the same method serves both inputs.
     */
    public void setCustomTextWatcher(TextInputEditText textInputEditText, @IdRes int resId) {
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (resId) {
                    case R.id.coi_amount:
                        validator.updateWidgetState(R.id.coi_amount, validateAmount());
                        // Validation runs on the raw text first; the "Rs " prefix is then applied
                        // through the CustomOuterInput helper.
                        coiAmount.addPrefixOnEditText("Rs ", coiAmount.getEditText(), coiAmount.getEditText().getText().toString());
                        break;
                    case R.id.coi_receiver:
                        validator.updateWidgetState(R.id.coi_receiver, validateTransferUser());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only the literal placeholder "Select User To Transfer" is rejected, in any letter case. Any
     * other text, including an empty field, passes and clears the error.
     */
    private boolean validateTransferUser() {
        if (coiReceiver.getEditText().getText().toString().equalsIgnoreCase("Select User To Transfer")) {
            coiReceiver.setError(getString(R.string.invalid_receiver));
            return false;
        } else {
            coiReceiver.setError(null);
            return true;
        }
    }

    /**
     * The validator formats the trimmed input. A null result, or one that starts with "0", counts
     * as invalid and leaves selectedAmount as it was.
     */
    private boolean validateAmount() {
        String userInput = coiAmount.getEditText().getText().toString().trim();
        String validatedString = validator.validateAndFormatCurrency(userInput);

        if (validatedString == null || validatedString.startsWith("0")) {
            coiAmount.setError(getResources().getString(R.string.err_enter_amount));
            return false;
        } else {
            // Stored only on success, so selectedAmount always holds the last amount that passed
            // validation.
            selectedAmount = "" + validatedString;
            coiAmount.setError(null);
            return true;
        }
    }

    /**
     * Because of short-circuit evaluation, an invalid receiver stops the amount check from running
     * and leaves its error message unchanged.
     */
    private boolean validateAll() {
        return validateTransferUser() && validateAmount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached in onStart and removed in onStop, so taps outside the visible
        // lifecycle are ignored.
        fab.setOnClickListener(this);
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
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        fab.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // Both fields are checked again before the PIN is asked for. The PIN then comes
                // back through onPinReceivedSuccessfully.
                if (validateAll()) {
                    requestForPin(null);
                    hideKeyboard();
                }
                break;
            case R.id.evalueTransferUserEdTxt:
                // These shared static flags are set before launching; onActivityResult later
                // requires FRAGMENT_DISTRICT_POSITION to be 1 before it uses the result.
                Constants.FRAGMENT_POSITION = 2;
                Constants.FRAGMENT_DISTRICT_POSITION = 1;
                Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                Gson gson = new Gson();
                // Needs responseList to be set already, meaning the agent list must have loaded
                // before this branch runs.
                intent.putExtra("searchListData", gson.toJson(responseList.getTransferDetails()));
                intent.putExtra("searchListDataTitle", "Select User To Transfer");
                intent.putExtra("searchListDataFilter", "");
                startActivityForResult(intent, 9998);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onRepeatClick(HistoryAbstract abstractData) {
        TopupEntity data = (TopupEntity) abstractData;
        // The transfer posts agentMsisdn and the amount typed into coi_amount.
        evalueTransferUserEdTxt.setText(data.getMobileNumber());
        agentMsisdn = data.getMobileNumber();
        // Setting the amount text fires the amount watcher, so the repeated amount is checked
        // again and selectedAmount is updated.
        coiAmount.getEditText().setText(data.getAmount());
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        String specificMsisdn = evalueTransferUserEdTxt.getText().toString();
        // The AML and charge lookup uses agentMsisdn rather than the displayed text. Its result
        // comes back in onGettingEvalueTransferAmlInfo.
        presenter.getEvalueTransferAmlInfo(agentMsisdn, selectedAmount, pin);
    }

    private void handleClickListeners() {
        // The debounced listener prevents a quick double tap from opening two pickers. For
        // agent-list types this listener is removed again in onGettingTransferAgentList.
        coiReceiver.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
               openBottomSheetFragmentForIdType(coiReceiver.getEditText(), "Receiver", newList);
            }
        });
    }

    /**
     * Turns the list into GenericOptionModel rows and shows them as a bottom sheet. Choosing a row
     * writes its title into the given field and its id into agentMsisdn.
     */
    private void openBottomSheetFragmentForIdType(EditText textView, String title, List<UserKYCModel> list) {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        List<GenericOptionModel> modelList = getRespectiveList(list);
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) modelList);
        bundle.putString("title", title);
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
            textView.setText(genericOptionModel.getTitle());
            Log.d("EvalueTransferFragment","agent msisdn: "+genericOptionModel.getId());
            agentMsisdn = genericOptionModel.getId();
        });
    }

    /**
     * Title and key both take the name and id takes the msisdn, so a picked row maps straight back
     * to agentMsisdn.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> list) {
        List<GenericOptionModel> genericModels = new ArrayList<>();
        for (UserKYCModel model : list) {
            GenericOptionModel option = new GenericOptionModel();
            option.setTitle(model.getName());
            option.setKey(model.getName());
            option.setId(model.getId());
            genericModels.add(option);
        }
        return genericModels;
    }

    @Override
    public void onGettingTransferAgentList(EvalueTransferResponse responseList) {
        // newList is rebuilt from each response. Each display name is the segment at position 0 of
        // the name split on "-".
        newList.clear();
        for (int i = 0; i < responseList.getTransferDetails().size(); i++)
            newList.add(new UserKYCModel(responseList.getTransferDetails().get(i).getMsisdn(),
                    Utils.getOnlyTextAtPosition(responseList.getTransferDetails().get(i).getName(), "-", 0)));

        // Stored after newList is rebuilt, so the picker and the search activity read the same
        // response.
        this.responseList = responseList;
        // For "sub-agent" and "agent" the first entry becomes the fixed receiver. Its click
        // listener and drawable are removed so it cannot be changed, which needs at least one
        // transfer detail. Any other type leaves the picker active and clears isSubAgent.
        switch (responseList.getType()) {
            case "sub-agent":
                coiReceiver.getEditText().setText(Utils.getOnlyTextAtPosition(responseList.getTransferDetails().get(0).getName(), "-", 0));
                agentMsisdn = responseList.getTransferDetails().get(0).getMsisdn();
                coiReceiver.getEditText().setOnClickListener(null);
                coiReceiver.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                isSubAgent = true;
                break;
            case "agent":
                coiReceiver.getEditText().setText(Utils.getOnlyTextAtPosition(responseList.getTransferDetails().get(0).getName(), "-", 0));
                agentMsisdn = responseList.getTransferDetails().get(0).getMsisdn();
                coiReceiver.getEditText().setOnClickListener(null);
                coiReceiver.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                isSubAgent = false;
                break;
            default:
                isSubAgent = false;
                break;
        }
    }

    /**
     * The review lists the transaction amount as the total, and adds a service-charge row only
     * when the charge is neither null nor empty.
     */
    @Override
    public void onGettingEvalueTransferAmlInfo(CashBackInfoResponse cashBackInfoResponse) {
        chargeAmountValue = cashBackInfoResponse.getChargeAmount();
        totalPaying = cashBackInfoResponse.getTotalAmount();

        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        list.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + totalPaying, false, false));
        if (cashBackInfoResponse.getChargeAmount() != null && !cashBackInfoResponse.getChargeAmount().equalsIgnoreCase("")) {
            list.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoResponse.getChargeAmount(), false, false));
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "E-Value Transfer");
        bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "E-Value Transfer");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_default);

        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.EVALUE_TRANSFER.toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.actual_paying));
        // Passing this as the listener sends a confirmed review to onTransactionReviewSuccess,
        // which posts the transfer.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.proceed_string), list), bundle, this);
    }

    /**
     * The success screen shows selectedAmount as the amount and totalPaying from the AML lookup as
     * the total paid. History is then saved if the favourite is selected.
     */
    @Override
    public void onEvalueTransferTransactionSuccess(String refID) {
        GenericTransactionCompleteModel transactionModel = new GenericTransactionCompleteModel(R.drawable.ico_default, R.drawable.about_us_header,
                selectedAmount, "Done", "E-Value Transfer", "See Receipt", Constants.Module.EVALUE_TRANSFER.name(), "", null);
        transactionModel.setCashback(cashback);
        transactionModel.setTranID(refID);
        transactionModel.setToolbarTitle("Transfer Success");
        transactionModel.setTotalPaying(String.valueOf(totalPaying));
        showGenericTransactionCompleteScreen(transactionModel, null);
        saveToHistory();
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String title) {
        showProgressBar(shouldShow, title);
    }

    @Override
    public void showToastMessage(String errorMessage) {
        showPopUpMessage(errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold, so results for other request codes, cancellations, or
        // launches made without the flag set by onClick are ignored.
        if (requestCode == 9998 && resultCode == Activity.RESULT_OK && Constants.FRAGMENT_DISTRICT_POSITION == 1) {
            // The display value is split on "-" and only the first part is shown, so "Name-Extra"
            // shows "Name". The separate searchId becomes agentMsisdn.
            String selectedString[] = data.getStringExtra("searchValue").split("\\-");
            String searchId = data.getStringExtra("searchId");
            evalueTransferUserEdTxt.setText(selectedString[0]);
            agentMsisdn = searchId;
        }
    }


    @Override
    public void showError(String errorRes) {
        showNegativeResult(errorRes, getResources().getString((R.string.try_again)));
    }


    /**
     * Returns the text from the first non-zero character onward, so "00980" gives "980". An
     * all-zero or empty input gives "".
     */
    public static String trimLeadingZeros(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '0') {
                return value.substring(i);
            }
        }
        return "";
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel transactionSuccessModel) {
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        presenter.postDataForEvalueTransaction(agentMsisdn, selectedAmount, pin);
    }

    @Override
    public void onSubAgentDataSaveSuccessfulWithPendingState(String message) {
        showPositiveResultFinish(message, "Done", R.layout.fragment_home, true);
    }

    /**
     * Removes this screen from the host stack before showing the result, then records the transfer
     * in history as the transaction path does.
     */
    @Override
    public void onSubAgentDataSaveSuccessful(String message) {
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(message, getResources().getString(R.string.perform_another_transaction), null);
        saveToHistory();
    }

    /**
     * Nothing is written unless the user ticked the favourite option in recentView. The entity
     * stores agentMsisdn as the mobile number, so a repeat restores the same receiver.
     */
    private void saveToHistory() {
        if (!recentView.isFavouriteSelected()) return;
        TopupEntity entity = new TopupEntity();
        entity.setMobileNumber(agentMsisdn);
        entity.setAmount(selectedAmount);
        historyHandler.saveTopupData(Constants.HistoryModule.EVALUE_TRANSFER, entity);
    }

    /**
     * Normalizes a picked contact's number to its last 10 digits. Non-digits are
     * stripped and leading zeros trimmed; any digits before the last 10 must read "977" once zeros
     * are trimmed. For example "+977 980-1234567" becomes "9779801234567" and is accepted as
     * "9801234567".
     */
    private class ContactReceiver implements ResultListener {
        /**
         * Takes the first row of the contact query and keeps only the digits of its number before
         * the prefix check. The result only sets the text field; agentMsisdn is not changed on
         * this path.
         */
        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle bundle) {
            try {
                Uri contactData = data.getData();
                Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query
                        (contactData, null, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                String phoneNo = trimLeadingZeros(cursor.getString(cursor.getColumnIndex
                        (ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^\\d]", ""));
                cursor.close();
                // Reversing puts the last 10 digits first, so substring(0, 10) is the local number
                // and anything after index 10 is the prefix in reverse order.
                String reversedNo = new StringBuilder(phoneNo).reverse().toString();
                // Anything beyond the last 10 digits must be the Nepal country code
                if (reversedNo.length() > 10) {
                    // Trimming zeros from the reversed prefix drops trailing zeros of the real
                    // prefix before it is compared with "977".
                    String reversedCode = trimLeadingZeros(reversedNo.substring(10, reversedNo.length()));
                    String countryCode = new StringBuilder(reversedCode).reverse().toString();
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    }
                    System.out.println("Country Code == " + countryCode);
                }
                // A number shorter than 10 digits, for example "12345", makes this substring throw
                // StringIndexOutOfBoundsException, which the catch below handles.
                phoneNo = new StringBuilder(reversedNo.substring(0, 10)).reverse().toString();
                if (evalueTransferUserEdTxt != null) {
                    evalueTransferUserEdTxt.setText(phoneNo);
                }
            } catch (Exception e) {
                // Only the short-number case resets the field, marks it invalid and clears
                // agentMsisdn. Other exceptions are caught and no change is made.
                if (e instanceof StringIndexOutOfBoundsException) {
                    evalueTransferUserEdTxt.setText("");
                    validator.updateWidgetState(R.id.ncellRechargeMobileNoEdTxt, false);
                    evalueTransferError.setError(getString(R.string.invalid_mobile_no));
                    agentMsisdn = "";
                }
            }
        }
    }

    /**
     * Maps amount ranges to fixed charge labels: 100 to 5000 gives "Rs 5", 5000.01 to 10000 gives
     * "Rs 10", and 10000.01 to 20000 gives "Rs 20". The .01 lower bounds keep the bands from
     * overlapping at two-decimal amounts.
     */
    private class SendMoneyServiceChargeCalculator extends ServiceChargeCalculator {

        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> serviceChargeInfoMap) {
            serviceChargeInfoMap.put(new ServiceRange(100, 5000), "Rs 5");
            serviceChargeInfoMap.put(new ServiceRange(5000.01, 10000), "Rs 10");
            serviceChargeInfoMap.put(new ServiceRange(10000.01, 20000), "Rs 20");
        }
    }
}
