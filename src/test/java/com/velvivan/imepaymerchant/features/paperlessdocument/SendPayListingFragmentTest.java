package com.velvivan.imepaymerchant.features.paperlessdocument;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.HomeFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22 paperless: the money sent is listed under Upload Documents, and its row opens its document upload. */
@RunWith(RobolectricTestRunner.class)
public class SendPayListingFragmentTest {

    @Test
    public void aSendListedUnderUploadDocumentsOpensItsDocuments() {
        String controlNumber = RemitFlow.send("9841000071", "9851000072", "1500");
        String sent = WalletJobFlow.lastTransactionId();

        FragmentActivity home = HomeTestSupport.signedInHome();
        RegistrationSteps.grantCamera();
        HomeTestSupport.click(HomeTestSupport.tab(home, HomeFragment.class), "Money Transfer");
        Activity transfers = AppTestSupport.next(home);
        PaymentSteps.pick(transfers, "Upload Documents");
        FragmentActivity upload = (FragmentActivity) AppTestSupport.next(transfers);
        WalletJobFlow.await(upload, SendPayListingFragment.class);
        WalletJobFlow.clickRow(upload, R.id.recyclerView, 0);
        String row = WalletJobFlow.screen(upload, SendPayListingFragment.class).toString();
        assertTrue(row, row.contains("Tran ID: " + sent) && row.contains(controlNumber) && row.contains("9841000071"));

        Activity documents = AppTestSupport.next(upload);
        String shown = AppTestSupport.texts(documents.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Transaction ID: " + sent) && shown.contains("Mobile Number: 9841000071"));
    }
}
