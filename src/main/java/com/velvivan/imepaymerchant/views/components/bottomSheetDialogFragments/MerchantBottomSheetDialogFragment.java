/*
 * Shows a bottom-sheet payment form for one merchant that collects an amount, a reference and an
 * optional cashback amount, and hands them to the parent fragment. newInstance stores the merchant
 * name and code in the arguments, which setupDialog reads back after inflating and binding the
 * views and wiring every listener. Both amount fields are cut to two decimals as the user types,
 * and cashback text also drives a fee message through an inner calculator and showServiceCharge.
 * The cashback checkbox animates its field in or out, and the proceed button forwards values only
 * after both validations pass.
 */
package com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class MerchantBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.restaurantPayName)
    NunitoSemiBoldTextView restaurantPayName;

    @BindView(R.id.restaurantPayAmountEditText)
    ImePayEditText restaurantPayAmountEditText;

    @BindView(R.id.restaurantPayReferenceEditText)
    ImePayEditText restaurantPayReferenceEditText;

    @BindView(R.id.backButton)
    LinearLayout backButton;

    @BindView(R.id.inputRestaurantPayAmountEditText)
    TextInputLayout inputRestaurantPayAmountEditText;

    @BindView(R.id.inputRestaurantPayReferenceEditText)
    TextInputLayout inputRestaurantPayReferenceEditText;

    @BindView(R.id.restaurantProceedBtn)
    IMERedButton restaurantProceedBtn;

    @BindView(R.id.restaurantPayFormContainer)
    LinearLayout restaurantPayFormContainer;

    /**
     * Read from the arguments in setupDialog; the code is what onProceed receives, while the name
     * is only displayed.
     */
    String restaurantNameStr;
    String restaurantCodeStr;


    /**
     * Taken from the parent fragment in onAttach, which throws otherwise, and called by the
     * proceed button.
     */
    private OnMerchantProceedListener mListener;

    @BindView(R.id.inputRestaurantCashbackAmountCheckBox)
    CheckBox cashbackCheckBox;
    @BindView(R.id.inputRestaurantCashbackAmountWrapper)
    TextInputLayout cashbackTextWrapper;
    @BindView(R.id.restaurantCashbackAmountEditText)
    ImePayEditText restaurantCashbackAmountEditText;

    @BindView(R.id.serviceChargeMessageText)
    TextView serviceChargeText;
    @BindView(R.id.serviceChargeMessageContainer)
    View serviceChargeView;
    @BindView(R.id.merchantCashbackNoteLinearLayout)
    LinearLayout merchantCashbackNoteLinearLayout;

    /**
     * Created in setupDialog before the cashback watcher can fire; it maps cashback amounts to fee
     * labels.
     */
    private ServiceChargeCalculator merchantCashbackServiceChargeCalculator;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, never the activity, so the sheet must be shown
        // through a fragment's child fragment manager, and that fragment must implement
        // OnMerchantProceedListener or attaching fails with AssertionError.
        if (getParentFragment() instanceof OnMerchantProceedListener) {
            mListener = (OnMerchantProceedListener) getParentFragment();
        } else {
            throw new AssertionError("Host does not implement Callbacks!");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same check in the Activity overload, so whichever overload the framework calls, the
        // listener is either set or attaching fails.
        if (getParentFragment() instanceof OnMerchantProceedListener) {
            mListener = (OnMerchantProceedListener) getParentFragment();
        } else {
            throw new AssertionError("Host does not implement Callbacks!");
        }
    }

    /**
     * The keys written here must match those read in setupDialog. If building the arguments
     * throws, this returns null, so callers must handle a null fragment.
     */
    public static MerchantBottomSheetDialogFragment newInstance(String merchantNameStr,
                                                                String merchantCodeStr,
                                                                OnMerchantProceedListener listener) {
        MerchantBottomSheetDialogFragment fragment = new MerchantBottomSheetDialogFragment();
        Bundle args = new Bundle();
        try {
            args.putString("merchantNameStr", merchantNameStr);
            args.putString("merchantCodeStr", merchantCodeStr);
            fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fragment;
    }

    View contentView;

    @Override
    public void setupDialog(Dialog dialog, final int style) {
        // Inflated without a parent; the dialog supplies the bottom-sheet container whose layout
        // params are read at the end of this method.
        contentView = View.inflate(getContext(), R.layout.layoutview_restaurant_bottom_sheet, null);
        dialog.setContentView(contentView);
        // Binding must happen before any bound field below is used.
        ButterKnife.bind(this, contentView);

        merchantCashbackServiceChargeCalculator = new MerchantCashBackServiceChargeCalculator();

        restaurantPayAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s. When the text is cut below, setText re-enters
                // this watcher; that second pass finds at most two decimals, so validateTwoDecimal
                // returns null and the recursion stops.
                String inputAmount = restaurantPayAmountEditText.getText().toString().trim();

                String validAmount = validateTwoDecimal(inputAmount);

                if (validAmount != null) {
                    restaurantPayAmountEditText.setText(validAmount);
                    // setText moves the cursor to the start, so it is put back at the end to let
                    // typing continue.
                    restaurantPayAmountEditText.setSelection(restaurantPayAmountEditText.getText().length());
                }
            }
        });

        restaurantCashbackAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputAmount = restaurantCashbackAmountEditText.getText().toString().trim();
                // Empty text hides the fee message.
                if (!inputAmount.isEmpty()) {
                    String validAmount = validateTwoDecimal(inputAmount);

                    if (validAmount != null) {
                        restaurantCashbackAmountEditText.setText(validAmount);
                        restaurantCashbackAmountEditText.setSelection(restaurantCashbackAmountEditText.getText().length());

                        // For example, 1500.456 is cut to 1500.45 and the fee shown is the one
                        // looked up for 1500.45; the nested pass from setText has already shown
                        // the same value.
                        showServiceCharge(merchantCashbackServiceChargeCalculator.calculateServiceCharge(validAmount));
                    } else {
                        // No cut was needed, so the typed text itself is looked up.
                        showServiceCharge(merchantCashbackServiceChargeCalculator.calculateServiceCharge(inputAmount));
                    }
                } else {
                    showServiceCharge(null);
                }
            }
        });


        // getArguments() is assumed non-null, so the sheet has to be created through newInstance.
        restaurantNameStr = getArguments().getString("merchantNameStr");
        restaurantCodeStr = getArguments().getString("merchantCodeStr");

        restaurantPayName.setText(restaurantNameStr);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet without notifying the listener.
                dialog.dismiss();
            }
        });

        restaurantProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && short-circuits: with an empty amount the cashback check is skipped, so its
                // error text is not refreshed on that press.
                if (validateAmount() && validateCashbackAmount()) {
                    // Values go out as raw field text, and the cashback text is sent even when the
                    // box is unchecked; by then the fade-out that follows unchecking has cleared
                    // it.
                    mListener.onProceed(restaurantCodeStr,
                            restaurantPayAmountEditText.getText().toString(),
                            restaurantPayReferenceEditText.getText().toString(),
                            cashbackCheckBox.isChecked(), restaurantCashbackAmountEditText.getText().toString());
                }
            }
        });

        cashbackCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showCashbackOption(isChecked);
            }
        });

        // The content's parent is the dialog's bottom-sheet container; casting its layout params
        // to CoordinatorLayout.LayoutParams throws if that parent is not inside a
        // CoordinatorLayout.
        final View parent = (View) contentView.getParent();
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        final CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Without a BottomSheetBehavior, neither the hide-to-dismiss callback nor the peek height
        // is set.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            mBottomSheetBehavior = (BottomSheetBehavior) behavior;
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            // Peek the sheet at the full height of its content once it has been laid out
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first means the peek height is set once, from the
                    // first finished layout, so later passes such as the fee message appearing
                    // leave it unchanged.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int measuredHeight = contentView.getMeasuredHeight();
                    mBottomSheetBehavior.setPeekHeight(measuredHeight);
                }
            });
        }
    }

    /**
     * Null until setupDialog finds a BottomSheetBehavior on the sheet container.
     */
    BottomSheetBehavior mBottomSheetBehavior;


    /**
     * Returns the text cut to two digits after the first dot, or null when nothing needs cutting.
     * Example: 12.345 splits into 12 and 345; 345 has three digits, so it returns substring(0, 2 +
     * 3), which is 12.34. For 12.3 it returns null, and likewise for 12. because split drops the
     * trailing empty part and leaves one element.
     */
    private String validateTwoDecimal(String textWithTwoDecimal) {

        if (textWithTwoDecimal.contains(".")) {
            String[] splitText = textWithTwoDecimal.split(Pattern.quote("."));

            if (splitText.length > 1 && splitText[1].length() > 2) {
                return textWithTwoDecimal.substring(0, textWithTwoDecimal.indexOf(".") + 3);
            }
        }

        return null;
    }


    /**
     * Supplies the fee table: each amount range is paired with a display label, and the lowest
     * range is paired with null, and a null label passed on to showServiceCharge hides the
     * message.
     */
    private class MerchantCashBackServiceChargeCalculator extends ServiceChargeCalculator {

        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> serviceChargeMap) {
            serviceChargeMap.put(new ServiceChargeCalculator.ServiceRange(0, 99), null);
            serviceChargeMap.put(new ServiceChargeCalculator.ServiceRange(100, 1000), "Rs 15");
            serviceChargeMap.put(new ServiceChargeCalculator.ServiceRange(1000.01, 5000), "Rs 30");
            serviceChargeMap.put(new ServiceChargeCalculator.ServiceRange(5000.01, 15000), "Rs 80");
            serviceChargeMap.put(new ServiceChargeCalculator.ServiceRange(15000.01, 25000), "Rs 180");
            serviceChargeMap.put(new ServiceChargeCalculator.ServiceRange(25000.01, 35000), "Rs 280");
        }
    }

    private boolean validateCashbackAmount() {
        // With the box unchecked, cashback is not required; unchecking has already cleared this
        // error.
        if (cashbackCheckBox.isChecked()) {

            // Only emptiness is tested; the text is not trimmed and its value is not checked here.
            boolean isValid = !restaurantCashbackAmountEditText.getText().toString().isEmpty();
            if (!isValid) {
                cashbackTextWrapper.setError("Please enter cashback.");
            } else {
                cashbackTextWrapper.setError(null);
            }

            return isValid;
        }
        return true;
    }

    private boolean validateAmount() {
        // Empty means no characters at all; the error is set or cleared on every press so an old
        // message disappears once the field is filled.
        boolean isEmpty = restaurantPayAmountEditText.getText().toString().isEmpty();
        if (isEmpty) {
            inputRestaurantPayAmountEditText.setError("Please enter amount");
        } else {
            inputRestaurantPayAmountEditText.setError(null);
        }
        return !isEmpty;

    }

    /**
     * Dragging the sheet fully down reaches STATE_HIDDEN, and the fragment is then dismissed as
     * well.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback
            = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The running or last fade-out of the fee message; a new charge cancels it, and a null charge
     * starts another only when none is running.
     */
    private ObjectAnimator serviceChargeFadeOutAnim;

    /**
     * A non-null charge ends any fade-out in progress, sets the text and fades the message in over
     * 500 ms, but only if it was not already visible. Null fades it out over 200 ms, then clears
     * the text and removes it from layout.
     */
    private void showServiceCharge(String serviceCharge) {
        if (serviceCharge != null) {
            if (serviceChargeFadeOutAnim != null) {
                // Cancelling an Animator also calls onAnimationEnd, so the end listener below
                // first clears the text and sets GONE; the visibility check that follows then
                // finds the view hidden and fades it in again from zero.
                serviceChargeFadeOutAnim.cancel();
                serviceChargeFadeOutAnim = null;
            }
            serviceChargeText.setText(serviceCharge);
            if (serviceChargeView.getVisibility() != View.VISIBLE) {
                // Alpha is zeroed while the view is invisible so it never appears at full opacity
                // before the fade-in starts.
                serviceChargeView.setVisibility(View.INVISIBLE);
                serviceChargeView.setAlpha(0);
                serviceChargeView.setVisibility(View.VISIBLE);
                ObjectAnimator serviceViewAlphaAnim =
                        ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 0f, 1f);
                serviceViewAlphaAnim.setDuration(500);
                serviceViewAlphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                serviceViewAlphaAnim.start();
            }
        } else {
            if (serviceChargeView.getVisibility() == View.VISIBLE
                    && (serviceChargeFadeOutAnim == null || !serviceChargeFadeOutAnim.isStarted())) {
                ObjectAnimator serviceViewAlphaAnim =
                        ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 1f, 0f);
                serviceChargeFadeOutAnim = serviceViewAlphaAnim;
                serviceViewAlphaAnim.setDuration(200);
                serviceViewAlphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                serviceViewAlphaAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        serviceChargeText.setText("");
                        serviceChargeView.setVisibility(View.GONE);
                    }
                });
                serviceViewAlphaAnim.start();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Fades the cashback field in or out over 200 ms and runs the follow-up steps only when the
     * fade ends.
     */
    private void showCashbackOption(boolean isChecked) {
        if (isChecked) {
            // Starting from zero alpha keeps the field from flashing before the fade.
            cashbackTextWrapper.setAlpha(0);
            cashbackTextWrapper.setVisibility(View.VISIBLE);
            cashbackTextWrapper.animate().alpha(1).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // getColor(int, Theme) exists only from API 23 (M), so older levels use the
                    // one-argument form.
                    if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.M) {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.active_font_color));
                    } else {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.active_font_color, null));
                    }

                    // Focus is requested before showing the keyboard because showSoftInput targets
                    // this field.
                    restaurantCashbackAmountEditText.requestFocus();
                    showKeyboardFromCashbackAmount();
                }
            }).start();
        } else {
            cashbackTextWrapper.setAlpha(1);

            cashbackTextWrapper.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.M) {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.inactive_font_color));
                    } else {
                        cashbackCheckBox.setTextColor(getResources().getColor(R.color.inactive_font_color, null));
                    }
                    // INVISIBLE rather than GONE keeps the field's space in the layout.
                    cashbackTextWrapper.setVisibility(View.INVISIBLE);
                    // Clearing the text fires the cashback watcher with an empty string, which
                    // hides the fee message.
                    restaurantCashbackAmountEditText.setText("");
                    cashbackTextWrapper.setError(null);
                    hideKeyboardFromCashbackAmount();
                }
            }).start();
        }
    }

    private void hideKeyboardFromCashbackAmount() {
        try {
            // getActivity() is null once the fragment is detached; the resulting
            // NullPointerException is caught and only logged.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(restaurantCashbackAmountEditText.getWindowToken(), 0);
            Log.d("IMEEXCEPTION", "Keyboard hide");
        } catch (NullPointerException e) {
            Log.d("IMEEXCEPTION", "Null pointer while hiding keyboard");
        }
    }

    private void showKeyboardFromCashbackAmount() {
        try {
            // Uses the field's own context instead of the activity; SHOW_IMPLICIT asks for the
            // keyboard without forcing it.
            InputMethodManager imm = (InputMethodManager) restaurantCashbackAmountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(restaurantCashbackAmountEditText, InputMethodManager.SHOW_IMPLICIT);
            Log.d("IMEEXCEPTION", "Keyboard shown");
        } catch (NullPointerException e) {
            Log.d("IMEEXCEPTION", "Null pointer while showing keyboard");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
