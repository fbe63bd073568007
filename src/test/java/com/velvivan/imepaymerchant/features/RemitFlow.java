package com.velvivan.imepaymerchant.features;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.paperlessdocument.SendPayListingFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.AddNewSenderReceiverFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.ReviewDetails;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.SenderDetailsFragment;
import com.velvivan.imepaymerchant.features.sendMoney.SendMoneyFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

/** The remittance jobs' common start: money sent (SMONEY) so that its control number can be paid, edited, cancelled. */
public final class RemitFlow {

    private RemitFlow() {
    }

    /**
     * Sends money from a sender to a receiver (each new, or known from an earlier send) up to the PIN, from home: the
     * amount typed, the district and purpose picked from their lists, the receiver's gender from its options.
     */
    public static FragmentActivity sendUpToPin(String sender, String receiver, String amount) {
        FragmentActivity a = WalletJobFlow.open("SMONEY");
        WalletJobFlow.await(a, SendMoneyFragment.class);
        WalletJobFlow.type(a, R.id.send_money_amount_input, amount);
        WalletJobFlow.clickField(a, R.id.send_money_location);
        WalletJobFlow.pick(a, "Kathmandu");
        WalletJobFlow.clickField(a, R.id.send_money_purpose);
        WalletJobFlow.pick(a, "Education");
        proceed(a);

        WalletJobFlow.await(a, SenderDetailsFragment.class);
        WalletJobFlow.type(a, R.id.mobile_number_input, sender);
        proceed(a);
        WalletJobFlow.await(a, AddNewSenderReceiverFragment.class);
        WalletJobFlow.type(a, R.id.input_full_name, "Ram Sharma");
        proceed(a);
        WalletJobFlow.await(a, AddNewSenderReceiverFragment.class);
        WalletJobFlow.type(a, R.id.input_mobile_number, receiver);
        WalletJobFlow.type(a, R.id.input_full_name, "Sita Thapa");
        PaymentSteps.tapField(a, R.id.document_id_or_select_gender);
        PaymentSteps.pickInDialog("Female");
        proceed(a);
        WalletJobFlow.await(a, ReviewDetails.class);
        proceed(a);
        WalletJobFlow.pin(a);
        return a;
    }

    /** Sends, and returns the control number the stand-in issued, as the agent's Upload Documents list shows it. */
    public static String send(String sender, String receiver, String amount) {
        FragmentActivity a = sendUpToPin(sender, receiver, amount);
        WalletJobFlow.confirmReview(a);
        WalletJobFlow.await(a, ResultFragment.class);
        return controlNumberListed();
    }

    /**
     * The control number (IME and eight digits) of the newest send, from home: Money Transfer, Upload Documents, whose
     * list shows the agent's sends newest first.
     */
    public static String controlNumberListed() {
        RegistrationSteps.grantCamera();
        FragmentActivity upload = (FragmentActivity) AppTestSupport.tapFromHome(AppTestSupport.menuPath("UPLOAD"));
        WalletJobFlow.await(upload, SendPayListingFragment.class);
        AppTestSupport.settleUntil(() -> java.util.regex.Pattern.compile("IME\\d{8}")
                .matcher(AppTestSupport.texts(upload.getWindow().getDecorView()).toString()).find());
        return WalletJobFlow.controlNumberShown(upload);
    }

    /** Taps the screen's proceed button once the screen shows it enabled (it does when the input is valid). */
    public static void proceed(FragmentActivity a) {
        try {
            AppTestSupport.settleUntil(() -> {
                View fab = PaymentSteps.top(a) == null || PaymentSteps.top(a).getView() == null ? null
                        : PaymentSteps.top(a).getView().findViewById(R.id.fab_proceed);
                return fab != null && fab.isShown() && fab.isEnabled();
            });
        } catch (AssertionError e) {
            throw new AssertionError("no enabled proceed button on " + PaymentSteps.top(a) + ": " + PaymentSteps.everythingShown(a));
        }
        PaymentSteps.tap(a, R.id.fab_proceed);
    }
}
