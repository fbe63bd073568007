/*
 * Runs the screen for paying a merchant. It collects an amount, an optional reference and an
 * optional cashback amount, and checks each field as it is typed. onCreate copies the merchant
 * details from the fragment arguments into fields, and init fills the header, creates the
 * presenter, validator and cashback charge calculator, and locks any prefilled inputs. The proceed
 * button checks both amounts, then asks for a PIN. The PIN and the last valid amount go to the
 * presenter for cashback info, which is shown for review. Confirming the review sends the payment,
 * with or without cashback depending on the checkbox. The validator's overall pass or fail expands
 * or collapses the proceed bottom sheet.
 */
package com.velvivan.imepaymerchant.views.fragments.qrTab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.features.merchantPay.MerchantPaymentFragmentContract;
import com.velvivan.imepaymerchant.features.merchantPay.MerchantPaymentFragmentPresenter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantPaymentFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener, MerchantPaymentFragmentContract, WidgetValidator.WidgetValidatorListener, TransactionReviewFragmentV2.TransactionReviewListener {

    /**
     * ButterKnife fills these view fields in onViewCreated, so they are null before that call.
     */
    @BindView(R.id.merchantPaymentFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.merchantPaymentUserInputProceedBtn)
    Button proceedBtn;

    @BindView(R.id.merchantPayAmountWrapper)
    TextInputLayout amountTiL;
    @BindView(R.id.inputMerchantPayReferenceEditText)
    TextInputLayout referenceTiL;

    @BindView(R.id.merchantPayReferenceEditText)
    ImePayEditText referenceEt;
    @BindView(R.id.merchantPayAmountEditText)
    ImePayEditText amountEt;

    @BindView(R.id.merchantCashbackAmountCheckBox)
    CheckBox cashbackCheckBox;

    @BindView(R.id.merchantCashbackAmountWrapper)
    TextInputLayout merchantCashbackTextWrapper;
    @BindView(R.id.merchantCashbackAmountEditText)
    ImePayEditText merchantCashbackAmountEditText;

    @BindView(R.id.serviceChargeMessageContainer)
    View serviceChargeView;

    @BindView(R.id.serviceChargeMessageText)
    TextView serviceChargeText;

    @BindView(R.id.tv_agent_merchant_name)
    NunitoSemiBoldTextView tv_agent_merchant_name;

    @BindView(R.id.tv_agent_merchant_mobile_number)
    NunitoRegularTextView tv_agent_merchant_mobile_number;

    @BindView(R.id.merchantNameShortTxtView)
    TextView merchantNameShortTxtView;

    @BindView(R.id.merchantImage)
    ImageView merchantImage;

    /**
     * Decides which result screen onMerchantPaymentTransactionComplete shows.
     */
    private boolean isRequestInitiatedFromSearch = false;

    private MerchantPaymentFragmentPresenter presenter;
    /**
     * Keeps a pass or fail state for each registered widget id, and reports the overall result
     * through onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    WidgetValidator validator;
    private ServiceChargeCalculator merchantCashbackServiceChargeCalculator;

    /**
     * Copied from the arguments bundle and left as "" when there are none; a non-empty
     * merchantAmount or merchantReference locks its input field in init.
     */
    String merchantCode = "";
    String merchantName = "";
    String merchantAmount = "";
    String merchantReference = "";
    String merchantImageUrl = "";
    /**
     * Set once the PIN arrives and reused when the reviewed transaction is sent.
     */
    String pin;
    /**
     * Each holds the formatted value from the last successful validation of its field and is reset
     * to "" when that validation fails.
     */
    private String selectedCashbackAmount = "";
    private String selectedAmount = "";
    /**
     * Kept so onStop can remove the same watcher instances that onStart added.
     */
    private TextWatcher amountWatcher, cashbackAmountWatcher;
    /**
     * The last fade-out started, kept so a new charge can cancel it before it finishes.
     */
    private ObjectAnimator serviceChargeFadeOut;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only on first creation, not when state is restored.
        if (savedInstanceState == null) {
            Bundle data = getDataAssociatedWithRequestedFragment();
            if (data != null) {
                merchantCode = data.getString("keyAgentMerchantCode", "");
                merchantName = data.getString("keyAgentMerchantName", "");
                merchantAmount = data.getString("keyAmount", "");
                merchantReference = data.getString("keyRefId", "");
                merchantImageUrl = data.getString("imageUrl", "");
                isRequestInitiatedFromSearch = data.getBoolean("bundleRequestFromSearch", false);

                // The toolbar title is set only when arguments exist.
                setTitleInToolbar(getResources().getString(R.string.pay));
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before init, because init writes to the bound views.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here and detached in onStop, so no validation or checkbox
        // callbacks run while the fragment is stopped.
        proceedBtn.setOnClickListener(this);
        amountEt.addTextChangedListener(amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit revalidates, which updates the error text, selectedAmount and the
                // validator state that drives the bottom sheet.
                validateAmount();
            }
        });

        merchantCashbackAmountEditText.addTextChangedListener(cashbackAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateCashbackAmount();
            }
        });

        cashbackCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box reveals the cashback field; unchecking hides and clears it.
                showCashbackOption(isChecked);
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
        cashbackCheckBox.setOnCheckedChangeListener(null);
        amountEt.removeTextChangedListener(amountWatcher);
        merchantCashbackAmountEditText.removeTextChangedListener(cashbackAmountWatcher);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is created in init during onViewCreated, which runs before the fragment
        // resumes, so it is not null here.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Maps cashback amount ranges to a charge label. For example, 2500 lies in the 1000.01 to 5000
     * range, whose label is "Rs 30". The lowest range stores null, which showServiceCharge treats
     * as "hide the charge".
     */
    private class MerchantCashBackServiceChargeCalculator extends ServiceChargeCalculator {
        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> serviceChargeHashMap) {
            ServiceRange range1 = new ServiceRange(0.0, 99.0);
            ServiceRange range2 = new ServiceRange(100.0, 1000.0);
            ServiceRange range3 = new ServiceRange(1000.01, 5000.0);
            ServiceRange range4 = new ServiceRange(5000.01, 15000.0);
            ServiceRange range5 = new ServiceRange(15000.01, 25000.0);
            ServiceRange range6 = new ServiceRange(25000.01, 35000.0);
            serviceChargeHashMap.put(range1, null);
            serviceChargeHashMap.put(range2, "Rs " + 15);
            serviceChargeHashMap.put(range3, "Rs " + 30);
            serviceChargeHashMap.put(range4, "Rs " + 80);
            serviceChargeHashMap.put(range5, "Rs " + 180);
            serviceChargeHashMap.put(range6, "Rs " + 280);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {

    }

    private void init() {
        tv_agent_merchant_name.setText(merchantName);
        tv_agent_merchant_mobile_number.setText(merchantCode);
        if(merchantImageUrl != null && !merchantImageUrl.trim().isEmpty()){
            merchantImage.setVisibility(View.VISIBLE);
            merchantNameShortTxtView.setVisibility(View.GONE);
            // Loads the image from Constants.IMAGE_BASE_URL plus the relative path, and shows
            // ico_profile if the load fails.
            Glide.with(getContext())
                    .asBitmap()
                    .load(Constants.IMAGE_BASE_URL + merchantImageUrl)
                    .error(R.drawable.ico_profile)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(merchantImage);
        }else{
            merchantImage.setVisibility(View.GONE);
            merchantNameShortTxtView.setVisibility(View.VISIBLE);
            // With no image URL, a short text made from the upper-cased merchant name is shown
            // instead.
            merchantNameShortTxtView.setText(Utils.splitFirstLetterFromWord(merchantName.toUpperCase()));
        }
        presenter = new MerchantPaymentFragmentPresenter(this);
        validator = new WidgetValidator(this);
        merchantCashbackServiceChargeCalculator = new MerchantCashBackServiceChargeCalculator();
        // Both amount fields are registered. The cashback field starts as passing, so only the
        // amount decides the overall result until the checkbox marks cashback as failing.
        validator.registerWidgetForValidation(R.id.merchantPayAmountEditText);
        validator.registerWidgetForValidation(R.id.merchantCashbackAmountEditText);
        validator.updateWidgetState(R.id.merchantCashbackAmountEditText, true);

        // A prefilled amount is shown but cannot be edited. The amount watcher is added later in
        // onStart, so it does not fire for this setText.
        if (!merchantAmount.isEmpty()) {
            amountEt.setText(merchantAmount);
            amountEt.setEnabled(false);
        } else {
            amountEt.setEnabled(true);
        }

        if (!merchantReference.isEmpty()) {
            referenceEt.setText(merchantReference);
            referenceEt.setEnabled(false);
        } else {
            referenceEt.setEnabled(true);
        }

        // The sheet stays collapsed until the validator reports that every widget passes.
        setupBottomSheet();
    }

    private void setupBottomSheet() {
        showBottomSheet(false);

    }


    /**
     * Expanded shows the proceed button; collapsed hides it.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);

        }
    }

    private void showCashbackOption(boolean willShow) {

        if (willShow) {
            // Marking the cashback field as failing collapses the sheet until a valid cashback
            // amount is typed.
            validator.updateWidgetState(R.id.merchantCashbackAmountEditText, false);
            merchantCashbackTextWrapper.setAlpha(0);
            merchantCashbackTextWrapper.setVisibility(View.VISIBLE);
            // The field fades in over 200 ms from alpha 0. When the fade ends, the checkbox label
            // turns active and the field takes focus with the keyboard shown.
            merchantCashbackTextWrapper.animate().alpha(1).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Resources.getColor(int, Theme) exists from API 23 (M) on, so older devices
                    // use the one-argument form.
                    if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.M) {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.active_font_color));
                    } else {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.active_font_color, null));
                    }

                    merchantCashbackAmountEditText.requestFocus();
                    showKeyboardFromCashbackAmount();
                }
            }).start();

        } else {
            merchantCashbackTextWrapper.setAlpha(1);
            // Clearing the text fires the cashback watcher, but validateCashbackAmount returns
            // true at once because the box is already unchecked.
            merchantCashbackTextWrapper.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.M) {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.inactive_font_color));
                    } else {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.inactive_font_color, null));
                    }

                    // INVISIBLE hides the field but keeps its space in the layout.
                    merchantCashbackTextWrapper.setVisibility(View.INVISIBLE);
                    merchantCashbackAmountEditText.setText("");
                    merchantCashbackTextWrapper.setError(null);
                    hideKeyboardFromCashbackAmount();
                }
            }).start();
            // These run right away, not after the fade: the field passes again and the charge line
            // starts hiding.
            validator.updateWidgetState(R.id.merchantCashbackAmountEditText, true);
            showServiceCharge(null);
        }
    }


    @Override
    public void onPinReceivedSuccessfully() {
        //this is the step where pin is needed
        pin = getPin();
        String refId = referenceEt.getText().toString();
        // Uses selectedAmount from the last successful amount validation. The reply arrives in
        // onGettingCashBackInfo.
        presenter.getCashBackInfo(pin,selectedAmount,merchantCode,refId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchantPaymentUserInputProceedBtn:
                // The PIN is requested only when both amounts pass; onPinReceivedSuccessfully
                // picks up from there.
                if (validateAll()) {
                    requestForPin(null);
                }

                break;
        }
    }

    private boolean validateAll() {
        // The && short-circuits: if the amount fails, the cashback field is not rechecked, and its
        // error and charge line stay as they were.
        return validateAmount() && validateCashbackAmount();
    }

    private boolean validateCashbackAmount() {
        boolean cashbackIsNeeded = cashbackCheckBox.isChecked();
        // With cashback off, the field always passes and its state is left untouched.
        if (!cashbackIsNeeded) {
            return true;
        }
        String cashbackAmount = merchantCashbackAmountEditText.getText().toString().trim();
        // Returns the formatted amount, or null on failure, in which case getFailedResponseString
        // holds the message.
        String amountValidationResponse = validator.validateAndFormatCurrency(cashbackAmount);
        boolean isCashbackAmountValid = false;
        if (amountValidationResponse != null) {
            isCashbackAmountValid = true;
            selectedCashbackAmount = amountValidationResponse + "";
            merchantCashbackTextWrapper.setError(null);
            validator.updateWidgetState(R.id.merchantCashbackAmountEditText, true);
            // The charge is worked out from the formatted amount and then shown, or hidden if it
            // is null.
            String serviceCharge = merchantCashbackServiceChargeCalculator.calculateServiceCharge(selectedCashbackAmount);
            showServiceCharge(serviceCharge);

        } else {
            isCashbackAmountValid = false;
            validator.updateWidgetState(R.id.merchantCashbackAmountEditText, false);
            merchantCashbackTextWrapper.setError(validator.getFailedResponseString());
            selectedCashbackAmount = "";
            showServiceCharge(null);
        }

        return isCashbackAmountValid;

    }

    private boolean validateAmount() {
        String amount = amountEt.getText().toString().trim();
        // Same null-on-failure contract as in validateCashbackAmount.
        String amountValidationResponse = validator.validateAndFormatCurrency(amount);
        boolean isAmountValid = false;

        if (amountValidationResponse != null) {
            isAmountValid = true;
            selectedAmount = amountValidationResponse + "";
            amountTiL.setError(null);
            validator.updateWidgetState(R.id.merchantPayAmountEditText, true);

        } else {
            isAmountValid = false;
            validator.updateWidgetState(R.id.merchantPayAmountEditText, false);
            amountTiL.setError(validator.getFailedResponseString());
            selectedAmount = "";
        }

        return isAmountValid;

    }


    /**
     * Shows the given charge text, or fades the line out when it is null.
     */
    private void showServiceCharge(final String serviceCharge) {
        if (serviceCharge != null) {
            // A fade-out still running ends now (clearing and hiding the line), so the fade-in
            // below shows the new charge.
            if (serviceChargeFadeOut != null) serviceChargeFadeOut.cancel();
            serviceChargeText.setText(serviceCharge);
            // If the line is already showing, only its text changes and no fade runs.
            if (serviceChargeView.getVisibility() != View.VISIBLE) {
                // Setting alpha to 0 before VISIBLE keeps the line from flashing at full opacity
                // before the 500 ms fade-in starts.
                serviceChargeView.setVisibility(View.INVISIBLE);
                serviceChargeView.setAlpha(0);
                serviceChargeView.setVisibility(View.VISIBLE);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 0f, 1f);
                fadeIn.setDuration(500);
                fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeIn.start();
            }
        } else if (serviceChargeView.getVisibility() == View.VISIBLE) {

            final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 1f, 0f);
            fadeOut.setDuration(200);
            fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    serviceChargeText.setText("");
                    serviceChargeView.setVisibility(View.GONE);
                }
            });
            // Stored so the next non-null call can cancel it.
            serviceChargeFadeOut = fadeOut;
            fadeOut.start();
        }

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Expands the sheet when every registered widget passes, and collapses it when any fails.
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void showLoadingDialog(boolean willShow, String message) {
        showProgressBar(willShow, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        // The error is shown with a "try again" action label.
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onMerchantPaymentTransactionComplete(String reference, String message) {
        // When the payment started from search, the result offers another transaction. Otherwise
        // this fragment is popped first and the result offers "Done".
        if (isRequestInitiatedFromSearch) {
            showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
        } else {
            popExistingFragmentFromStackInHostActivity();
            showPositiveResult(message, "Done", null);
        }

    }


    @Override
    public void promptMerchantPaymentTransactionOffline(String message) {
        // Lets the user choose to proceed with the payment offline.
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(String cashbackServiceCharge, String totalServiceCharge) {
        // Review rows always include the merchant name and the amount, shown as "Rs " plus
        // selectedAmount (for example "Rs 500"). A cashback row and a total charge row are added
        // only when the presenter supplies them.
        List<TransactionReviewInfoItemViewModel> reviewInfoItemList = new ArrayList<>();
        reviewInfoItemList.add(new TransactionReviewInfoItemViewModel(getString(R.string.merchant_name), merchantName, false, false));
        reviewInfoItemList.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount), "Rs "+selectedAmount, false, true));

        if (cashbackServiceCharge != null) {
            TransactionReviewInfoItemViewModel reviewInfoItemViewModel = new TransactionReviewInfoItemViewModel(getString(R.string.review_cashback_amount), cashbackServiceCharge, true, true);
            reviewInfoItemViewModel.setHighlightColorResValue(R.color.cashback_color);
            reviewInfoItemList.add(reviewInfoItemViewModel);
        }
        if (totalServiceCharge != null) {
            TransactionReviewInfoItemViewModel reviewInfoItemViewModel = new TransactionReviewInfoItemViewModel(getString(R.string.review_charge_amount), totalServiceCharge, true, true);
            reviewInfoItemViewModel.setHighlightColorResValue(R.color.colorPrimary);
            reviewInfoItemList.add(reviewInfoItemViewModel);
        }
        TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentV2InfoViewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), reviewInfoItemList);
        // This fragment is passed as the listener, so confirming the review leads to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV2(transactionReviewFragmentV2InfoViewModel, null, this);
    }

    private void hideKeyboardFromCashbackAmount() {
        // The activity or the input manager may be null once the fragment is detached; the
        // NullPointerException is caught and only logged.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(merchantCashbackAmountEditText.getWindowToken(), 0);
            Log.d("IMEEXCEPTION", "Keyboard hide");
        } catch (NullPointerException e) {
            Log.d("IMEEXCEPTION", "Null pointer while hiding keyboard");
        }

    }

    private void showKeyboardFromCashbackAmount() {
        try {
            // Uses the field's own context rather than getActivity().
            InputMethodManager imm = (InputMethodManager) merchantCashbackAmountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(merchantCashbackAmountEditText, InputMethodManager.SHOW_IMPLICIT);
            Log.d("IMEEXCEPTION", "Keyboard shown");
        } catch (NullPointerException e) {
            Log.d("IMEEXCEPTION", "Null pointer while showing keyboard");
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The checkbox state at confirm time picks the request. Both requests reuse the PIN and
        // the amount captured before the review.
        if(!cashbackCheckBox.isChecked()){
            //perform normal transaction
            String refId = referenceEt.getText().toString();
            presenter.performMerchantPaymentTransactionWithoutCashback(merchantCode,selectedAmount,refId,pin);
            // Clears any cashback value left from an earlier validation.
            selectedCashbackAmount = "";
        }else{
            presenter.performMerchantPaymentTransactionWithCashback(merchantCode,selectedAmount,referenceEt.getText().toString(),selectedCashbackAmount,pin);
        }

    }
}
