/*
 * Lets the user pay from the deals section, either by scanning a QR code or by entering the payee
 * manually. When the view is created, it asks for camera permission and adds a scanner fragment as
 * a child. Each scanned payload is decrypted and checked for a three-part "Receive" record. A
 * valid record is passed as arguments to FragmentStartPaymentToMerchantFromDeals, which opens with
 * the payee id and name filled in. Any decode or format failure shows an error toast instead, and
 * the manual button opens the same payment fragment with no arguments.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.qRCode.IScanResultHandler;
import com.velvivan.imepaymerchant.views.components.qRCode.ScanResult;
import com.velvivan.imepaymerchant.views.components.qRVision.BarcodeCaptureFragment;
import com.velvivan.imepaymerchant.views.components.qRVision.IMEPayScannerHandler;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class FragmentPayWithQRFromDeals extends BaseTransactionWithLaterPinRequestFragment implements IScanResultHandler {
    private static final String TAG = "FragmentPayWithQRFromDeals";

    /**
     * Set only when initializeBarcodeFragment adds a new scanner; it stays null when one was
     * already in the container.
     */
    BarcodeCaptureFragment barcodeCaptureFragment;
    /**
     * Released in onDestroyView, so it must be set by then or that call throws a
     * NullPointerException.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_enter_manually)
    IMERedButtonV2 btnEnterManually;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pay_with_qr_or_manually, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitleInToolbar("Pay To");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The scanner fragment is added right after this, unless the container already holds one,
        // whether or not the camera permission has been granted yet.
        this.getPermissionForCamera();
        // Checking the container first keeps a recreated view, for example after rotation, from
        // stacking a second scanner on top of the one the child manager restores.
        if (getChildFragmentManager().findFragmentById(R.id.rl_fragment_bar_code_container) == null) {
            initializeBarcodeFragment();
        }
    }

    private void getPermissionForCamera() {
        String cameraPermission = Manifest.permission.CAMERA;
        // The request is made against the host activity with REC_CAMERA_REQ_CODE; no permission
        // result is handled in this class.
        if (!PermissionManager.checkPermission(getActivity(), cameraPermission)) {
            PermissionManager.requestPermission(getActivity(),
                    cameraPermission, Constants.REC_CAMERA_REQ_CODE);
        }
    }

    private void initializeBarcodeFragment() {

        IMEPayScannerHandler scannerHandler = new IMEPayScannerHandler(getContext());
        // The scanner's callback is parseQREncryptedContent, so scans it delivers go through the
        // same decoding path as scanResult.
        barcodeCaptureFragment = (BarcodeCaptureFragment) scannerHandler.getScannerFragment(this::parseQREncryptedContent);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rl_fragment_bar_code_container, barcodeCaptureFragment);
        // Recorded on the child back stack under TAG, so popping that stack removes the scanner
        // from the container.
        fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commit();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_enter_manually)
    public void onViewClicked() {
        // No arguments are set, so the payment form opens with empty merchant code and name
        // fields.
        addFragmentToHostActivity(new FragmentStartPaymentToMerchantFromDeals(), "Pay To");
    }

    @Override
    public void scanResult(ScanResult result) {
        System.out.println("scan result in PayWithQRFromDeals: " + result.getRawResult().toString());
        parseQREncryptedContent(result.getRawResult().toString());
    }

    /**
     * Expects three comma-separated parts: a "Receive" marker (any case), a name, and an id that
     * uses underscores for spaces. For example "receive, Shop A ,X_Y" gives the name "Shop A" and
     * the id "X Y". Any other part count shows the error toast, as does another marker or an
     * exception during decryption. A name that contains a comma gives four parts and is rejected.
     */
    private void parseQREncryptedContent(String encryptedContent) {
        try {
            // The decrypted bytes become text using the platform's default charset.
            String decryptedContent = new String(SMSPayloadEncrypter.getInstance().decrypt(encryptedContent));
            Bundle args = new Bundle();
            String[] temp = decryptedContent.split(",");

            if (temp.length == 3) {
                if (temp[0].trim().equalsIgnoreCase("Receive")) {

                    args.putString("sendMoneyQrCodeScannerDataName", temp[1].trim());
                    args.putString("sendMoneyQrCodeScannerDataMsisdn", temp[2].replaceAll("_", " ").trim());
                    showQRCodeConfirmationFragment(args);
                } else
                    showQrError();
            } else
                showQrError();
        } catch (Exception ex) {
            ex.printStackTrace();
            showQrError();
        }

    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Left empty intentionally
    }

    /**
     * The payment fragment's init reads the name and id from these args under the two
     * sendMoneyQrCodeScanner keys.
     */
    public void showQRCodeConfirmationFragment(Bundle args) {
        FragmentStartPaymentToMerchantFromDeals qrConfirmationFragment = new FragmentStartPaymentToMerchantFromDeals();
        qrConfirmationFragment.setArguments(args);
        addFragmentToHostActivity(qrConfirmationFragment, "Pay To");
    }

    private void showQrError() {
        // Runs the toast through runOnUiThread, so it is shown on the main thread whichever thread
        // calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showErrorToast(getActivity(), "Please use a valid QR Code for Send Money");
            }
        });

    }


}
