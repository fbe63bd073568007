/*
 * Shows the signed-in user's profile tab: name, mobile number, email, photo, wallet balance,
 * member tier, linked-bank count and a menu of shortcuts to other screens. Profile values are read
 * from the application's shared storage, and the balance comes from a WalletFragmentPresenter that
 * calls back into this fragment through the WalletFragmentContract methods. Each balance refresh
 * is posted with a 400 ms delay and is triggered by becoming visible, by pulling to refresh, or by
 * a successful result for request code 1000. Most menu taps are forwarded to the host activity,
 * which must implement HomeScreenActivityOperator; onAttach enforces this.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab_v2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.interactors.FragmentLifecycle;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.features.rewardPointSystem.RewardPointActivity;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentContract;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentPresenter;
import com.velvivan.imepaymerchant.views.activity.EditProfileActivity;
import com.velvivan.imepaymerchant.views.components.uitlsview.ViewAnimator;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.QRCodeEncoder;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class ProfileFragmentV2 extends BaseFragment implements View.OnClickListener, FragmentLifecycle
        , WalletFragmentContract {

    @BindView(R.id.profileCurrentBalanceTxt)
    TextView currentBalance;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.customerMsisdn)
    TextView customerMsisdn;
    @BindView(R.id.customerEmail)
    TextView customerEmail;
    @BindView(R.id.iv_profile_image)
    CircleImageView iv_profile_image;
    @BindView(R.id.iv_kycStatus)
    ImageView kycStatusIcon;
    @BindView(R.id.tv_kyc_status)
    TextView tvKycStatus;
    @BindView(R.id.tv_total_bank_linked)
    TextView tvTotalBankLinked;
    @BindView(R.id.tv_bank_link_button)
    TextView tvBankLinkButton;
    @BindView(R.id.ll_my_agents_layout)
    RelativeLayout ll_my_agents_layout;
    @BindView(R.id.ll_my_customers_layout)
    RelativeLayout ll_my_customers_layout;
    @BindView(R.id.divider)
    TextView divider;
    @BindView(R.id.balance_layout)
    RelativeLayout balanceLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Counts balance requests that have actually been sent. It is incremented inside the delayed
     * runnable before the request goes out, so the first response already sees 1 and plays the
     * entry animation only that once.
     */
    private int count = 0;
    private SharedPreferences sharedPreferences;
    /**
     * Cached in init before generateQRCode runs, because the QR payload is built from the name and
     * mobile number.
     */
    private String self_customer_name, self_customer_msisdn, self_customer_code;
    private long totalCreditPoint;
    private String memberType;
    /**
     * Mirrors the last value passed to setUserVisibleHint; the balance callback only writes the
     * balance text while this is true.
     */
    private boolean viewVisibility = false;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    private Unbinder unbinder;
    private WalletFragmentPresenter presenter;
    private HomeScreenActivityOperator homeScreenActivityOperator;

    /**
     * Nothing happens while presenter is still null. That is the case when setUserVisibleHint runs
     * before onViewCreated has called init. The request is sent 400 ms after posting, on the
     * thread that called this method.
     */
    private void refreshBalance() {
        if (presenter != null) {
            new Handler().postDelayed(() -> {
                count++;
                presenter.sendGetBalanceRequestV2();//actual server request
            }, 400);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_v2, container, false);
        // Binds the annotated views and click handlers to the inflated layout and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must be assigned before init, because init and setEmail read from it.
        sharedPreferences = IMEPAYApplication.getStorage();
        init();
        performDefaultAction(savedInstanceState);
    }


    private void init() {
        // Created first because checkForSuperWalletEligibility and refreshBalance both need it.
        presenter = new WalletFragmentPresenter(this);

        // Missing keys fall back to "", so the QR payload and the name and number labels are never
        // null.
        self_customer_name = sharedPreferences.getString("userFullName", "");
        self_customer_msisdn = sharedPreferences.getString("user_mobile_number", "");
        self_customer_code = sharedPreferences.getString("accCode", "");
        customerName.setText(sharedPreferences.getString("userFullName", ""));
        customerMsisdn.setText(sharedPreferences.getString("user_mobile_number", ""));
        setEmail();

        checkIfUserIsEligibleForSelfVerification();
        generateQRCode();

        checkForSuperWalletEligibility();
        setSwipeRefreshListener();
        countLinkedBankList();

        // agents menu is only shown for wallet type "106"
        ll_my_agents_layout.setVisibility(IMEPAYApplication.getStorage().getString("userWalletType", "").equalsIgnoreCase("106") ? View.VISIBLE :
                View.GONE);
    }

    /**
     * Reads the cached approved-bank JSON and shows how many banks are linked. For example, three
     * entries give "3 Linked" and the button shows the link_more string in upper case. A null
     * result or an empty list shows the no-bank text with link_now. If the JSON is malformed, the
     * exception is printed and both labels keep their previous text.
     */
    private void countLinkedBankList() {
        String approvedListOfBank = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "");
        try {
            ApprovedBankListResponse bankList = Mocker.getDeserializer().fromJson(approvedListOfBank, ApprovedBankListResponse.class);

            if ((bankList != null && bankList.getApprovedBankListWithUserDetail() != null && bankList.getApprovedBankListWithUserDetail().size() != 0)) {
                int count = bankList.getApprovedBankListWithUserDetail().size();
                tvTotalBankLinked.setText(count + " Linked");
                tvBankLinkButton.setText(getString(R.string.link_more).toUpperCase());
            } else {
                tvTotalBankLinked.setText(getString(R.string.no_bank_linked));
                tvBankLinkButton.setText(getString(R.string.link_now).toUpperCase());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void checkForSuperWalletEligibility() {
        presenter.sendToCheckSuperWalletEligibilityStatus();
    }


    /**
     * Clears the spinner at once instead of waiting for the server, then schedules the delayed
     * balance request.
     */
    private void setSwipeRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            refreshBalance();
        });
    }

    /**
     * Called from both init and onResume, and in either case it only hides the KYC status label.
     */
    private void checkIfUserIsEligibleForSelfVerification() {
        tvKycStatus.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankSettingsOption:
                ((HomeScreenActivityOperator) Objects.requireNonNull(getActivity())).showFragmentInActivityOnly(R.layout.fragment_bank_setting, FragmentTitleMapper.getFragmentName(R.layout.fragment_bank_setting), null);
                break;
            case R.id.iv_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.securityOption:
                ((HomeScreenActivityOperator) Objects.requireNonNull(getActivity()))
                        .showFragmentInActivityOnly(R.layout.fragment_security, FragmentTitleMapper.getFragmentName(R.layout.fragment_security), null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the presenter. It must come after onViewCreated, because the
        // presenter is only created in init.
        presenter.onResume();
        // Any exception from these refreshes is printed and swallowed, so a failure while decoding
        // the photo cannot stop the fragment from resuming.
        try {

            setEmail();//call every time so that changed email will affect
            setImage();//call every time so that changed image will affect
            checkIfUserIsEligibleForSelfVerification();//call every time so that changed kyc status will affect
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An email that is blank after trimming counts as absent: "  " hides both the email label and
     * its divider, while any other value shows both.
     */
    private void setEmail() {
        String cutomer_email = sharedPreferences.getString("userEmail", "");
        if (cutomer_email != null && cutomer_email.trim().length() > 0) {
            divider.setVisibility(View.VISIBLE);
            customerEmail.setVisibility(View.VISIBLE);
            customerEmail.setText(cutomer_email);
        } else {
            divider.setVisibility(View.GONE);
            customerEmail.setVisibility(View.GONE);
        }
    }

    // loads the saved profile photo whose file name starts with the user's mobile number
    public void setImage() throws Exception{
        File imageFileP;
        File directory = new File(Environment.getExternalStorageDirectory(), "/IMEpay");
        if (directory.exists()) {
            String[] files = directory.list();
            if (files != null) {
                for (String file : files) {
                    if (file.split("_")[0].equals(sharedPreferences.getString("user_mobile_number", ""))) {
                        // Stays 0 when the EXIF orientation is normal or unknown, or when reading
                        // EXIF fails, and the bitmap is then drawn unrotated.
                        int rotate = 0;
                        try {
                            imageFileP = new File(directory.getPath() + "/" + file);
                            ExifInterface exif = new ExifInterface(
                                    imageFileP.getAbsolutePath());
                            int orientation = exif.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL);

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
                        // For example, ORIENTATION_ROTATE_90 gives a 90-degree rotation.
                        // createBitmap applies the rotation to a full-size copy, with filtering
                        // turned on.
                        matrix.postRotate(rotate);
                        Bitmap bmp = BitmapFactory.decodeFile(
                                directory.getPath() + "/" + file);
                        // If the file cannot be decoded, the exception from this call leaves the
                        // method through its throws clause; onResume catches it.
                        bmp = Bitmap.createBitmap(bmp, 0,0, bmp.getWidth(),
                                bmp.getHeight(), matrix, true);
                        iv_profile_image.setImageBitmap(bmp);
                    }
                }
            }
        }
    }

    /**
     * Sizes the QR code to half of the shorter screen side. A 1080x1920 display gives 1080 * 2 / 4
     * = 540 pixels. Any failure in encrypting or encoding is printed and ignored.
     */
    private void generateQRCode() {
        WindowManager manager = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point pointP = new Point();
        display.getSize(pointP);
        int widthPoint = pointP.x;
        int heightPoint = pointP.y;
        int widthP = widthPoint < heightPoint ? widthPoint : heightPoint;
        int smallerDimension = widthP * 2 / 4;

        try {
            SMSPayloadEncrypter encrypter = SMSPayloadEncrypter.getInstance();
            // The payload is "Receive,<name>,<number>" with spaces in the name replaced by
            // underscores. For example, "First Last" becomes "Receive,First_Last,<number>", so the
            // name itself never adds an extra comma from a space.
            String combinedDetails = "Receive" + "," + self_customer_name.replaceAll(" ", "_") + "," + self_customer_msisdn;


            byte[] encryptedYYY = encrypter.encrypt(combinedDetails);


            // Hex-encodes the encrypted bytes so the QR content is plain text.
            String hex = SMSPayloadEncrypter.bytesToHex(encryptedYYY);

            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(hex,
                    null,
                    "TEXT_TYPE",
                    BarcodeFormat.QR_CODE.toString(),
                    smallerDimension);

            // the generated bitmap is not used here
            qrCodeEncoder.encodeAsBitmap();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        viewVisibility = isVisibleToUser;
        if (viewVisibility) {
            refreshBalance();
        }
    }


    /**
     * Builds the tier-change dialog from a custom layout; text is the display name of the new
     * tier, and OK dismisses it.
     */
    private void rewardDialog(String text) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.reward_dialog_v2, null);
        builder.setView(dialogView);
        final AlertDialog alertDialogOld = builder.create();
        ImageView dialog_icon = dialogView.findViewById(R.id.dialog_icon);
        TextView dialog_title = dialogView.findViewById(R.id.dialog_title);
        TextView dialog_desc = dialogView.findViewById(R.id.dialog_desc);
        TextView dialog_ok = dialogView.findViewById(R.id.dialog_ok);
        dialog_title.setText("Congratulation");
        dialog_desc.setText("Congratulation your are upgraded to " + text);
        dialog_icon.setImageResource(R.drawable.icn_ip_thumb_v2);
        dialog_ok.setOnClickListener(v -> alertDialogOld.dismiss());
        alertDialogOld.show();
    }

    /**
     * If Utils.getDecimalFormatted throws, the raw string is shown exactly as received.
     */
    private void showBalanceToView(String balance) {
        try {
            currentBalance.setText(Utils.getDecimalFormatted(balance));
        } catch (Exception e) {
            currentBalance.setText(balance);
        }
    }



    @Override
    public void showLoadingDialog(boolean isShowing, String message) {

    }

    @Override
    public void showToastMessage(String message) {

    }


    /**
     * Presenter callback for a balance response. It also compares the returned member code with
     * the one stored under "MemberType", so the tier dialog appears only when a code that was
     * already stored changes.
     */
    @Override
    public void onGetBalanceTransactionComplete(String balance, String lockAmount, String
            availableBalance, String canUpgrade, int creditPoint, String memberType) {
        balanceLayout.setVisibility(View.VISIBLE);// only hide the balance bar at once and then show at all time.. so that it does not disturb when balance error or response occures
        // Cases: a non-empty balance is formatted and shown; null shows "--.--"; empty shows
        // "0.00".
        if (viewVisibility && balance != null && balance.length() > 0) {
            showBalanceToView(balance);
            if (count == 1) {
                ViewAnimator.animate(currentBalance).translationX(100, 0).alpha(0, 1).duration(400).start();
            }
        } else if (viewVisibility && balance == null) {
            showBalanceToView("--.--");
        } else if (viewVisibility && balance.length() < 1) {
            showBalanceToView("0.00");
        }
        // Maps the server code to a display name; any code other than G, P, U or S leaves the name
        // empty.
        String member = "";
        if (memberType != null) {
            switch (memberType) {
                case "G":
                    member = "Gold";
                    break;
                case "P":
                    member = "Platinum";
                    break;
                case "U":
                    member = "Member";
                    break;
                case "S":
                    member = "Silver";
                    break;
                default:
                    break;
            }
        }
        // When nothing is stored yet, or the code is unchanged, the code is saved without a
        // dialog. For example, stored "S" and received "G" show "upgraded to Gold" and then store
        // "G". A null code against a non-empty stored value neither shows a dialog nor overwrites
        // the stored value.
        String previousMemberType = sharedPreferences.getString("MemberType", "");
        if (previousMemberType.isEmpty() ||
                previousMemberType.equals(memberType)) {
            IMEPAYApplication.getStorage().edit()
                    .putString("MemberType", memberType)
                    .apply();
        } else {
            if (memberType != null) {
                //show Dialog
                rewardDialog(member);
                IMEPAYApplication.getStorage().edit()
                        .putString("MemberType", memberType)
                        .apply();
            }
        }
        // Keeps the latest tier code and credit points in fields.
        this.memberType = memberType;
        totalCreditPoint = creditPoint;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle to the presenter so it can follow the fragment's pause and
        // destroy.
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, since the view is gone while the fragment
        // instance may remain.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 triggers a new balance fetch; any other
        // result is ignored here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            refreshBalance();
        }
    }

    @Override
    public void onGetMiniStatementTransactionComplete(String response, String balance) {

    }

    @Override
    public void onGetMiniStatementTransactionCompleteV2(List<MiniStatementResponse> response) {

    }

    @Override
    public void showError(String message) {

    }


    /**
     * ButterKnife routes taps on every listed id to this method. Most entries ask the host
     * activity to open a screen by its layout id, with the title taken from FragmentTitleMapper.
     */
    @OnClick({R.id.iv_profile_image, R.id.tv_add_balance_btn, R.id.tv_e_value_transfer_btn, R.id.ll_linked_bank_layout, R.id.ll_my_agents_layout, R.id.ll_security_options_layout
            , R.id.ll_faq_layout, R.id.ll_about_us_layout, R.id.ll_contact_us_layout, R.id.ll_my_qr_code_layout, R.id.ll_my_customers_layout, R.id.tv_term_and_condition, R.id.tv_privacy_policy, R.id.tv_bank_link_button
            , R.id.transactionHistory, R.id.ll_rewards_layout, R.id.ll_invite_friends_layout, R.id.ll_language_layout})
    public void onViewClicked(View view) {
        // homeScreenActivityOperator is set in onAttach, so these cases depend on the host cast
        // having succeeded.
        switch (view.getId()) {
            case R.id.tv_add_balance_btn:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_add_money_prompt,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money_prompt), null);
                break;
            case R.id.tv_e_value_transfer_btn:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_evalue_transfer,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_evalue_transfer), null);
                break;
            case R.id.ll_linked_bank_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_bank_setting,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_bank_setting), null);
                break;
            case R.id.tv_bank_link_button:
                // Uses the select_bank string as the title instead of the mapper's title.
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_unlinked_bank_list,
                        getString(R.string.select_bank), null);
                break;
            case R.id.ll_my_agents_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_my_agent_listing,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_my_agent_listing), null);
                break;

            case R.id.ll_my_customers_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_my_customer_listing,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_my_customer_listing), null);
                break;


            case R.id.ll_security_options_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_security,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_security), null);
                break;
            case R.id.ll_faq_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_support_v2,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_support_v2), null);
                break;
            case R.id.ll_about_us_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_about,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_about), null);
                break;
            case R.id.ll_my_qr_code_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_my_qr_code,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_my_qr_code), null);
                break;
            case R.id.ll_contact_us_layout:
                showSupportDialog();
                break;
            // The history asks for the wallet PIN itself, over the list, before it fetches.
            case R.id.transactionHistory:
                homeScreenActivityOperator.requestPinAndShowFragmentInActivity(
                        R.layout.transactionhistory_fragment_transaction_history_list, "Transaction History", null);
                break;
            case R.id.ll_rewards_layout:
                // The reward screen's host reads its toolbar title from "fragmentTitle".
                Intent rewards = new Intent(getActivity(), RewardPointActivity.class);
                rewards.putExtra("fragmentTitle", "Rewards");
                startActivity(rewards);
                break;
            case R.id.ll_invite_friends_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_invite_friends,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_invite_friends), null);
                break;
            case R.id.ll_language_layout:
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_language,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_language), null);
                break;

            case R.id.iv_profile_image:
                // Tapping the photo opens the same edit screen as the edit icon in onClick.
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;

            case R.id.tv_term_and_condition:
                // The web view screen reads the page address from the "webUrlKey" bundle entry,
                // and the title is passed separately.
                Bundle bundle = new Bundle();
                bundle.putString("webUrlKey", getResources().getString(R.string.terms_of_service_link));
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_webview,
                        getString(R.string.terms_amp_condition), bundle);
                break;
            case R.id.tv_privacy_policy:
                Bundle bundle2 = new Bundle();
                bundle2.putString("webUrlKey", getString(R.string.privacy_policy_link));
                homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_webview,
                        getResources().getString(R.string.privacy_policy), bundle2);
                break;
        }
    }

    /**
     * Both onAttach overloads perform the same check. A host that does not implement
     * HomeScreenActivityOperator fails the cast, and the resulting exception is rethrown as
     * IllegalStateException, so the fragment cannot run without a host that can handle navigation
     * and PIN requests.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            homeScreenActivityOperator = (HomeScreenActivityOperator) context;
        } catch (Exception e) {
            throw new
                    IllegalStateException("This fragment can be hosted to only those activity which can provide implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            homeScreenActivityOperator = (HomeScreenActivityOperator) activity;
        } catch (Exception e) {
            throw new
                    IllegalStateException("This fragment can be hosted to only those activity which can provide implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
        }
    }

    @Override
    public void onGettingSuperWalletEligibilityStatus(String isEligible, String bodyMessage) {
    }

    /**
     * Shows the support contacts dialog. The close listener is attached before the POS check, so
     * the dialog can always be dismissed.
     */
    protected void showSupportDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_support, null);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView tv_contact1 = dialogView.findViewById(R.id.tv_contact1);
        TextView tv_contact2 = dialogView.findViewById(R.id.tv_contact2);
        TextView tv_contact3 = dialogView.findViewById(R.id.tv_contact3);
        TextView tv_email = dialogView.findViewById(R.id.tv_email);
        tv_contact1.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.ico_call, null), null, null, null);
        tv_contact2.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.ico_call, null), null, null, null);
        tv_contact3.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.ico_call, null), null, null, null);
        tv_email.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.ico_email, null), null, null, null);

        builder.setView(dialogView);
        // show() both creates and displays the dialog. The returned instance is kept so the
        // lambdas can dismiss it.
        final AlertDialog alertDialogOld = builder.show();


        iv_close.setOnClickListener(v -> alertDialogOld.dismiss());

        // on POS devices the contacts are shown but not clickable
        if (IMEPAYApplication.getPOSEnableStatus()) {
            return;
        }

        // Dials the number shown on the tapped label. Without CALL_PHONE it only requests the
        // permission (request code 100) and returns, so the user has to tap again after granting
        // it. The same pattern repeats for all three contact labels.
        tv_contact1.setOnClickListener(view -> {
            String phone = ((TextView) view).getText().toString();
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        });
        tv_contact2.setOnClickListener(view -> {
            String phone = ((TextView) view).getText().toString();
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        });

        tv_contact3.setOnClickListener(view -> {
            String phone = ((TextView) view).getText().toString();
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        });
        // Opens a share chooser addressed to the email shown on the label, with a fixed subject
        // and an empty body.
        tv_email.setOnClickListener(view -> {
            String email = ((TextView) view).getText().toString();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("plain/text");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            i.putExtra(Intent.EXTRA_SUBJECT, "IME Pay Support");
            i.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(i, ""));
        });

    }


    /**
     * Opens the document upload screen only when all three permissions are already granted.
     * Otherwise it requests them with code 111, and the screen is not opened on that tap.
     */
    @OnClick(R.id.tv_paperless_brochure_btn)
    protected void onPaperlessDocumentClicked() {
        if (checkPermission())
            requestFragmentInNewActivity(R.layout.fragment_upload_documents, FragmentTitleMapper.getFragmentName(R.layout.fragment_upload_documents), null);
        else {
            requestPermission();
        }
    }

    /**
     * Uses the application context, so the check does not depend on the fragment being attached.
     * It returns true only when READ, WRITE and CAMERA are all granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 111);
    }

    private void performDefaultAction(Bundle savedInstanceState) {

    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {

    }
}
