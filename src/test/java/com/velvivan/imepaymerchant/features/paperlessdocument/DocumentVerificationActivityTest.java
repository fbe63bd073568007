package com.velvivan.imepaymerchant.features.paperlessdocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The paperless documents of a paid transaction: the ID front from the gallery (cropped), the signature, upload. */
@RunWith(RobolectricTestRunner.class)
public class DocumentVerificationActivityTest {

    private static final String RECORD = "IMEPAY,9841555777,IME10203040,TX900001,PAY,AGENT01,2026-12-17";

    @Test
    public void theIdAndSignatureTakenAreUploadedForTheTransaction() {
        Activity doc = open();
        String shown = AppTestSupport.texts(doc.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Transaction ID: TX900001"));

        HomeTestSupport.click(doc.getWindow().getDecorView(), "ID Front");
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        RegistrationSteps.galleryResult(doc);
        RegistrationSteps.resultOf(doc, cropper -> cropper.findViewById(R.id.tv_crop).performClick());

        HomeTestSupport.click(doc.getWindow().getDecorView(), "Customer Signature");
        RegistrationSteps.resultOf(doc, pad -> pad.findViewById(R.id.btn_signature).performClick());

        HomeTestSupport.click(doc.getWindow().getDecorView(), "Upload Documents");
        AppTestSupport.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("2 documents of transaction TX900001 (IME10203040) uploaded.", ShadowToast.getTextOfLatestToast());
    }

    /** Without the signature nothing is sent: the screen says what is missing. */
    @Test
    public void theSignatureIsRequired() {
        Activity doc = open();
        HomeTestSupport.click(doc.getWindow().getDecorView(), "ID Front");
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        RegistrationSteps.galleryResult(doc);
        RegistrationSteps.resultOf(doc, cropper -> cropper.findViewById(R.id.tv_crop).performClick());
        HomeTestSupport.click(doc.getWindow().getDecorView(), "Upload Documents");
        String shown = WalletJobFlow.popup();
        assertTrue(shown, shown.contains("Please add the customer's signature."));
    }

    private static Activity open() {
        AppTestSupport.backend();
        RegistrationSteps.signedIn();
        RegistrationSteps.grantCamera();
        Activity doc = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), DocumentVerificationActivity.class)
                .putExtra("data", RECORD));
        AppTestSupport.settle();
        return doc;
    }
}
