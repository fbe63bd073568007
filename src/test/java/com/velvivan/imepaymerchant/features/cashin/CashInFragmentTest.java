/*
 * Tests the Cash In listing's jobs through the app's screens. Each test opens a row from home,
 * fills in the number and the amount, and taps the fab to reach the PIN; assertPaid then confirms
 * the review and checks the result and receipt, the backend's last transaction and the ledger
 * balance. cashIn and assertPaid are kept apart so that a test can add its own steps between them,
 * such as saving a favourite. Each balance is read before the job starts, so the expected drop is
 * the amount alone.
 */
package com.velvivan.imepaymerchant.features.cashin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.DevicePdf;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashInFragmentTest {

    /** The home's Cash In button, then the listing's row of that name. */
    private static FragmentActivity open(String row) {
        // The cast holds only when the row opens a FragmentActivity; any other screen throws
        // ClassCastException here.
        return (FragmentActivity) AppTestSupport.tapFromHome("Cash In", row);
    }

    /**
     * Types the customer and the amount (or taps the suggested amount "Rs ...") on the cash-in screen of the listing's
     * row, then PIN and review.
     */
    private static FragmentActivity cashIn(String row, Class<? extends Fragment> screen, String number, String amount) {
        FragmentActivity a = open(row);
        WalletJobFlow.await(a, screen);
        WalletJobFlow.type(a, R.id.input_mobile_number, number);
        // A value starting with "Rs " is tapped by its text as a suggested amount, for example "Rs
        // 1000"; any other value, such as "750", is typed into the amount field.
        if (amount.startsWith("Rs ")) AppTestSupport.tapThrough(a, amount);
        else WalletJobFlow.type(a, R.id.input_amount, amount);
        // The fab only leads to the PIN; confirming the review is left to the caller.
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        return a;
    }

    /**
     * before must be read before the job starts, or the debit checked below would already be
     * included in it.
     */
    private static void assertPaid(FragmentActivity a, BigDecimal before, String type, String number, String amount) {
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.resultAndReceipt(a);
        // Commas are removed because the result shows grouped amounts: "1,250" becomes "1250" and
        // then matches.
        assertTrue(result, result.replace(",", "").contains(amount));
        assertTrue(result, result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(type, WalletJobFlow.lastTransaction().type);
        assertEquals(number, WalletJobFlow.lastTransaction().account);
        // The balance drops by exactly the amount, with no charge added; for example, 750 taken
        // from before.
        assertEquals(before.subtract(new BigDecimal(amount)), AppTestSupport.backend().ledger.balance());
    }

    @Test
    public void cashInPaysTheCustomerTypedAndLowersTheBalance() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = cashIn("Load Money To Wallet", CashInFragment.class, "9841234567", "750");
        assertPaid(a, before, "CASH", "9841234567", "750");
    }

    @Test
    public void merchantCashInPaysTheMerchantTypedTheSuggestedAmountPicked() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = cashIn("Merchant Cash In", MerchantCashInFragment.class, "9851234567", "Rs 1000");
        assertPaid(a, before, "MCAS", "9851234567", "1000");
    }

    /** The receipt's Download draws the receipt (its id and amount among what it holds) into a PDF and opens it. */
    @Test
    @Config(shadows = DevicePdf.class)
    public void receiptDownloadWritesThePdfAndOpensIt() throws Exception {
        // Granted before the job, so the Download button can write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity a = cashIn("Load Money To Wallet", CashInFragment.class, "9812345670", "1250");
        WalletJobFlow.confirmReview(a);
        WalletJobFlow.resultAndReceipt(a);
        // These are the texts inside the receipt's rootLayout, the view that gets drawn into the
        // PDF.
        List<String> drawn = AppTestSupport.texts(WalletJobFlow.current(a).getView().findViewById(R.id.rootLayout));
        // The receipt formats amounts as "Rs. 1,250", unlike the "Rs 1250" shown under recent.
        assertTrue(drawn.toString(), drawn.contains(WalletJobFlow.lastTransactionId()) && drawn.contains("Rs. 1,250"));

        WalletJobFlow.click(a, R.id.btn_download);
        // Tapping Download starts a view intent for the written file; that intent is the next
        // activity started.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is read back through the content resolver from the intent's address; it must
        // begin with the "%PDF-" header.
        byte[] pdf = a.getContentResolver().openInputStream(view.getData()).readAllBytes();
        assertTrue(new String(pdf, StandardCharsets.US_ASCII).startsWith("%PDF-"));
    }

    @Test
    public void aFavouriteCashInIsListedUnderRecentAndItsRepeatPaysItAgain() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = open("Load Money To Wallet");
        WalletJobFlow.await(a, CashInFragment.class);
        // Tapped before the form is filled, so the payment that follows is saved as a favourite.
        AppTestSupport.tapThrough(a, "Save favourite");
        WalletJobFlow.type(a, R.id.input_mobile_number, "9812345670");
        WalletJobFlow.type(a, R.id.input_amount, "1250");
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        assertPaid(a, before, "CASH", "9812345670", "1250");

        // Reopening the row shows the favourite's number and amount under recent, and its Repeat
        // fills the form again.
        a = open("Load Money To Wallet");
        List<String> recent = WalletJobFlow.screen(a, CashInFragment.class);
        assertTrue(recent.toString(), recent.contains("9812345670") && recent.contains("Rs 1250"));
        AppTestSupport.tapThrough(a, "Repeat");
        // Read again after the repeat fills the form, because the first payment has already
        // lowered the balance.
        before = AppTestSupport.backend().ledger.balance();
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        assertPaid(a, before, "CASH", "9812345670", "1250");
    }

    @Test
    public void anEmptyNumberOrAnAmountOutOfRangeGetsNoPinAndAWrongPinIsRefused() {
        FragmentActivity a = open("Load Money To Wallet");
        WalletJobFlow.await(a, CashInFragment.class);
        WalletJobFlow.type(a, R.id.input_amount, "750");
        // With no number typed, the fab stays hidden even though 750 is an accepted amount.
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
        WalletJobFlow.type(a, R.id.input_mobile_number, "9841234567");
        // Amounts of 50 and 40000 both fall outside the accepted range, so the fab stays hidden.
        WalletJobFlow.type(a, R.id.input_amount, "50");
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
        WalletJobFlow.type(a, R.id.input_amount, "40000");
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());

        BigDecimal before = AppTestSupport.backend().ledger.balance();
        WalletJobFlow.type(a, R.id.input_amount, "750");
        WalletJobFlow.click(a, R.id.fab);
        // "9999" is a wrong PIN; the review still goes through, but the result says the PIN is
        // incorrect and the balance does not change.
        WalletJobFlow.pin(a, "9999");
        WalletJobFlow.confirmReview(a);
        assertTrue(WalletJobFlow.screen(a, ResultFragmentOld.class).contains("Incorrect PIN."));
        assertEquals(before, AppTestSupport.backend().ledger.balance());
    }

    @Test
    public void paisaCardCashInPaysTheWalletOfTheCardTheReaderReads() {
        // The card-reader app is a device on the phone: installed, it answers the read with the card's id.
        ComponentName reader = new ComponentName("com.nearex.ime.xippos", "com.nearex.ime.xippos.Reader");
        // Registering the reader with a launcher filter makes the package manager report it as
        // installed, so the app can start it.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(reader);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(reader, launcher);

        BigDecimal before = AppTestSupport.backend().ledger.balance();
        // On a POS terminal the Cash In listing offers the card (NewMenuListingFragment, "cash_in_paisa_card").
        ShadowBuild.setManufacturer("WizarPOS");
        FragmentActivity a = open("IME Paisa Card");
        WalletJobFlow.await(a, CashInFragment.class);
        // The cash-in screen asks the reader for the card's id by starting it for a result, with
        // invokeMethod set to "CardID".
        Intent read = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("CardID", read.getStringExtra("invokeMethod"));
        // The reader's answer, a status code and the card id, is handed back as the system would
        // deliver an activity result.
        shadowOf(a).receiveResult(read, Activity.RESULT_OK, new Intent().putExtra("statusCode", "1000").putExtra("cardID", "04A1B2C3D4"));
        AppTestSupport.settle();
        String number = ((CustomOuterInput) a.findViewById(R.id.input_mobile_number)).getEditText().getText().toString();
        // The number field is filled as "977-984" followed by seven digits.
        assertTrue(number, number.matches("977-984\\d{7}"));

        WalletJobFlow.type(a, R.id.input_amount, "400");
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        // substring(4) removes "977-", so the account is compared with the 10-digit number, for
        // example "977-9841234567" becomes "9841234567".
        assertPaid(a, before, "CASH", number.substring(4), "400");
    }
}
