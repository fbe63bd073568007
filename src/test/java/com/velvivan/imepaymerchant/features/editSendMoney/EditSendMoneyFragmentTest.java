/*
 * Sends a remittance, edits its receiver through the EDITM job, then looks it up through the
 * PMONEY payout to check that the payout sees the edit. The control number returned by the send
 * links all three steps. The edit goes through the control number, the PIN, the review, the edit
 * form and then the result, and each screen is awaited before anything is typed into it.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.ControlNumberFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.TransactionDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditSendMoneyFragmentTest {

    @Test
    public void editingChangesTheReceiverThePayoutFinds() {
        // Sender, receiver and amount are given, and the control number that comes back is typed
        // into both later flows.
        String controlNumber = RemitFlow.send("9841000031", "9851000032", "2500");
        FragmentActivity a = WalletJobFlow.open("EDITM");
        WalletJobFlow.await(a, EditSendMoneyFragment.class);
        WalletJobFlow.type(a, R.id.input_control_number, controlNumber);
        RemitFlow.proceed(a);
        WalletJobFlow.pin(a);
        String review = WalletJobFlow.screen(a, EditSendMoneyReviewDetailsFragment.class).toString();
        // The district and the purpose picked when sending, by their names.
        assertTrue(review, review.contains("Sita Thapa") && review.contains("Kathmandu") && review.contains("Education"));
        RemitFlow.proceed(a);
        WalletJobFlow.await(a, SendMoneyEditDetailsFragment.class);
        WalletJobFlow.type(a, R.id.input_receiver_name, "Gita Thapa");
        WalletJobFlow.type(a, R.id.input_mobile_number, "9861000033");
        RemitFlow.proceed(a);
        String result = WalletJobFlow.resultAndReceipt(a);
        // The amount is shown grouped as 2,500, and the receipt must carry the id of the last
        // transaction recorded.
        assertTrue(result, result.contains("2,500") && result.contains(WalletJobFlow.lastTransactionId()));

        // A separate payout activity is opened after the edit has finished, so the details it
        // shows come from the saved record.
        FragmentActivity p = WalletJobFlow.open("PMONEY");
        WalletJobFlow.await(p, ControlNumberFragment.class);
        WalletJobFlow.type(p, R.id.control_number_input, controlNumber);
        RemitFlow.proceed(p);
        String details = WalletJobFlow.screen(p, TransactionDetailFragment.class).toString();
        // Both the new name and the new mobile number must appear in the payout details.
        assertTrue(details, details.contains("Gita Thapa") && details.contains("9861000033"));
    }
}
