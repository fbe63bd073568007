/*
 * Shows the merchant's profile tab: name, mobile number and email read from app storage, a QR code
 * for receiving money, the wallet balance, super-wallet eligibility and a stored profile picture.
 * Views are bound in onViewCreated before init runs. init creates a WalletFragmentPresenter, which
 * reports balance and eligibility back through the WalletFragmentContract callbacks. Balance is
 * fetched again when the tab becomes visible or is pulled to refresh, and viewVisiblity decides
 * whether a balance reply reaches the screen. Menu rows get this fragment as click listener in
 * onStart, and the host activity, cast to HomeScreenActivityOperator, opens most target screens.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.interactors.FragmentLifecycle;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentContract;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentPresenter;
import com.velvivan.imepaymerchant.views.activity.EditProfileActivity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.QRCodeEncoder;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click listener for the menu rows and as the view side of the wallet presenter.
 * The HomeScreenActivityOperator casts in onClick and onQRClick assume the host activity
 * implements that interface, or they throw ClassCastException.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, FragmentLifecycle,
    WalletFragmentContract {
  /**
   * These fields are filled by ProfileFragment_ViewBinding when ButterKnife.bind runs in
   * onViewCreated, and are null until then.
   */
  @BindView(R.id.myCustomersOption) LinearLayout myCustomersOption;
  @BindView(R.id.iv_profile_image) CircleImageView iv_profile_image;

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.iv_kycStatus) ImageView kycStatusIcon;
  @BindView(R.id.iv_edit_profile) LinearLayout iv_edit_profile;
  @BindView(R.id.securityOption) LinearLayout securityOption;
  @BindView(R.id.customerName) NunitoRegularTextView customerName;
  @BindView(R.id.customerMsisdn) NunitoRegularTextView customerMsisdn;
  @BindView(R.id.customerEmail) NunitoRegularTextView customerEmail;
  @BindView(R.id.bankSettingsOption) View bankSettingView;
  @BindView(R.id.learnHowIMEButton) TextView learnHowIMEButton;
  @BindView(R.id.profileCurrentBalanceTxt) TextView currentBalance;
  @BindView(R.id.btn_super_wallet_eligibility) Button btnSuperWalletEligibility;
  @BindView(R.id.tv_super_wallet_eligibility) TextView tvSuperWalletEligibility;
  @BindView(R.id.evalueTransfer) LinearLayout llEvalueTransfer;
  @BindView(R.id.recieveMoneyQRImgView) ImageView barCodeImage;
  @BindView(R.id.progressbarContainer) View progressBarContainer;
  @BindView(R.id.qrOption) LinearLayout qrOption;
  @BindView(R.id.myAgentOption) LinearLayout myAgentOption;
  @BindView(R.id.transactionHistory) LinearLayout transactionHistory;
  @BindView(R.id.loadFromBankToSelfWallet) LinearLayout loadFromBankToSelfWallet;

  /**
   * Mirrors the latest setUserVisibleHint value. Balance replies are written to the screen only
   * while this is true, so replies that arrive while the tab is hidden are dropped.
   */
  private boolean viewVisiblity = false;
  /**
   * Created in init, so onResume, onPause and onDestroy rely on onViewCreated having run first.
   * refreshBalance checks it for null because setUserVisibleHint can be called before the view
   * exists.
   */
  private WalletFragmentPresenter presenter;
  /**
   * Name and number are cached once in init and used to build the QR payload. Later resumes do not
   * re-read them.
   */
  private String self_customer_name;
  private String self_customer_msisdn;
  private SharedPreferences sharedPreferences;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentWrapperView = inflater.inflate(R.layout.fragment_profile, container, false);
    return fragmentWrapperView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Storage must be set before init, which reads name, number and email from it.
    sharedPreferences = IMEPAYApplication.getStorage();
    init();
  }

  /**
   * Asks the presenter for both balance and super-wallet eligibility. Results come back through
   * onGetBalanceTransactionComplete and onGettingSuperWalletEligibilityStatus. Does nothing if
   * init has not run yet.
   */
  public void refreshBalance() {
    if (presenter != null) {
      presenter.sendGetBalanceRequestV2();
      presenter.sendToCheckSuperWalletEligibilityStatus();
    }
  }

  /**
   * Order matters here. The presenter must exist before checkForSuperWalletEligibility, and name
   * and number must be cached before generateQRCode encodes them.
   */
  private void init() {
    presenter = new WalletFragmentPresenter(this);
    // Missing keys yield the empty-string default, so a missing name or number is shown blank.
    self_customer_name = sharedPreferences.getString("userFullName", "");
    self_customer_msisdn = sharedPreferences.getString("user_mobile_number", "");
    customerName.setText(sharedPreferences.getString("userFullName", ""));
    customerMsisdn.setText(sharedPreferences.getString("user_mobile_number", ""));
    String email = sharedPreferences.getString("userEmail", "");
    // A blank email hides the field instead of leaving an empty line; for example "  " trims to
    // length 0 and is hidden.
    if (email != null && email.trim().length() > 0) {
      customerEmail.setText(email);
    } else {
      customerEmail.setVisibility(View.GONE);
    }
    checkIfUserIsEligibleForSelfVerification();
    generateQRCode();
    checkForSuperWalletEligibility();
    setSwipeRefreshListener();
  }

  private void checkForSuperWalletEligibility() {
    presenter.sendToCheckSuperWalletEligibilityStatus();
  }

  private void checkIfUserIsEligibleForSelfVerification() {
  }

  private void setSwipeRefreshListener() {
    // Stops the spinner at once rather than waiting for the presenter's reply. The new balance
    // replaces the old text when it arrives.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      swipeRefreshLayout.setRefreshing(false);
      refreshBalance();
    });
  }

  @Override
  public void onStart() {
    // Row listeners are attached here so clicks are handled only while the fragment is started.
    // qrOption and iv_profile_image are wired separately through @OnClick in the binding class.
    super.onStart();
    securityOption.setOnClickListener(this);
    learnHowIMEButton.setOnClickListener(this);
    myCustomersOption.setOnClickListener(this);
    myAgentOption.setOnClickListener(this);
    iv_edit_profile.setOnClickListener(this);
    bankSettingView.setOnClickListener(this);
    btnSuperWalletEligibility.setOnClickListener(this);
    llEvalueTransfer.setOnClickListener(this);
    transactionHistory.setOnClickListener(this);
    loadFromBankToSelfWallet.setOnClickListener(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    securityOption.setOnClickListener(null);
    learnHowIMEButton.setOnClickListener(null);
    myCustomersOption.setOnClickListener(null);
    myAgentOption.setOnClickListener(null);
    iv_edit_profile.setOnClickListener(null);
    bankSettingView.setOnClickListener(null);
    llEvalueTransfer.setOnClickListener(null);
    transactionHistory.setOnClickListener(null);
    loadFromBankToSelfWallet.setOnClickListener(null);
  }

  @Override
  public void onClick(View v) {
    // Each row id maps to a layout id that the host activity shows as a fragment, with its title
    // looked up through FragmentTitleMapper by that same layout id.
    switch (v.getId()) {
      case R.id.bankSettingsOption:
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
            R.layout.fragment_bank_setting,
            FragmentTitleMapper.getFragmentName((R.layout.fragment_bank_setting)), null);
        break;
      case R.id.securityOption:
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
            R.layout.fragment_security,
            FragmentTitleMapper.getFragmentName((R.layout.fragment_security)), null);
        break;
      case R.id.myCustomersOption:
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
            R.layout.fragment_my_customer_listing,
            FragmentTitleMapper.getFragmentName((R.layout.fragment_my_customer_listing)), null);
        break;
      case R.id.evalueTransfer:
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
            R.layout.fragment_evalue_transfer,
            FragmentTitleMapper.getFragmentName(((R.layout.fragment_evalue_transfer))), null);
        break;
      case R.id.transactionHistory:
        ((HomeScreenActivityOperator) getActivity()).requestPinAndShowFragmentInActivity(
            R.layout.transactionhistory_fragment_transaction_history_list, "Transaction History", null);
        break;
      case R.id.loadFromBankToSelfWallet:
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
            R.layout.fragment_add_money_prompt,
            FragmentTitleMapper.getFragmentName((R.layout.fragment_add_money_prompt)), null);
        break;
      case R.id.iv_edit_profile:
        startActivity(new Intent(getActivity(), EditProfileActivity.class));
        break;
      case R.id.myAgentOption:
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
            R.layout.fragment_my_agent_listing,
            FragmentTitleMapper.getFragmentName(((R.layout.fragment_my_agent_listing))), null);
        break;

      // Opens the KYC upload screen. onResume hides this button once the stored KYC status is "U".
      case R.id.learnHowIMEButton:
        Intent intent = new Intent(getActivity(), CustomerREGNKYCUploadActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Forwards resume to the presenter; onPause and onDestroy forward the matching lifecycle
    // calls.
    presenter.onResume();
    String kycStatus = IMEPAYApplication.getStorage()
        .getString("isUserKycVerified", "");
    // Fails fast with NullPointerException if storage hands back null, rather than at
    // equalsIgnoreCase below.
    Objects.requireNonNull(kycStatus);
    // The comparison ignores case, so "u" also hides the button. Any other value leaves the
    // layout's visibility unchanged.
    if (kycStatus.equalsIgnoreCase("U")) {
      learnHowIMEButton.setVisibility(View.GONE);
    }

    // Any failure while loading the picture is only logged, so resuming the tab carries on.
    try {
      setImage();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Shows the stored profile picture whose file name starts with the user's mobile number
  public void setImage() {
    // Looks in the IMEpay folder of external storage. If the folder or its listing is missing, the
    // current picture is left unchanged.
    File path = new File(Environment.getExternalStorageDirectory(), "/IMEpay");
    if (path.exists()) {
      String[] children = path.list();
      if (children != null) {
        for (String child : children) {
          // Takes the text before the first underscore, so "12345_a.jpg" gives "12345". A name
          // with no underscore is compared whole.
          String msisdn = child.split("_")[0];
          // Every matching file is decoded and shown in turn. When several match, the last one in
          // the listing order stays on screen.
          if (msisdn.equals(sharedPreferences.getString("user_mobile_number", ""))) {
            int rotate = 0;
            try {
              File imageFile = new File(path.getPath() + "/" + child);
              // Reads the EXIF orientation so the bitmap can be turned upright. If reading throws,
              // rotate stays 0 and the image is shown as stored.
              ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
              int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                  ExifInterface.ORIENTATION_NORMAL);

              // Only the three plain rotations are mapped. Mirrored, normal or unknown
              // orientations leave rotate at 0.
              switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                  rotate = 270;
                  break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                  rotate = 180;
                  break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                  rotate = 90;
                  break;
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap bmp = BitmapFactory.decodeFile(
                path.getPath() + "/" + child);
            // Redraws the whole bitmap through the rotation matrix with filtering on; with rotate
            // 90, a 400x300 image becomes 300x400.
            Bitmap myImg = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                matrix, true);
            iv_profile_image.setImageBitmap(myImg);
          }
        }
      }
    }
  }

  private void generateQRCode() {
    Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();
    Point point = new Point();
    display.getSize(point);
    int screenWidth = point.x;
    int screenHeight = point.y;
    // Sizes the QR code from the shorter screen side.
    int smallerDimension = screenWidth < screenHeight ? screenWidth : screenHeight;
    // For example, a 1080x1920 screen gives 1080, then 1080*2/4 = 540 pixels. Integer division
    // drops any remainder.
    smallerDimension = smallerDimension * 2 / 4;
    try {
      // The plain payload is "Receive,<name>,<number>", with spaces in the name turned into
      // underscores (so "A B" becomes "A_B"). It is encrypted and hex-encoded before becoming QR
      // text.
      byte[] encrypted = SMSPayloadEncrypter.getInstance()
          .encrypt("Receive," + self_customer_name.replaceAll(" ", "_") + "," + self_customer_msisdn);
      String encryptedHex = SMSPayloadEncrypter.bytesToHex(encrypted);
      QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(encryptedHex, null,
          "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);
      Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
      // The bitmap appears only after the progress overlay has faded out over 400 ms. The end
      // listener then hides the overlay and reveals the image.
      progressBarContainer.animate()
          .alpha(0f)
          .setDuration(400)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              progressBarContainer.setVisibility(View.GONE);
              barCodeImage.setImageBitmap(bitmap);
              barCodeImage.setVisibility(View.VISIBLE);
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    this.viewVisiblity = visible;
    // Becoming visible triggers a balance and eligibility refresh. refreshBalance skips it if the
    // presenter does not exist yet.
    if (visible) {
      refreshBalance();
    }
  }

  @Override
  public void onPauseFragment() {

  }

  @Override
  public void onResumeFragment() {

  }

  /**
   * Reached through the binding class's debounced listener, not through onClick.
   */
  @OnClick(R.id.qrOption)
  void onQRClick() {
    ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(
        R.layout.fragment_my_qr_code,
        FragmentTitleMapper.getFragmentName((R.layout.fragment_my_qr_code)), null);
  }

  @OnClick(R.id.iv_profile_image)
  void onProfileImageClick() {
    startActivity(new Intent(getActivity(), EditProfileActivity.class));
  }

  @Override
  public void onGetBalanceTransactionComplete(String status,
                                              String response,
                                              String paymentID,
                                              String transactionID,
                                              int errorCode,
                                              String message) {
    // While visible, there are three cases. A non-empty status is shown with an "Rs " prefix, e.g.
    // "150.00" shows "Rs 150.00". Null shows "--.--", and an empty string shows "Rs 0.00". The
    // null branch comes before the length test, so length() is never reached with null while
    // visible.
    if (viewVisiblity && status != null && status.length() > 0) {
      showBalanceToView("Rs " + status);
    } else if (viewVisiblity && status == null) {
      showBalanceToView("--.--");
    } else if (viewVisiblity && status.length() < 1) {
      showBalanceToView("Rs 0.00");
    }
  }

  @Override
  public void onGetMiniStatementTransactionComplete(String status, String message) {
  }

  @Override
  public void onGetMiniStatementTransactionCompleteV2(List<MiniStatementResponse> miniStatementResponses) {
  }

  private void showBalanceToView(String balance) {
    currentBalance.setText(balance);
  }

  @Override
  public void onGettingSuperWalletEligibilityStatus(String status, String message) {
    // Status "0" labels the button for super-wallet sign-up, and any other status labels it
    // proceed. The message text is shown in both cases.
    if (status.equals("0")) {
      tvSuperWalletEligibility.setText(message);
      btnSuperWalletEligibility.setText(R.string.super_wallet_sign_up);
    } else {
      tvSuperWalletEligibility.setText(message);
      btnSuperWalletEligibility.setText(R.string.proceed);
    }
  }

  @Override
  public void showLoadingDialog(boolean enabled, String message) {

  }

  @Override
  public void showToastMessage(String message) {
  }

  @Override
  public void showError(String message) {
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with presenter.onResume in onResume, so the presenter follows the fragment's pause
    // and resume.
    presenter.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }
}
