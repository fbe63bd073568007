/*
 * Shows a full-screen bottom-sheet dialog with three spinners (KYC, app-downloaded and cash-in
 * status) for choosing customer filters. newInstance stores the current search text and selections
 * as arguments. setupDialog inflates and binds the layout, loads each spinner's option strings
 * from resources, restores earlier selections, and wires the reset, apply and close actions. Apply
 * turns each spinner position into the string at that index of its array. It sends those strings,
 * with the unchanged search text, to the parent fragment through FilterValueChangeListener and
 * then dismisses. The parent fragment must implement that interface or attaching fails.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import java.util.Objects;

public class MyCustomerFilterFragment extends BottomSheetDialogFragment {

  @BindView(R.id.toolbarTitle)
  NumitoBoldTextView toolbarTitle;
  @BindView(R.id.toolbarGPSIcon)
  ImageView toolbarGPSIcon;
  @BindView(R.id.toolbarOptionTitle)
  NunitoRegularTextView toolbarOptionTitle;
  @BindView(R.id.mainGenericToolbar)
  Toolbar mainGenericToolbar;
  @BindView(R.id.spn_kyc_status)
  Spinner spnKycStatus;
  @BindView(R.id.tv_kyc_status_error)
  NunitoRegularTextView tvKycStatusError;
  @BindView(R.id.spn_app_downloaded_status)
  Spinner spnAppDownloadedStatus;
  @BindView(R.id.tv_app_downloaded_status_error)
  NunitoRegularTextView tvAppDownloadedStatusError;
  @BindView(R.id.spn_cash_in_status)
  Spinner spnCashInStatus;
  @BindView(R.id.tv_cash_in_status_error)
  NunitoRegularTextView tvCashInStatusError;
  @BindView(R.id.btn_reset_filters)
  MaterialButton btnResetFilters;
  @BindView(R.id.btn_apply_filters)
  MaterialButton btnApplyFilters;

  private Unbinder unbinder;
  /**
   * Loaded in setupDialog; spinner positions are used directly as indexes into these arrays, both
   * when restoring and when applying.
   */
  private String[] kycStatusStaticValues;
  private String[] appDownloadedStaticValues;
  private String[] cashInStaticValues;

  /**
   * Passed through untouched to the listener on apply. These defaults are replaced by argument
   * values, and Bundle.getString returns null for a missing key.
   */
  private String firstNameMsisdn = "";
  private String selectedKycStatus = "";
  private String selectedAppDownloadedStatus = "";
  private String selectedCashInStatus = "";

  private FilterValueChangeListener listener;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The listener comes from the parent fragment, not the activity. Showing this dialog from an
    // activity, or from a fragment without the interface, throws AssertionError at attach time.
    if (getParentFragment() instanceof FilterValueChangeListener) {
      listener = (FilterValueChangeListener) getParentFragment();
    } else {
      throw new AssertionError("Host does not implement Callbacks!");
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (getParentFragment() instanceof FilterValueChangeListener) {
      listener = (FilterValueChangeListener) getParentFragment();
    } else {
      throw new AssertionError("Host does not implement Callbacks!");
    }
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    // Inflated with no parent and placed straight into the dialog, so the bottom-sheet container
    // becomes contentView's parent; the layout-param code below depends on that.
    View contentView = View.inflate(getContext(), R.layout.fragment_my_customer_filter, null);
    dialog.setContentView(contentView);

    // Must come before any bound view field is touched; the returned unbinder is released in
    // onDestroyView.
    unbinder = ButterKnife.bind(this, contentView);

    kycStatusStaticValues = getResources().getStringArray(R.array.my_customer_kyc_filter_value);
    appDownloadedStaticValues = getResources().getStringArray(R.array.my_customer_app_downloaded_filter_value);
    cashInStaticValues = getResources().getStringArray(R.array.my_customer_cash_in_filter_value);

    // If there are no arguments, the NullPointerException is caught and setOldValues is skipped,
    // so the spinners keep their default positions. Null values just match nothing in
    // setOldValues.
    try {
      firstNameMsisdn = getArguments().getString("firstNameMsisdn");
      selectedKycStatus = getArguments().getString("selectedKycStatus");
      selectedAppDownloadedStatus = getArguments().getString("selectedAppDownloadedStatus");
      selectedCashInStatus = getArguments().getString("selectedCashInStatus");
      setOldValues();
    } catch (Exception e) {
      e.printStackTrace();
    }

    toolbarTitle.setText(getString(R.string.label_filters));
    // API 21+ uses Context.getDrawable, older levels use Resources.getDrawable; requireNonNull
    // throws if the fragment has no context.
    mainGenericToolbar.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Objects.requireNonNull(getContext()).getDrawable(android.R.color.white) : Objects.requireNonNull(getContext()).getResources().getDrawable(android.R.color.white));

    // Reset only moves all three spinners back to position 0; the listener hears nothing until
    // Apply is pressed.
    btnResetFilters.setOnClickListener(resetView -> {
      spnAppDownloadedStatus.setSelection(0);
      spnCashInStatus.setSelection(0);
      spnKycStatus.setSelection(0);
    });

    btnApplyFilters.setOnClickListener(resetView -> {
      // Example: KYC spinner at position 2 sends kycStatusStaticValues[2]. A spinner with more
      // entries than its array would throw ArrayIndexOutOfBoundsException here.
      listener.OnFilterChanged(firstNameMsisdn,
        kycStatusStaticValues[spnKycStatus.getSelectedItemPosition()],
        appDownloadedStaticValues[spnAppDownloadedStatus.getSelectedItemPosition()],
        cashInStaticValues[spnCashInStatus.getSelectedItemPosition()]);
      dismiss();
    });

    // The dialog's content sits inside a CoordinatorLayout child; its behavior gets the callback
    // so a swipe to hidden dismisses the fragment.
    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

    if (behavior instanceof BottomSheetBehavior)
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);

    View parent = (View) contentView.getParent();
    parent.setFitsSystemWindows(true);
    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
    contentView.measure(0, 0);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenHeight = displayMetrics.heightPixels;
    // Peek height and container height are both the full display height in pixels (e.g. 1920 on a
    // 1920-pixel-tall display), so the sheet opens fully expanded.
    bottomSheetBehavior.setPeekHeight(screenHeight);
    if (layoutParams.getBehavior() instanceof BottomSheetBehavior)
      ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    layoutParams.height = screenHeight;
    parent.setLayoutParams(layoutParams);

    mainGenericToolbar.setNavigationOnClickListener(view -> dismiss());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound view fields; calling it twice throws IllegalStateException.
    unbinder.unbind();
  }

  /**
   * Dismisses the fragment once the sheet is dragged fully hidden, so the fragment does not
   * outlive its visible sheet; slide progress is ignored.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
  };

  /**
   * Values go into arguments so they survive fragment recreation; any of them may be null.
   */
  static MyCustomerFilterFragment newInstance(String firstNameMsisdn,
                                              String selectedKycStatus,
                                              String selectedAppDownloadedStatus,
                                              String selectedCashInStatus) {
    MyCustomerFilterFragment fragment = new MyCustomerFilterFragment();
    Bundle bundle = new Bundle();
    bundle.putString("firstNameMsisdn", firstNameMsisdn);
    bundle.putString("selectedKycStatus", selectedKycStatus);
    bundle.putString("selectedAppDownloadedStatus", selectedAppDownloadedStatus);
    bundle.putString("selectedCashInStatus", selectedCashInStatus);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Linear, case-insensitive scan of each array. If a value appears twice, the last match wins; if
   * it matches nothing, the spinner stays where it was. Example: a stored value equal to item 1
   * apart from letter case selects position 1.
   */
  private void setOldValues() {
    for (int i = 0; i < kycStatusStaticValues.length; i++) {
      if (kycStatusStaticValues[i].equalsIgnoreCase(selectedKycStatus)) {
        spnKycStatus.setSelection(i);
      }
    }

    for (int i = 0; i < appDownloadedStaticValues.length; i++) {
      if (appDownloadedStaticValues[i].equalsIgnoreCase(selectedAppDownloadedStatus)) {
        spnAppDownloadedStatus.setSelection(i);
      }
    }

    for (int i = 0; i < cashInStaticValues.length; i++) {
      if (cashInStaticValues[i].equalsIgnoreCase(selectedCashInStatus)) {
        spnCashInStatus.setSelection(i);
      }
    }
  }

  /**
   * Implemented by the parent fragment; the three status arguments are always strings taken from
   * the resource arrays.
   */
  public interface FilterValueChangeListener {
    void OnFilterChanged(String firstNameMsisdn,
                         String kycStatus,
                         String appDownloadedStatus,
                         String cashInStatus);
  }
}
