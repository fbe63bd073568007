package com.velvivan.imepaymerchant.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragmentNew;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;
import com.velvivan.imepaymerchant.views.fragments.qrTab.MerchantPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/**
 * The shared transaction flow (form -> wallet PIN -> review -> the payment call -> result) in
 * TransactionWithLaterPinRequestActivity, through the merchant payment screen as the pay-to search (the home
 * toolbar's Search) opens it for the merchant picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionWithLaterPinRequestActivityTest {

    /**
     * This is the account code the ledger records for the merchant the search picks, and the
     * result text must carry it.
     */
    private static final String MERCHANT = "MER1002";

    @Test
    public void reviewConfirmedWithTheWalletPinShowsTheStandInsTransactionAndLowersTheBalance() {
        // The balance is read first so the drop can be checked exactly: paying 1200 must leave
        // before − 1200.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = payMerchant("1200", Ledger.PIN);

        List<String> review = texts(await(a, TransactionReviewFragmentV2.class));
        // Passing review.toString() as the message prints every text on screen when the check
        // fails.
        assertTrue(review.toString(), review.contains("Himalayan Java Coffee") && review.contains("Rs 1200.00"));
        click(a, R.id.tranReviewActionBtn);

        List<String> result = texts(await(a, ResultFragment.class));
        // The ledger's newest entry is taken as this payment, and its id must appear in the result
        // text.
        Ledger.Txn t = last();
        assertEquals(MERCHANT, t.account);
        assertTrue(result.toString(), result.contains("Success"));
        assertTrue(result.toString(), result.toString().contains("Rs 1200.00 paid to " + MERCHANT + ". Transaction ID " + t.id));
        assertEquals(before.subtract(new BigDecimal("1200")), AppTestSupport.backend().ledger.balance());

        // "Perform another transaction" opens the merchant's form again.
        click(a, R.id.resultFragmentBtn);
        await(a, MerchantPaymentFragment.class);
    }

    @Test
    public void aWrongWalletPinShowsTheServersErrorAndPaysNothing() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = payMerchant("700", "9999");
        await(a, TransactionReviewFragmentV2.class);
        click(a, R.id.tranReviewActionBtn);

        // A failed payment ends on ResultFragmentOld, not ResultFragment.
        List<String> result = texts(await(a, ResultFragmentOld.class));
        assertTrue(result.toString(), result.contains("Failed"));
        assertTrue(result.toString(), result.contains("Incorrect PIN."));
        // The balance is unchanged, so nothing was debited for the rejected PIN.
        assertEquals(before, AppTestSupport.backend().ledger.balance());

        // "Try again" goes back to the review.
        click(a, R.id.resultFragmentBtn);
        await(a, TransactionReviewFragmentV2.class);
    }

    /** Home -> Search -> the merchant found for the name typed -> its payment screen, the amount typed, the PIN. */
    private static FragmentActivity payMerchant(String amount, String pin) {
        // tapFromHome returns the activity that the home toolbar's Search opens.
        Activity home = AppTestSupport.tapFromHome("Search");
        ((EditText) home.findViewById(R.id.searchEditText)).setText("java");
        click(home.findViewById(R.id.searchTextView));
        // Tapping the merchant's name in the results opens the transaction activity that hosts the
        // flow's fragments.
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapThrough(home, "Himalayan Java Coffee");
        ((TextView) await(a, MerchantPaymentFragment.class).getView().findViewById(R.id.merchantPayAmountEditText)).setText(amount);
        // Settling after setText lets any reaction to the typed amount run before Proceed is
        // tapped.
        AppTestSupport.settle();
        click(a, R.id.merchantPaymentUserInputProceedBtn);
        ((TextView) await(a, WalletPinFragmentNew.class).getView().findViewById(R.id.walletPinEditText)).setText(pin);
        AppTestSupport.settle();
        return a;
    }

    private static Fragment top(FragmentActivity a) {
        // The flow's screens are looked up in this one container; top is whatever it holds now, or
        // null if it is empty.
        return a.getSupportFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    private static Fragment await(FragmentActivity a, Class<? extends Fragment> type) {
        try {
            // If the wait runs out, settleUntil throws an AssertionError.
            AppTestSupport.settleUntil(() -> type.isInstance(top(a)) && top(a).getView() != null);
        } catch (AssertionError e) {
            // The timeout is rethrown with the class awaited and what is actually shown: its class
            // name and texts, or null for an empty container.
            Fragment f = top(a);
            throw new AssertionError("waited for " + type.getSimpleName() + "; shown: " + (f == null ? null
                    : f.getClass().getSimpleName() + " " + (f.getView() == null ? "" : AppTestSupport.texts(f.getView()))));
        }
        // top is read again here, since the check above ran inside the lambda.
        return top(a);
    }

    /** Taps a labelled button of the top screen. */
    private static void click(FragmentActivity a, int id) {
        click(top(a).getView().findViewById(id));
    }

    private static void click(View button) {
        // The test fails rather than tapping a button the user could not see or use.
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
        AppTestSupport.settle();
    }

    private static List<String> texts(Fragment f) {
        return AppTestSupport.texts(f.getView());
    }

    private static Ledger.Txn last() {
        List<Ledger.Txn> all = AppTestSupport.backend().ledger.list();
        // The last entry in list order is taken as the newest; on an empty ledger get(-1) throws.
        return all.get(all.size() - 1);
    }
}
