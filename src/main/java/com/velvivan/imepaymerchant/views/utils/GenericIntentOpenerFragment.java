/*
 * Result screen for an error code passed in the arguments: it shows the message, adapts the layout
 * and button label to the code, and maps the button to an action. Codes 102 and 103 open customer
 * validation with the sender mobile, 104 dials support once CALL_PHONE is granted, 105 pops this
 * screen, and any other code shows an internal server error popup. The close text acts like the
 * back key. Views are bound in onViewCreated before initializeData reads the arguments and writes
 * to them.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.Objects;

public class GenericIntentOpenerFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {
    @BindView(R.id.llTopWrapper)
    LinearLayout llTopWrapper;
    @BindView(R.id.middle)
    LinearLayout llMiddle;
    @BindView(R.id.resultFragmentMessageTxtView)
    NunitoRegularTextView tvFailedMessage;
    @BindView(R.id.resultFragmentBtn)
    IMERedButtonV2 genericIntentOpenerProceedBtn;
    @BindView(R.id.resultFragmentStatusTxtView)
    NunitoRegularTextView resultFragmentStatusTxtView;
    @BindView(R.id.resultFragmentCancelTxtView)
    NunitoRegularTextView tvClose;


    /**
     * Filled from the arguments in initializeData; an absent key becomes an empty string, which
     * falls into the default branches.
     */
    private String errorCode;
    private String passedMessageString;
    private String mobileNumber;

    public GenericIntentOpenerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generic_intent_opener, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because initializeData writes to the bound views, which would
        // otherwise still be null.
        ButterKnife.bind(this, view);
        initializeData();
        setListeners();
    }

    private void initializeData() {
        // getArguments must not be null here, so the fragment has to be created with an argument
        // bundle.
        errorCode = getArguments().getString("errorCode", "");
        passedMessageString = getArguments().getString("errorMessage", "");
        mobileNumber = getArguments().getString("senderMobile", "");
        tvFailedMessage.setText(passedMessageString);
        // Only 104 and 105 change the layout; code 102, for example, keeps the default button
        // label yet still routes to customer validation on click.
        switch (errorCode) {
            case "104":
                llTopWrapper.setVisibility(View.GONE);
                resultFragmentStatusTxtView.setVisibility(View.GONE);
                llMiddle.setVisibility(View.VISIBLE);
                genericIntentOpenerProceedBtn.setText(getString(R.string.call));
                break;
            case "105":
                genericIntentOpenerProceedBtn.setText(getString(R.string.try_again));
                break;
            default:
                break;
        }
    }

    private void setListeners() {
        tvClose.setOnClickListener(this);
        genericIntentOpenerProceedBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because one listener serves both the proceed button and the close
        // text.
        switch (v.getId()) {
            case R.id.resultFragmentBtn:
                openIntent(errorCode);
                break;
            case R.id.resultFragmentCancelTxtView:
                // Closing is left to the host activity's back handling; requireNonNull throws if
                // the fragment is detached.
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Method is used to open certain components or intents
     */
    private void openIntent(String code) {
        // An empty code from missing arguments lands in default and only shows the error popup.
        switch (code) {
            case "102":
            case "103":
                moveUserToREGN(code);
                break;
            case "104":
                // Redirecting to phone dialer
                callNumber(getString(R.string.support_number));
                break;
            // Popping the fragment back
            case "105":
                popExistingFragmentFromStackInHostActivity();
                break;
            default:
                showPopUpMessage(getString(R.string.internal_server_error));
                break;
        }
    }

    /**
     * Opens customer validation with the mobile number and the error code
     */
    private void moveUserToREGN(String code) {
        Bundle data = new Bundle();
        data.putString("valueData", mobileNumber);
        // The marker joins a fixed prefix with the code, e.g. code 103 gives "Y-103", so the
        // validation screen receives the error that led there.
        data.putString("valueDataFrom", "Y-" + code);
        addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_validate_customer), FragmentTitleMapper.getFragmentName(R.layout.fragment_validate_customer), data);
    }

    /**
     * Call phone number for contacting support
     */
    private void callNumber(String number) {
        // ACTION_CALL places the call directly, which is why CALL_PHONE must be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));

        // The fragment's own request uses code 1001, which onRequestPermissionsResult matches to
        // retry the call.
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This is false once the permission is granted; after a first denial it is true, so the
        // dialog offers to call again, while after a permanent denial it is false and the else
        // branch sends the user to settings.
        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);

        if (requestCode == 1001) {
            if (showRationale) {
                // user denied the permission; explain and offer to ask again
                userShouldShowRequestPermissionRationaleDialog(true);
            } else if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Exceptions from retrying the call are only printed, leaving the screen as it
                // was.
                try {
                    callNumber(getString(R.string.support_number));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // permission cannot be requested again; direct the user to the app settings
                userShouldShowRequestPermissionRationaleDialog(false);
            }
        }
    }

    /**
     * Method is used for showing alert dialog for allowing permission for any specific action
     */
    private void userShouldShowRequestPermissionRationaleDialog(boolean callNumber) {
        // The dialog cannot be cancelled by tapping outside it, so it closes only through its two
        // buttons; the flag chooses whether proceeding retries the call or opens this app's
        // details page in system settings.
        new AlertDialog.Builder(getActivity()).setTitle("Permissions Required")
                .setMessage("You have forcefully denied some of the required" +
                        " permissions for this action. Please ALLOW them or open settings" +
                        ", go to permissions and ALLOW them.")
                .setPositiveButton(getString(R.string.proceed), (dialog, which) -> {
                    dialog.dismiss();
                    if (callNumber)
                        callNumber(getString(R.string.support_number));
                    else {
                        Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(), null);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Left empty; no step on this screen uses a received PIN.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        // no implementation here
    }
}
