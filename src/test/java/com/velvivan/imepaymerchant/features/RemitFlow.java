package com.velvivan.imepaymerchant.features;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment;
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
     * Sends money from a sender to a receiver (each new, or known from an earlier send) up to the PIN; the amount
     * chosen and the district and purpose picked.
     */
    public static FragmentActivity sendUpToPin(String sender, String receiver, String amount) {
        FragmentActivity a = WalletJobFlow.open("SMONEY");
        WalletJobFlow.await(a, SendMoneyFragment.class);
        WalletJobFlow.type(a, R.id.send_money_amount_input, amount);
        WalletJobFlow.clickField(a, R.id.send_money_location);
        WalletJobFlow.pick(a, "Kathmandu");
        WalletJobFlow.clickField(a, R.id.send_money_purpose);
        WalletJobFlow.pick(a, "Education");
        WalletJobFlow.click(a, R.id.fab_proceed);

        WalletJobFlow.await(a, SenderDetailsFragment.class);
        WalletJobFlow.type(a, R.id.mobile_number_input, sender);
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.await(a, AddNewSenderReceiverFragment.class);
        WalletJobFlow.type(a, R.id.input_full_name, "Ram Sharma");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.await(a, AddNewSenderReceiverFragment.class);
        WalletJobFlow.type(a, R.id.input_mobile_number, receiver);
        WalletJobFlow.type(a, R.id.input_full_name, "Sita Thapa");
        WalletJobFlow.type(a, R.id.document_id_or_select_gender, "Female");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.await(a, ReviewDetails.class);
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.pin(a);
        return a;
    }

    /** Sends and returns the control number the stand-in issued (the result's transaction id). */
    public static String send(String sender, String receiver, String amount) {
        FragmentActivity a = sendUpToPin(sender, receiver, amount);
        WalletJobFlow.confirmReview(a);
        return controlNumberOnReceipt(a);
    }

    /** Opens the receipt from the result shown and reads the control number (IME and eight digits) on it. */
    public static String controlNumberOnReceipt(FragmentActivity a) {
        WalletJobFlow.await(a, ResultFragment.class);
        WalletJobFlow.click(a, R.id.tv_see_receipt);
        WalletJobFlow.await(a, GenericReceiptFragment.class);
        return WalletJobFlow.controlNumberShown(a);
    }

}
