/*
 * Runs the agent cash-withdrawal screen. The user supplies an amount and an agent number. The
 * amount is typed or picked from a denomination list fetched by the presenter. The agent number is
 * typed, taken from a contact, read from a scanned QR code, or prefilled from the request bundle.
 * Text watchers report each field's state to a WidgetValidator, whose all-valid and any-failed
 * callbacks expand or collapse the proceed bottom sheet. Proceed asks for a PIN, then the
 * presenter fetches service charge details. Those details are shown in a review screen, and
 * confirming it tells the presenter to perform the withdrawal. A child fragment lists nearby
 * agents, which the user can call or get directions to.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.NearestAgentViewerFragment;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Plays several roles at once: it is the presenter's view (WithdrawMoneyContract), the validator's
 * listener, the denomination list's click listener, the review screen's listener and the
 * nearby-agent fragment's listener, so callbacks from all of these arrive on this one object.
 */
public class WithdrawMoney extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
    View.OnClickListener, WithdrawMoneyContract, TransactionReviewFragmentV2.TransactionReviewListener,
    NearestAgentViewerFragment.AgentSelectListener {

  @BindView(R.id.withdrawMoneyAmountWrapper)
  TextInputLayout amountWrapper;
  @BindView(R.id.withdrawMoneyAmountEdTxt)
  EditText amountEdTxt;
  @BindView(R.id.withdrawMoneyAgentNoWrapper)
  TextInputLayout agentNoWrapper;
  @BindView(R.id.withdrawMoneyAgentNoEdTxt)
  ImePayEditText agentNoEdTxt;
  @BindView(R.id.suggestedPayAmountRecyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.withdrawMoneyAgentFindBtnContainer)
  View agentFinderBtnContainer;
  @BindView(R.id.withdrawMoneyProceedBtnContainer)
  View bottomSheetProceedContainer;
  @BindView(R.id.addMoneyPromptNearbyTitleTxtView)
  TextView addMoneyPromptNearbyTitleTxtView;
  @BindView(R.id.findAnAgentBtn)
  Button findAgentBtn;
  @BindView(R.id.withdrawMoneyProceedBtn)
  Button proceedBtn;
  @BindView(R.id.serviceChargeMessageContainer)
  View serviceChargeView;
  @BindView(R.id.serviceChargeMessageText)
  TextView serviceChargeText;
  @BindView(R.id.tv_scanAgentQrCode)
  NumitoBoldTextView tv_scanAgentQrCode;

  private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
  /**
   * Cleared only by AgentLocatorResult when its number cannot be cut to 10 characters.
   */
  private String agentNo = "";
  /**
   * Holds the validator's formatted amount while the amount field is valid, or "" while it is not.
   */
  private String selectedAmount = "";
  /**
   * The agent number sent to the presenter. The agent watcher sets it to the field text once that
   * text has at least 2 characters, and clears it otherwise.
   */
  private String mobileNumber = "";
  private boolean shouldhideFindAgentOptions;
  /**
   * Set by onItemPicked just before it writes the amount, so the next afterTextChanged keeps the
   * chosen denomination highlighted. The watcher then resets it.
   */
  private boolean amountPopulatedFromRv = false;
  private WithdrawMoneyContract.WithdrawMoneyFragmentPresenterInterface presenter;
  private WidgetValidator validator;
  /**
   * Stays null until the first onResume adds the child fragment, which keeps it from being added
   * twice.
   */
  private NearestAgentViewerFragment nearestAgentViewerFragment = null;
  private ServiceChargeCalculator withdrawServiceChargeCalculator;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_withdraw_money, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    setTitle();
    // These limits match the outer bounds of the service charge brackets at the end of the class,
    // 100.00 to 35000.00.
    validator = new WidgetValidator(this, 35000.00, 100.00);
    // Must run after the validator exists because it registers widgets with it. It also runs
    // before the prefill below, so a prefilled agent code goes through the agent watcher and is
    // validated.
    registerTextChangeListeners();
    // Creates the presenter and the adapter, which performDefaultAction and the amount watcher
    // both use, so it has to come before them.
    init();
    performDefaultAction(savedInstanceState);
    Bundle bundle = getDataAssociatedWithRequestedFragment();
    if (bundle != null) {
      String agentMerchantCode = bundle.getString("keyAgentMerchantCode", "");
      // Codes of one character or less are ignored; the agent watcher would reject them anyway.
      if (agentMerchantCode != null && agentMerchantCode.length() > 1) {
        agentNoEdTxt.setText(agentMerchantCode);
      }
    }

    setListenerInToolbarOption(new ToolbarOptionClickListener() {
      @Override
      public void onToolbarOptionClicked(String option) {
        // The option is matched by its visible text, the same string setTitle puts in the toolbar.
        if (option.equalsIgnoreCase(getResources().getString(R.string.scan_qr))) {
          performQRTask();
        }
      }
    });

    amountEdTxt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String enteredValue = amountEdTxt.getText().toString().trim();

        // A hand-typed amount clears the highlighted denomination. An amount written by
        // onItemPicked keeps it, because the flag is true for that one change.
        if (!amountPopulatedFromRv) denoListAdapter.unselectDeno();

        // A null result marks the amount as invalid, and the validator supplies the error text
        // shown under the field.
        String validatedNumber = validator.validateAndFormatCurrency(enteredValue);
        if (validatedNumber != null) {
          selectedAmount = validatedNumber+"";
          amountWrapper.setError(null);
          validator.updateWidgetState(R.id.withdrawMoneyAmountEdTxt, true);
        } else {
          selectedAmount = "";
          validator.updateWidgetState(R.id.withdrawMoneyAmountEdTxt, false);
          amountWrapper.setError(validator.getFailedResponseString());
        }
        // Reset so that the next edit counts as typed by hand unless onItemPicked sets the flag
        // again.
        amountPopulatedFromRv = false;
      }
    });
  }

  /**
   * Replaces whatever is in the container with a new agent list limited to 4 entries through the
   * "num_of_agent" argument. It registers this fragment for the select, direction and failure
   * callbacks, and uses the child fragment manager so the list follows this fragment's lifecycle.
   */
  private void addNearByAgentFragment() {
    nearestAgentViewerFragment = new NearestAgentViewerFragment();
    nearestAgentViewerFragment.setAgentSelectListener(this);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    bundle.putInt("num_of_agent", 4);
    nearestAgentViewerFragment.setArguments(bundle);
    transaction.replace(R.id.nearbyAgentFragmentContainer, nearestAgentViewerFragment);
    transaction.commit();
  }

  public void setTitle() {
    setTitleInToolbarOption(getResources().getString(R.string.scan_qr));
  }

  @Override
  public void onAgentFetchedSuccessful() {

  }

  /**
   * The service charge calculator, presenter and denomination adapter are built here once per
   * view. The bottom sheet starts collapsed.
   */
  private void init() {
    withdrawServiceChargeCalculator = new WithdrawBankServiceChargeCalculator();
    presenter = new WithdrawMoneyPresenter(this);
    denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
    recyclerView.setAdapter(denoListAdapter);
    recyclerView.addItemDecoration(new PaddingItemDecoration(15));
    setupBottomSheetAndAgentFinder();
  }

  /**
   * The denomination list is fetched whenever the view is created, including when restoring saved
   * state, since the adapter is created empty each time.
   */
  private void performDefaultAction(Bundle savedInstanceState) {
    presenter.getWithdrawMoneyDenoList();
  }

  private void setupBottomSheetAndAgentFinder() {
    // Collapsed at start, so the proceed button is only reachable after the validator reports
    // success and expands the sheet.
    showBottomSheet(false);
  }

  private void registerTextChangeListeners() {
    // Both fields are registered by id; the watchers report each field's state to the validator
    // under these same ids.
    validator.registerWidgetForValidation(R.id.withdrawMoneyAmountEdTxt);
    validator.registerWidgetForValidation(R.id.withdrawMoneyAgentNoEdTxt);
    agentNoEdTxt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any edit to the agent number hides the find-agent container, even one made by code, such
        // as a QR or contact result.
        agentFinderBtnContainer.setVisibility(View.GONE);
        String enteredAgentNo = s.toString();

        // An agent number needs at least 2 characters. For example, "9" shows the error and clears
        // mobileNumber, so onPinReceivedSuccessfully later sends no request.
        if (enteredAgentNo.length() < 2) {
          validator.updateWidgetState(R.id.withdrawMoneyAgentNoEdTxt, false);
          agentNoWrapper.setError(getString(R.string.invalid_agent_id));
          mobileNumber = "";
        } else {
          agentNoWrapper.setError(null);
          validator.updateWidgetState(R.id.withdrawMoneyAgentNoEdTxt, true);
          mobileNumber = enteredAgentNo;
        }
      }
    });

    // A tap on the trailing drawable opens the contact picker
    agentNoEdTxt.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // Drawable index 2 is the right-hand compound drawable, and x is measured from the view's
        // left edge. With a 600 px field and a 48 px icon, any release at x ≥ 552 opens the
        // picker. Returning true consumes that touch.
        if (event.getX() >= (agentNoEdTxt.getWidth() - agentNoEdTxt.getCompoundDrawables()[2].getBounds().width())) {
          getMobileFromContact(null, new ContactReceiver());
          return true;
        }
      }
      return false;
    });
  }

  /**
   * Handles a picked contact. It reads the phone number, keeps only the digits, then keeps the
   * last 10 by reversing, taking the first 10 and reversing back. For example, "+12 3456789012"
   * becomes "123456789012" and then "3456789012". Setting the field text runs the agent watcher,
   * which updates mobileNumber.
   */
  private class ContactReceiver implements ResultListener {
    @Override
    public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle data) {
      try {
        Uri contactData = intent.getData();
        Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
        c.moveToFirst();
        String num = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        c.close();
        // Everything except digits is removed.
        String processedNumber = num.replaceAll("[^\\d]", "");
        StringBuilder invertedMobileNo = new StringBuilder(processedNumber);
        invertedMobileNo = invertedMobileNo.reverse();
        //Extracting first 10 digit from last
        String extractedMobNo = invertedMobileNo.substring(0, 10);
        invertedMobileNo = new StringBuilder(extractedMobNo);
        String orginialMobileNo = invertedMobileNo.reverse().toString();
        if (agentNoEdTxt != null)
          agentNoEdTxt.setText(orginialMobileNo);
      } catch (Exception e) {
        // Fewer than 10 digits makes substring throw. In that case the field is cleared and marked
        // invalid. Other exceptions leave the field as it was.
        if (e instanceof StringIndexOutOfBoundsException) {
          agentNoEdTxt.setText("");
          validator.updateWidgetState(R.id.withdrawMoneyAgentNoEdTxt, false);
          agentNoWrapper.setError(getString(R.string.invalid_mobile_no));
          mobileNumber = "";
        }
      }
    }
  }

  /**
   * Uses the same last-10 cut as ContactReceiver, but on the "keyAgentMerchantCode" extra, and it
   * keeps dots as well as digits, so a dot counts toward the 10 characters.
   */
  private class AgentLocatorResult implements ResultListener {
    @Override
    public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle data) {
      String result = intent.getExtras().getString("keyAgentMerchantCode");
      try {
        String processedResult = result.replaceAll("[^\\d.]", "");
        StringBuilder invertedMobileNo = new StringBuilder(processedResult);
        invertedMobileNo = invertedMobileNo.reverse();
        //Extracting first 10 digit from last
        String extractedMobNo = invertedMobileNo.substring(0, 10);
        invertedMobileNo = new StringBuilder(extractedMobNo);
        String orginialMobileNo = invertedMobileNo.reverse().toString();
        if (agentNoEdTxt != null)
          agentNoEdTxt.setText(orginialMobileNo);
      } catch (Exception e) {
        if (e instanceof StringIndexOutOfBoundsException) {
          agentNoEdTxt.setText("");
          validator.updateWidgetState(R.id.withdrawMoneyAgentNoEdTxt, false);
          agentNoWrapper.setError(getString(R.string.invalid_agent_mobile_no));
          agentNo = "";
        }
      }
    }
  }

  /**
   * Opens the system phone-contact picker through the host activity, which must implement
   * BaseTransactionWithLaterPinRequestOperations or the cast throws. The activity hands the result
   * to resultListener.
   */
  public void getMobileFromContact(Bundle bundle, ResultListener resultListener) {
    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    ((BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(resultListener, intent, bundle);
  }

  /**
   * With true, the container is shown, faded to alpha 0 over 200 ms, then set to GONE with the
   * flag set. With false, it is set GONE while alpha animates back to 1, and the flag is cleared
   * when that ends.
   */
  private void hideFindAgentButton(boolean makeInvisible) {
    if (makeInvisible) {
      agentFinderBtnContainer.setVisibility(View.VISIBLE);
      agentFinderBtnContainer.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          agentFinderBtnContainer.setVisibility(View.GONE);
          shouldhideFindAgentOptions = true;
        }
      });
    } else {
      agentFinderBtnContainer.setVisibility(View.GONE);
      agentFinderBtnContainer.animate().alpha(1.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          shouldhideFindAgentOptions = false;
        }
      });
    }
  }

  private void showBottomSheet(boolean makeVisible) {
    if (makeVisible) {
      BottomSheetBehavior.from(bottomSheetProceedContainer)
          .setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      BottomSheetBehavior.from(bottomSheetProceedContainer)
          .setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  /**
   * Click listeners exist only between onStart and onStop, so taps are not handled while the
   * fragment is stopped.
   */
  @Override
  public void onStart() {
    super.onStart();
    proceedBtn.setOnClickListener(this);
    findAgentBtn.setOnClickListener(this);
    tv_scanAgentQrCode.setOnClickListener(this);
  }

  /**
   * A non-null charge updates the text, and fades the view in over 500 ms only if it is not
   * already visible. A null charge fades a visible view out over 200 ms, then clears the text and
   * removes it from layout.
   */
  private void showServiceCharge(String serviceCharge) {
    if (serviceCharge != null) {
      serviceChargeText.setText(serviceCharge);
      if (serviceChargeView.getVisibility() != View.VISIBLE) {
        // Alpha is set to 0 before the view turns VISIBLE, so it does not flash fully opaque
        // before the fade-in starts.
        serviceChargeView.setVisibility(View.INVISIBLE);
        serviceChargeView.setAlpha(0.0f);
        serviceChargeView.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.start();
      }
    } else {
      if (serviceChargeView.getVisibility() == View.VISIBLE) {
        ObjectAnimator fadeOut =
            ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 1.0f, 0.0f);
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
        fadeOut.start();
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    proceedBtn.setOnClickListener(null);
    findAgentBtn.setOnClickListener(null);
    tv_scanAgentQrCode.setOnClickListener(null);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (tv_scanAgentQrCode != null)
      tv_scanAgentQrCode.setVisibility(View.GONE);
    presenter.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (tv_scanAgentQrCode != null)
      tv_scanAgentQrCode.setVisibility(View.VISIBLE);
    // The nearby-agent list is added on the first resume of this instance only.
    if (nearestAgentViewerFragment == null)
      addNearByAgentFragment();
    presenter.onResume();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (tv_scanAgentQrCode != null)
      tv_scanAgentQrCode.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (tv_scanAgentQrCode != null)
      tv_scanAgentQrCode.setVisibility(View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    agentNoEdTxt.setOnTouchListener(null);
  }

  /**
   * The validator's combined result drives the bottom sheet: it expands when all registered
   * widgets pass and collapses when any fails.
   */
  @Override
  public void onAllWidgetValidationSuccess() {
    showBottomSheet(true);
  }

  @Override
  public void onAllWidgetValidationFailed() {
    showBottomSheet(false);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Reached after requestForPin from the proceed button. With no agent number, nothing is
   * requested. The amount passed is whatever selectedAmount holds at that moment.
   */
  @Override
  public void onPinReceivedSuccessfully() {
    if (mobileNumber.length() > 0)
      presenter.getServiceChargeInfo(mobileNumber, selectedAmount, getPin());
  }

  @Override
  public void onItemPicked(GenericRecyclerViewModel item) {
    // The flag must be set before setText, because setText runs afterTextChanged synchronously.
    amountPopulatedFromRv = true;
    // Strips the "Rs " label from the list item, for example "Rs 500" becomes "500", so the
    // validator sees a plain number.
    amountEdTxt.setText(item.getValue().replaceAll("Rs ", "").trim());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_scanAgentQrCode:
        performQRTask();
        break;
      case R.id.withdrawMoneyProceedBtn:
        requestForPin(null);
        break;
      // ACTION_DIAL only opens the dialer with the fixed number filled in; the user still places
      // the call, so no permission is needed here.
      case R.id.findAnAgentBtn:
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:015550100"));
        startActivity(intent);
        break;
    }
  }

  /**
   * Expects a comma-separated payload. A first field of "receive" is rejected. A first field of
   * "withdraw" takes the agent number from the third field, and any other first field takes it
   * from the second. For example, "withdraw,A,12345" fills "12345", while a payload with no comma
   * shows an error toast.
   */
  private void performQRTask() {
    requestQRActivityAndListenForResult(null, new ResultListener() {
      @Override
      public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle data) {
        try {
          IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, intent);
          String scanResult = intent.getExtras().getString("IMEPayBarcode");
          Log.d("QRCODE RESULT", scanResult);
          char[] c = scanResult.trim().toCharArray();
          for (int i = 0; i < c.length; i++) {
          }

          String[] myPayQRString = scanResult.trim().split(",");

          if (myPayQRString.length > 1) {
            if (myPayQRString[0].trim().equalsIgnoreCase("receive")) {
              Utils.showErrorToast(getContext(), getString(R.string.invalid_qr_code_agent));
            } else if (myPayQRString[0].trim().equalsIgnoreCase("withdraw")) {
              agentNoEdTxt.setText(myPayQRString[2].trim());
            } else {
              agentNoEdTxt.setText(myPayQRString[1].trim());
            }

          } else {
            Utils.showErrorToast(getContext(), getString(R.string.invalid_qr_code_agent));
          }

        } catch (Exception e) {
          e.printStackTrace();
          Utils.showErrorToast(getContext(), getString(R.string.invalid_qr_code_agent));
        }
      }
    });
  }

  @Override
  public void showLoadingDialog(boolean shouldShow, String message) {
    showProgressBar(shouldShow, message);
  }

  @Override
  public void showToastMessage(String message) {
    showPopUpMessage(message);
  }

  @Override
  public void showError(String message) {
    showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
  }

  @Override
  public void onWithdrawMoneyTransactionComplete(String message) {
    showPositiveResult(message,
        getActivity().getResources().getString(R.string.perform_another_transaction),
        null);
  }

  @Override
  public void promptWithdrawMoneyTransactionOffline(String message) {
    promptUserForOfflineTransaction(message,
        getActivity().getResources().getString(R.string.proceed_string));
  }

  @Override
  public void setDenoListToWithdrawMoney(List<GenericRecyclerViewModel> list) {
    // The first denomination is selected. When the amount field is empty, the selection is delayed
    // by 200 ms and skipped if an amount (such as one restored with the view) is there by then.
    denoListAdapter.setData(list);
    if (amountEdTxt.getText().toString().trim().length() == 0) {
      new Handler().postDelayed(() -> {
        if (amountEdTxt.getText().toString().trim().length() == 0)
          denoListAdapter.setSelectionAT(0);
      }, 200);
    } else {
      denoListAdapter.setSelectionAT(0);
    }
  }

  /**
   * Builds the review rows for amount, recipient name and recipient number, and adds a fee row
   * only when a service charge is returned. Confirming the review leads to
   * onTransactionReviewSuccess.
   */
  @Override
  public void onGettingServiceCharge(String serviceCharge, String agentName, String agentNo, String amount) {
    List<TransactionReviewInfoItemViewModel> reviewInfoItems = new ArrayList<>();
    reviewInfoItems.add(new TransactionReviewInfoItemViewModel("Amount", amount,
        false, true));
    reviewInfoItems.add(new TransactionReviewInfoItemViewModel("Recipient Name", agentName,
        false, false));
    reviewInfoItems.add(new TransactionReviewInfoItemViewModel("Recipient Number", agentNo,
        false, false));
    if (serviceCharge != null) {
      reviewInfoItems.add(new TransactionReviewInfoItemViewModel("Service Fee", serviceCharge,
          true, true));
    }
    showTransactionReviewOnlyV2(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "Confirm",
        reviewInfoItems), null, this);
  }

  @Override
  public void onTransactionReviewSuccess(Bundle data) {
    // No amount, number or PIN is passed here; the call takes no arguments.
    presenter.performWithdrawMoneyTransaction();
  }

  /**
   * Without the CALL_PHONE permission, this requests it and returns, so the user has to select the
   * agent again after granting it. With permission, a confirmation dialog calls makeCall on
   * accept.
   */
  @Override
  public void onAgentSelected(String agentName, String agentNumber) {
    if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.CALL_PHONE) !=
        PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()),
          new String[]{Manifest.permission.CALL_PHONE}, 100);
      return;
    }

    GenericNoteDialog dialog = new GenericNoteDialog();
    dialog.setDialogInformation(
        getResources().getString(R.string.call_confirm),
        getResources().getString(R.string.want_to_call, agentName),
        (dialog1, which) ->
            makeCall(agentNumber));

    dialog.show(Objects.requireNonNull(getFragmentManager()), "CallDialog");
  }

  /**
   * Opens a directions URL with the coordinates as destination, using ACTION_VIEW, so the system
   * chooses the app that handles it.
   */
  @Override
  public void getGoogleDirection(String lattitude, String longitude, String address) {
    String uri = "http://maps.google.com/maps?daddr=" + lattitude + "," + longitude;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    startActivity(intent);
  }

  /**
   * Toggles between the find-agent prompt and the nearby-agents title. Failure codes other than
   * the two handled cases are only logged.
   */
  @Override
  public void onFailedToFindAgent(NearestAgentViewerFragment.AgentNotFoundFailedCode failedCode) {
    Log.d("NearByAgent", "Reason for fail: " + failedCode);
    switch (failedCode) {
      case NO_NEARBY_AGENT_FOUND:
        Log.d("withdraw", "onFailedToFindAgent: visible");
        agentFinderBtnContainer.setVisibility(View.VISIBLE);
        addMoneyPromptNearbyTitleTxtView.setVisibility(View.GONE);
        // The child's own failure text is hidden because the find-agent container is shown in its
        // place.
        nearestAgentViewerFragment.hideFailureText();
        break;
      case NEARBY_AGENT_FOUND:
        agentFinderBtnContainer.setVisibility(View.GONE);
        addMoneyPromptNearbyTitleTxtView.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * ACTION_CALL places the call directly and needs CALL_PHONE, so the permission is checked again
   * at the moment of calling.
   */
  private void makeCall(String number) {
    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) !=
        PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(getActivity(),
          new String[]{Manifest.permission.CALL_PHONE}, 100);
      return;
    }
    Intent intent = new Intent(Intent.ACTION_CALL);
    intent.setData(Uri.parse("tel:" + number));
    getContext().startActivity(intent);
  }

  /**
   * Maps amount ranges to fee labels. Each range starts 0.01 above the previous upper bound, so a
   * bound such as 1000.00 falls only in the 100.00–1000.00 range, and 1000.01 starts the next one.
   * The ranges span the same 100.00–35000.00 limits given to the validator.
   */
  private class WithdrawBankServiceChargeCalculator extends ServiceChargeCalculator {
    @Override
    protected void initServiceCharge(HashMap<ServiceRange, String> serviceChargeBracket) {
      serviceChargeBracket.put(new ServiceRange(100.00, 1000.00), "Rs 15");
      serviceChargeBracket.put(new ServiceRange(1000.00 + 0.01, 5000.00), "Rs 30");
      serviceChargeBracket.put(new ServiceRange(5000.00 + 0.01, 15000.00), "Rs 80");
      serviceChargeBracket.put(new ServiceRange(15000.00 + 0.01, 25000.00), "Rs 180");
      serviceChargeBracket.put(new ServiceRange(25000.00 + 0.01, 35000.00), "Rs 280");
    }
  }
}
