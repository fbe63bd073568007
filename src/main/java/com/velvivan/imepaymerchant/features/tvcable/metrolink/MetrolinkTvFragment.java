/*
 * Runs a Metrolink TV payment form (username, full name, mobile number, address, amount), checking
 * each field as it is edited and stepping through a payment with the presenter. Text watchers pass
 * each field's result to the WidgetValidator, whose all-pass and any-fail callbacks turn the
 * floating button on or off. Tapping the button logs an analytics event and asks for a PIN. The
 * PIN starts a cash-back lookup; its result opens a review screen; confirming that posts the form
 * data; and a "100" code from that insert starts the payment. The amount, pin, charge and
 * totalPaying fields carry values between these callbacks, so each step relies on the earlier ones
 * having run.
 */
package com.velvivan.imepaymerchant.features.tvcable.metrolink;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.tvcable.commonPresenter.FormBasedInternetPaymentContract;
import com.velvivan.imepaymerchant.features.tvcable.commonPresenter.FormBasedInternetPaymentPresenter;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class MetrolinkTvFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, FormBasedInternetPaymentContract, TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner {


	@BindView(R.id.input_username)
	CustomOuterInput inputUsername;
	@BindView(R.id.input_refrence_id)
	CustomOuterInput inputRefrenceId;
	@BindView(R.id.input_full_name)
	CustomOuterInput inputFullName;
	@BindView(R.id.input_number)
	CustomOuterInput inputNumber;
	@BindView(R.id.input_address)
	CustomOuterInput inputAddress;
	@BindView(R.id.input_amount)
	CustomOuterInput inputAmount;
	@BindView(R.id.proceedBtn)
	IMERedButtonV2 proceedBtn;
	@BindView(R.id.fab)
	CustomFloatingButton fab;
	//Recents
	@BindView(R.id.recentContainer)
	LinearLayout recentContainer;
	@BindView(R.id.ln_favLayout)
	LinearLayout favLayout;
	GenericSearchListFragment fragment;
	private String TAG = "MetrolinkTvFragment";



	private RecentView recentView;
	private SharedPreferences sharedPreferences;
	ArrayList<InternetResponse> internetPackageList=new ArrayList<>();
	private FormBasedInternetPaymentContract.FormBaseInternetPaymentFragmentPresenterInterface presenter;
	private HistoryHandler historyHandler;
	/**
	 * amount and pin are taken when the PIN arrives and reused for the review row, the data insert
	 * and the payment; amount is the field text with "Rs. " removed.
	 */
	String amount, code, pin, mobileNumber;
	/**
	 * totalPaying and chargeAmountValue are set each time a cash-back entity arrives, but charge
	 * only when that entity has a non-empty charge; the completion screen reads charge,
	 * totalPaying and rewardvalue.
	 */
	private String totalPaying,rewardvalue,cashback,charge,chargeAmountValue;
	private WidgetValidator validator;
	private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_metrolink_tv, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before init, because init and the setup methods it calls use every
		// bound field.
		ButterKnife.bind(this, view);
		init();
	}

	/**
	 * Order matters: the presenter, recent view, history handler and validator are created before
	 * registerValidation, input setup and loadRecentData use them. setUpMaterialInputWithHints
	 * disables the amount field, and manageView, which runs after it, enables it again, so the
	 * amount ends up editable.
	 */
	private void init() {
		presenter = new FormBasedInternetPaymentPresenter(this);
		recentView = new RecentView(getContext(), null, favLayout);
		recentContainer.addView(recentView);
		historyHandler = new HistoryHandler(getContext());
		validator = new WidgetValidator(this);
		sharedPreferences= IMEPAYApplication.getStorage();
		proceedBtn.setVisibility(View.GONE);
		registerValidation();
		setUpMaterialInputWithHints();
		manageView();
		loadRecentData();

		// Sends the analytics event with the raw field text, prefixes included, before asking for
		// the PIN; the PIN result comes back in onPinReceivedSuccessfully.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				hideKeyboard();
				InternetBillEvents.getNullInstance();
				TVBillEvents.getInstance()
						.setTransactionInitiated(inputUsername.getEditText().getText().toString(), inputNumber.getEditText().getText().toString(), inputAmount.getEditText().getText().toString(), true, "", TVBillEvents.TV_TYPE.METROLINK);
				requestForPin(null);
			}



		});

	}

	/**
	 * The TV_METROLINK module type picks which saved entries the recent view lists; tapping one
	 * calls onRepeatClick on this fragment.
	 */
	public void loadRecentData() {
		RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
				.setModuleType(Constants.HistoryModule.TV_METROLINK)
				.showFavLayout(false, R.string.save_favourite)
				.setRecentMessage(R.string.recent_recipent)
				.setRepeatClickListner(this);
		recentView.setConfiguration(recentConfiguration);
	}

	private void manageView() {
		setTitleInToolbar("Metrolink TV");
		inputAmount.getEditText().setEnabled(true);
	}

	/**
	 * Each id here is the key that the text watchers and onRepeatClick later pass to
	 * updateWidgetState.
	 */
	private void registerValidation() {
		validator.registerWidgetForValidation(R.id.input_username);
		validator.registerWidgetForValidation(R.id.input_full_name);
		validator.registerWidgetForValidation(R.id.input_mobile_number);
		validator.registerWidgetForValidation(R.id.input_amount);
		validator.registerWidgetForValidation(R.id.input_address);
	}

	/**
	 * Section to hold all material input initialization
	 */
	private void setUpMaterialInputWithHints() {

		/* Initialize CustomOuterInput */
		inputUsername.setHelperTextAndHintText(getContext().getResources().getString(R.string.username), getContext().getResources().getString(R.string.assistive_username));
		// configureEditText takes the input type, a length figure and the IME action; the mobile
		// field gets 10, the amount 6 and the plain text fields 0.
		inputUsername.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
		inputFullName.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_name1), getContext().getResources().getString(R.string.assistive_customer_name));
		inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
		inputAddress.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_address1), getContext().getResources().getString(R.string.assistive_customer_address));
		inputAddress.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
		inputRefrenceId.getControlInputLayout().setHint(getContext().getResources().getString(R.string.remarks));
		setMessageInfo(inputRefrenceId, getContext().getResources().getString(R.string.enter_remarks));
		// The remarks field stays hidden, but its text is still sent as the last argument in
		// onTransactionReviewSuccess.
		inputRefrenceId.setVisibility(View.GONE);
		inputNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
		inputNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
		inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.enter_amount), getContext().getResources().getString(R.string.assistive_amount));
		inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
		inputAmount.getEditText().setEnabled(false);

		/* Initialize text watchers for each input field */
		setMaterialTextWatcher(inputUsername, R.id.input_username);
		setMaterialTextWatcher(inputFullName, R.id.input_full_name);
		setMaterialTextWatcher(inputNumber, R.id.input_number);
		setMaterialTextWatcher(inputAddress, R.id.input_address);
		setMaterialTextWatcher(inputAmount, R.id.input_amount);
	}

	/**
	 * Each watcher checks only its own field on every text change and reports the result under
	 * that field's key, so the validator's overall state is updated after each keystroke.
	 */
	private void setMaterialTextWatcher(final CustomOuterInput editText, final int id) {
		editText.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				switch (id) {
					case R.id.input_username:
						validator.updateWidgetState(R.id.input_username, validateUsername());
						break;
					case R.id.input_full_name:
						validator.updateWidgetState(R.id.input_full_name, validateFullName());
						break;
					case R.id.input_number:
						//add prefix
						inputNumber.addPrefixOnEditText("977-", inputNumber.getEditText(), inputNumber.getEditText().getText().toString());
						validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());

						break;
					case R.id.input_address:
						validator.updateWidgetState(R.id.input_address, validateAddress());
						break;
					case R.id.input_amount:
						// Adds the "Rs. " prefix; validateAmount, onPinReceivedSuccessfully and
						// saveToHistory remove it before using the value.
						inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
						validator.updateWidgetState(R.id.input_amount, validateAmount());
						break;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private boolean validateAll() {
		if (validateUsername() && validateFullName() && validateMobileNumber() && validateAddress() && validateAmount()) {
			return true;
		}
		return false;
	}

	private boolean validateUsername() {
		String usernameResult = inputUsername.getEditText().getText().toString();
		if (!usernameResult.isEmpty()) {
			setMessageInfo(inputUsername, "");
			return true;
		}

		setMessageInfo(inputUsername, getContext().getResources().getString(R.string.enter_username));
		return false;
	}

	private boolean validateFullName() {
		String refernceId = inputFullName.getEditText().getText().toString();
		if (!refernceId.isEmpty()) {
			setMessageInfo(inputFullName, "");
			return true;
		}
		setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name));
		return false;
	}

	/**
	 * Removes "977-" and then requires exactly ten characters that pass Utils.isValidNumber on the
	 * formatted number. An empty field clears the error but still returns false, so the form stays
	 * invalid with no message: "977-" shows no error, "977-98" shows the invalid-number error.
	 */
	private boolean validateMobileNumber() {
		String number = inputNumber.getEditText().getText().toString().replace("977-", "").trim();
		if (number.length() > 0) {
			if (number.length() == 10) {
				if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(number))) {
					inputNumber.setError(null);
					return true;
				} else {
					inputNumber.setError(getString(R.string.invalid_customer_mobile_number));
					return false;
				}
			} else {
				inputNumber.setError(getString(R.string.invalid_customer_mobile_number));
			}
		} else {
			inputNumber.setError(null);
		}
		return false;
	}

	private boolean validateAddress() {
		String address = inputAddress.getEditText().getText().toString();
		if (!address.isEmpty()) {
			setMessageInfo(inputAddress, "");
			return true;
		}
		setMessageInfo(inputAddress, getContext().getResources().getString(R.string.invalid_address));
		return false;
	}

	/**
	 * Removes "Rs. " and then requires a value of at least 100: "Rs. 99" fails with the minimum
	 * message and "Rs. 100" passes. An empty remainder returns false before any parsing.
	 */
	private boolean validateAmount() {
		String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
		if (amount.isEmpty()) {
			inputAmount.setError("Amount cannot be empty");
			return false;
		}

		double amountVal = Double.parseDouble(amount);

		if (amountVal >= 100) {
			inputAmount.setError(null);
			return true;
		} else {
			inputAmount.setError("Minimum amount must be Rs. 100");
			return false;
		}
	}

	/**
	 * Callers pass an empty string when a field is valid, so every message, including the cleared
	 * state, goes through setError.
	 */
	private void setMessageInfo(CustomOuterInput outerInput, String message) {
		outerInput.setError(message);
	}

	/**
	 * Forwards the pause and resume lifecycle so the presenter can follow this fragment's
	 * visibility.
	 */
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

	/**
	 * Saves the PIN and amount for the later steps. "METBGR" and "TV" are passed to
	 * getCashBackInfo unchanged, and its answer arrives in onGettingCashBackInfo.
	 */
	@Override
	public void onPinReceivedSuccessfully() {
		pin=getPin();
		amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "");
		presenter.getCashBackInfo(pin, amount, "METBGR", "TV");
	}


	@Override
	public void onAllWidgetValidationSuccess() {
		fab.setVisibility(View.VISIBLE);
		fab.changeBackground(true);
		fab.setEnabled(true);
	}

	/**
	 * The button stays visible but is greyed out and will not respond until every field passes.
	 */
	@Override
	public void onAllWidgetValidationFailed() {
		fab.setVisibility(View.VISIBLE);
		fab.changeBackground(false);
		fab.setEnabled(false);
	}

	@OnClick(R.id.fab)
	void onfabClicked() {
		hideKeyboard();
		InternetBillEvents.getNullInstance();
		TVBillEvents.getInstance()
				.setTransactionInitiated(inputUsername.getEditText().getText().toString(), inputNumber.getEditText().getText().toString(), inputAmount.getEditText().getText().toString(), true, "", TVBillEvents.TV_TYPE.METROLINK);
		requestForPin(null);
	}



	/**
	 * Reached after performPayment. It builds the completion model from amount, charge and
	 * totalPaying, which earlier callbacks stored. It shows the completion screen, saves history
	 * from the current field text, and then shows the positive result.
	 */
	@Override
	public void onTransactionComplete(TransactionResponse transactionResponse, String message) {
		TVBillEvents.getInstance()
				.setTransactionCompleted(cashback, rewardvalue, true, "");
		GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.internet_metrolink,
				R.drawable.about_us_header,
				amount.replace("Rs. ",""),
				getString(R.string.done),
				"Paid for TV Bills",
				"See Receipt",
				Constants.HistoryModule.FORM_BASED_INTERNET.name(),
				inputNumber.getEditText().getText().toString(),
				null
		);
		genericTransactionCompleteModel.setCharge(charge);
		genericTransactionCompleteModel.setRewardPoint(rewardvalue);
		genericTransactionCompleteModel.setTranID(transactionResponse.getTransactionId());
		genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
		// The customer id is set only when a username was entered; otherwise the model keeps
		// whatever it holds by default.
		if (!inputUsername.getEditText().getText().toString().equalsIgnoreCase("")) {
			genericTransactionCompleteModel.setCustomerID(inputUsername.getEditText().getText().toString());
		}
		genericTransactionCompleteModel.setCustomerName(inputFullName.getEditText().getText().toString());
		genericTransactionCompleteModel.setToolbarTitle("Metrolink TV");
		showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
		saveToHistory();
		showPositiveResult(message, getString(R.string.perform_another_transaction), genericTransactionCompleteModel);
	}

	/**
	 * A null entity means the lookup failed, and the presenter's message is shown as an error.
	 * Otherwise the review screen is built from the entity's charge and total.
	 */
	@Override
	public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message) {

		if (cashBackInfoEntity != null) {
			chargeAmountValue=cashBackInfoEntity.getCharge();
			totalPaying=cashBackInfoEntity.getTotalAmount();
			Bundle bundle = new Bundle();
			List<TransactionReviewInfoItemViewModel> itemList = new ArrayList<>(); // for setting dynamic views
			itemList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + amount, false, false));

			// The service-charge row and the charge field are filled only for a non-empty charge,
			// so an empty charge leaves charge at its previous value.
			if (cashBackInfoEntity.getCharge() != null && !cashBackInfoEntity.getCharge().equalsIgnoreCase("")) {
				itemList.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoEntity.getCharge(), false, false));
				charge = cashBackInfoEntity.getCharge();
			}


			bundle.putString( Constants.ReviewField.PROVIDER_NAME.toString(), "Metrolink TV");
			bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "TV");

			bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.internet_metrolink);
			bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
			bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.HistoryModule.TV_METROLINK.toString());
			// The review shows the username if one was entered, otherwise the mobile number
			// without its prefix; for example, an empty username and "977-9800000000" give
			// "9800000000".
			String number = inputUsername.getEditText().getText().toString().trim();
			//For Mobile
			if (number.isEmpty()) {
				number = inputNumber.getEditText().getText().toString().replace("977-", "");
			}
			bundle.putString(Constants.ReviewField.NUMBER.toString(), number);
			bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
			bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.actual_paying));

			TransactionReviewFragmentV2InfoViewModel infoViewModel = new TransactionReviewFragmentV2InfoViewModel(
					getString(R.string.review_your_transaction),
					getString(R.string.proceed_string),
					itemList
			);
			// Confirming the review calls back onTransactionReviewSuccess through this fragment as
			// the listener.
			showTransactionReviewOnlyV3(infoViewModel, bundle, this);
			TVBillEvents.getInstance()
					.setTransactionVerified(true, "");
		} else {
			showError(message);
		}
	}

	/**
	 * Only response code "100" moves on to performPayment, using the insert's reference id with
	 * the amount and PIN stored earlier. Any other code shows the server's description, and a null
	 * response shows the presenter's message.
	 */
	@Override
	public void onInsertDataComplete(HonsResponse honsResponse, String message) {
		if (honsResponse != null) {
			if (honsResponse.getResponseCode().equalsIgnoreCase("100")) {
				presenter.performPayment(amount, honsResponse.getReferenceId(), pin, "METROLINKTV");
			} else {
				showNegativeResult(honsResponse.getResponseDescription(), getString(R.string.ok));
			}

		} else {
			showError(message);
		}
	}

	@Override
	public void onPaymentTransactionComplete(String message) {
	}

	/**
	 * Only logs the package names it receives; nothing on the form changes.
	 */
	@Override
	public void onGettingInternet(List<InternetResponse> internetResponse) {
		for (int i = 0; i < internetResponse.size(); i++) {
			Log.d(TAG, "metrolink tv packages: " + internetResponse.get(i).getPackageName());
		}
	}


	@Override
	public void showLoadingDialog(boolean showLoading, String message) {
		showProgressBar(showLoading, message);
	}

	@Override
	public void showToastMessage(String message) {
		showPopUpMessage(message);
	}

	@Override
	public void showError(String errorMessage) {
		showNegativeResult(errorMessage, getString(R.string.try_again));
	}

	/**
	 * Posts the form in the presenter's argument order: username, an empty second value, the
	 * mobile number without "977-", address, full name, the stored amount, the "TV" type and the
	 * hidden remarks text.
	 */
	@Override
	public void onTransactionReviewSuccess(Bundle bundle) {
		presenter.postDataForDataInsert(inputUsername.getEditText().getText().toString(),"",inputNumber.getEditText().getText().toString().replace("977-",""),inputAddress.getEditText().getText().toString()
				,inputFullName.getEditText().getText().toString(),amount,"TV",inputRefrenceId.getEditText().getText().toString());
	}

	/**
	 * setText fires the text watchers, which add the prefixes again and revalidate each filled
	 * field. The mobile field is filled from the saved casId, and the address is left as it was.
	 * The username and amount states are then forced to valid.
	 */
	@Override
	public void onRepeatClick(HistoryAbstract abstractModel) {
		TVEntity tvEntity=(TVEntity) abstractModel;
		inputUsername.getEditText().setText(tvEntity.getCustomerID());
		inputAmount.getEditText().setText(tvEntity.getAmount());
		inputFullName.getEditText().setText(tvEntity.getUserFullName());


		inputNumber.getEditText().setText(tvEntity.getCasId());
		validator.updateWidgetState(R.id.input_username, true);


		validator.updateWidgetState(R.id.input_amount, true);
	}

	/**
	 * Stores trimmed values with their prefixes removed; the mobile number is kept as casId, which
	 * onRepeatClick reads back into the number field.
	 */
	private void saveToHistory() {
		TVEntity historyEntity = new TVEntity();
		historyEntity.setAmount(inputAmount.getEditText().getText().toString().trim().replace("Rs. ",""));
		historyEntity.setCustomerID(inputUsername.getEditText().getText().toString().trim());
		historyEntity.setUserFullName(inputFullName.getEditText().getText().toString().trim());
		historyEntity.setCasId(inputNumber.getEditText().getText().toString().trim().replace("977-",""));
		historyEntity.setRechargeType("");

		historyHandler.saveTVData(Constants.HistoryModule.TV_METROLINK, historyEntity);
	}

	@OnClick(R.id.proceedBtn)
	public void onViewClicked() {
	}
}
