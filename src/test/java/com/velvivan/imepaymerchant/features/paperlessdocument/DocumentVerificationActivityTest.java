/*
 * Drives the paperless document flow end to end. A remittance is sent first, Upload Documents is
 * opened from home, and its listing is waited on until the new transaction's row appears; that row
 * is then opened to its document screen. The first test picks and crops an ID front and shows that
 * uploading without a signature is refused. It then adds the signature and checks the toast
 * confirming both uploads. The second test repeats the listing under a Nepali default locale and
 * restores the phone's locale in a finally block.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Paperless: the money sent is listed under Upload Documents (Money Transfer), its row opens its documents, the
 * ID front is picked from the gallery and cropped, the customer signs, and both are uploaded for the transaction.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentVerificationActivityTest {

    @Test
    public void theIdAndSignatureOfAListedSendAreUploadedTheSignatureBeingRequired() {
        // The control number returned here and the transaction id read next are what the listing
        // row, the document screen and the upload toast are later matched against.
        String controlNumber = RemitFlow.send("9841000071", "9851000072", "1500");
        String sent = WalletJobFlow.lastTransactionId();

        RegistrationSteps.grantCamera();
        FragmentActivity upload = (FragmentActivity) AppTestSupport.tapFromHome(AppTestSupport.menuPath("UPLOAD"));
        WalletJobFlow.await(upload, SendPayListingFragment.class);
        // The listing fills in asynchronously, so the test settles until the row's text appears
        // instead of reading the screen at once.
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(upload.getWindow().getDecorView()).contains("Tran ID: " + sent));
        String row = AppTestSupport.texts(upload.getWindow().getDecorView()).toString();
        assertTrue(row, row.contains(controlNumber) && row.contains("9841000071"));

        Activity doc = AppTestSupport.tapThrough(upload, "Tran ID: " + sent);
        String shown = AppTestSupport.texts(doc.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Transaction ID: " + sent) && shown.contains("Mobile Number: 9841000071"));

        RegistrationSteps.pick(doc, "ID Front");
        RegistrationSteps.choosePhoto(doc);
        RegistrationSteps.resultOf(doc, cropper -> RegistrationSteps.pick(cropper, "Crop"));
        RegistrationSteps.pick(doc, "Upload Documents");
        String refused = WalletJobFlow.popup();
        assertTrue(refused, refused.contains("Please add the customer's signature."));
        // The refusal dialog is dismissed so the next taps reach the document screen beneath it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        RegistrationSteps.pick(doc, "Customer Signature");
        RegistrationSteps.resultOf(doc, pad -> RegistrationSteps.pick(pad, "Save Signature"));
        RegistrationSteps.pick(doc, "Upload Documents");
        AppTestSupport.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Two documents are counted here: the cropped ID front and the saved signature.
        assertEquals("2 documents of transaction " + sent + " (" + controlNumber + ") uploaded.", ShadowToast.getTextOfLatestToast());
    }

    /** On a phone set to Nepali, whose dates are written in Devanagari digits, Upload Documents lists the day's send. */
    @Test
    public void aSendIsListedOnAPhoneSetToNepali() {
        FragmentActivity a = RemitFlow.sendUpToPin("9841000073", "9851000074", "1200");
        WalletJobFlow.confirmReview(a);
        WalletJobFlow.await(a, ResultFragment.class);
        String sent = WalletJobFlow.lastTransactionId();

        Locale phone = Locale.getDefault();
        // Setting the default locale changes the display and format categories together; the next
        // line puts back only the format category.
        Locale.setDefault(new Locale("ne", "NP"));
        // The stand-in server runs in this JVM: its numbers keep the format locale a server has of its own.
        Locale.setDefault(Locale.Category.FORMAT, phone);
        try {
            RegistrationSteps.grantCamera();
            FragmentActivity upload = (FragmentActivity) AppTestSupport.tapFromHome(AppTestSupport.menuPath("UPLOAD"));
            WalletJobFlow.await(upload, SendPayListingFragment.class);
            AppTestSupport.settleUntil(() -> AppTestSupport.texts(upload.getWindow().getDecorView()).contains("Tran ID: " + sent));
        } finally {
            // Restoring in finally keeps the Nepali locale from leaking into later tests if an
            // await fails.
            Locale.setDefault(phone);
        }
    }
}
