package com.velvivan.imepaymerchant.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.hosts.PhoneContacts;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.List;

/** The bill and top-up tests' shared steps: a menu code's screen opened as the app opens it, input, PIN, result. */
public final class BillsFlow {

    private BillsFlow() {
    }

    /** The agent's stored login (as AppTestSupport.signedInHome leaves it) and the stand-in. */
    public static void signedIn() {
        AppTestSupport.backend();
        IMEPAYApplication.getStorage().edit().putString("user_mobile_number", Ledger.AGENT_MSISDN)
                .putBoolean("PREF_HAS_MENU_BEEN_FETCHED", true).apply();
        EncryptionManager.getInstance().savePassword(RuntimeEnvironment.getApplication(), Ledger.AGENT_PASSWORD);
        // An online device: the active network has internet (Robolectric's default capabilities do not say so).
        AppTestSupport.online();
    }

    /** The menu code's screen, reached from home by tapping the menu's names (AppTestSupport.menuPath). */
    public static FragmentActivity open(String code) {
        signedIn();
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome(AppTestSupport.menuPath(code));
        AppTestSupport.settle();
        return a;
    }

    public static BigDecimal balance() {
        return AppTestSupport.backend().ledger.balance();
    }

    /** The newest transaction the stand-in opened. */
    public static Ledger.Txn lastTxn() {
        List<Ledger.Txn> l = AppTestSupport.backend().ledger.list();
        return l.get(l.size() - 1);
    }

    public static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    /** Types into an EditText, or the EditText of a CustomOuterInput, with that id on the current screen. */
    public static void type(Activity a, int id, String text) {
        View v = view(a, id);
        if (v instanceof CustomOuterInput) v = ((CustomOuterInput) v).getEditText();
        if (v instanceof com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput) {
            v = ((com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput) v).getEditText();
        }
        ((EditText) v).setText(text);
        AppTestSupport.settle();
    }

    /** Taps the view with that id, as a user can only when it shows and is enabled. */
    public static void click(Activity a, int id) {
        View v = view(a, id);
        if (!v.isShown() || !v.isEnabled()) throw new AssertionError(a.getResources().getResourceEntryName(id) + " is hidden or disabled: " + joined(a));
        v.performClick();
        AppTestSupport.settle();
    }

    /** The view with that id on the screen on top (else anywhere in the Activity). */
    public static View view(Activity a, int id) {
        Fragment f = a instanceof FragmentActivity ? current((FragmentActivity) a) : null;
        View v = f != null && f.getView() != null ? f.getView().findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    /** Enters the wallet PIN on the PIN screen the job asked for. */
    public static void pin(FragmentActivity a, String pin) {
        AppTestSupport.settleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("PinFrag") != null
                && a.findViewById(R.id.walletPinEditText) != null);
        ((TextView) a.findViewById(R.id.walletPinEditText)).setText(pin);
        AppTestSupport.settle();
    }

    /** Waits until a screen of the given class is on top of the container. */
    public static <T extends Fragment> T waitFor(FragmentActivity a, Class<T> c) {
        try {
            AppTestSupport.settleUntil(() -> c.isInstance(current(a)) && current(a).getView() != null);
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + c.getSimpleName() + ", shown: " + current(a) + " " + joined(a)
                    + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + " last request: " + lastRequest());
        }
        return c.cast(current(a));
    }

    private static String lastRequest() {
        List<com.velvivan.imepaymerchant.standin.BackendStandIn.Request> r = AppTestSupport.backend().received();
        if (r.isEmpty()) return "none";
        com.velvivan.imepaymerchant.standin.BackendStandIn.Request q = r.get(r.size() - 1);
        return q.path + " " + q.body + " " + q.form;
    }

    /** The wallet PIN, the review screen confirmed (where the job shows one), and the result screen. */
    public static Fragment payWithPin(FragmentActivity a) {
        pin(a, Ledger.PIN);
        waitFor(a, Fragment.class, "TransactionReviewFragmentV3", "TransactionReviewFragmentV2", "GenericTransactionCompleteFragment",
                "TransactionCompleteFragmentV2", "ResultFragment", "ResultFragmentOld");
        String shown = current(a).getClass().getSimpleName();
        if (shown.startsWith("TransactionReview")) click(a, R.id.fab_proceed);
        return waitForResult(a);
    }

    /** payWithPin, then the stand-in's last payment: confirmed, for the account, and taken from the balance held before. */
    public static Ledger.Txn paid(FragmentActivity a, String account, BigDecimal before) {
        payWithPin(a);
        return booked(account, before);
    }

    /** The wallet PIN, the review (TransactionReviewFragmentV3) confirmed, the generic result; then checked as paid checks it. */
    public static Ledger.Txn paidAfterReview(FragmentActivity a, String account, BigDecimal before) {
        pin(a, Ledger.PIN);
        waitFor(a, com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3.class);
        click(a, R.id.fab_proceed);
        waitFor(a, com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment.class);
        return booked(account, before);
    }

    private static Ledger.Txn booked(String account, BigDecimal before) {
        Ledger.Txn t = lastTxn();
        org.junit.Assert.assertEquals(account, t.account);
        org.junit.Assert.assertTrue(t.confirmed);
        org.junit.Assert.assertEquals(before.subtract(t.amount), balance());
        return t;
    }

    /** Picks the row with that title in the option sheet (OptionBottomSheetFragment) the screen shows. */
    public static void pickOption(FragmentActivity a, String title) {
        Fragment[] sheet = new Fragment[1];
        AppTestSupport.settleUntil(() -> (sheet[0] = find(a.getSupportFragmentManager().getFragments(),
                com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment.class)) != null && sheet[0].getView() != null);
        androidx.recyclerview.widget.RecyclerView rv = sheet[0].getView().findViewById(R.id.rv_generic_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (AppTestSupport.texts(row).contains(title) && row.findViewById(R.id.container).isEnabled()) {
                row.findViewById(R.id.container).performClick();
                AppTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no option " + title + " in " + AppTestSupport.texts(rv));
    }

    private static Fragment find(List<Fragment> fragments, Class<?> c) {
        for (Fragment f : fragments) {
            if (c.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), c);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The names a listing shows, row by row (each row scrolled to and laid out). */
    public static List<String> listing(FragmentActivity a, int listId) {
        List<String> names = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) view(a, listId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.add(String.join(" ", AppTestSupport.texts(row(rv, i))));
        return names;
    }

    private static View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row showing that name in a listing's RecyclerView and returns the Activity the app starts for it. */
    public static FragmentActivity pickFromListing(FragmentActivity a, int listId, String name) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) view(a, listId);
        int position = listing(a, listId).indexOf(name);
        if (position < 0) throw new AssertionError("no row " + name + " in " + listing(a, listId));
        View row = row(rv, position);
        View container = row.findViewById(R.id.container);
        (container != null ? container : row).performClick();
        FragmentActivity next = (FragmentActivity) AppTestSupport.next(a);
        AppTestSupport.settle();
        return next;
    }

    /** Touches a picker field that opens the search list (GenericSearchListFragment) and taps the row showing that text. */
    public static void pickFromSearch(FragmentActivity a, int field, String text) {
        View f = view(a, field);
        if (f instanceof CustomOuterInput) f = ((CustomOuterInput) f).getEditText();
        f.dispatchTouchEvent(android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(),
                android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        pickFromSearchList(a, text);
    }

    /** Taps the row showing that text in the search list (GenericSearchListFragment) shown or about to be. */
    public static void pickFromSearchList(FragmentActivity a, String text) {
        waitFor(a, com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment.class);
        List<String> rows = listing(a, R.id.allCountriesRv);
        int position = -1;
        for (int i = 0; i < rows.size() && position < 0; i++) if (rows.get(i).contains(text)) position = i;
        if (position < 0) throw new AssertionError("no " + text + " in " + rows);
        View row = row((androidx.recyclerview.widget.RecyclerView) view(a, R.id.allCountriesRv), position).findViewById(R.id.root);
        if (!row.isEnabled()) throw new AssertionError(text + " is not enabled");
        row.performClick();
        AppTestSupport.settle();
    }

    /** The phone has an SMS app the app may use, and no network. */
    public static void offlineWithSmsApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ComponentName messages = new ComponentName("com.android.messaging", "com.android.messaging.ui.ConversationActivity");
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addDataScheme("smsto");
        smsto.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messages);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messages, smsto);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * As offlineWithSmsApp, and nothing answers where the backend was: a request already under way loses its
     * connection. AppTestSupport.backend() points the app back at the stand-in.
     */
    public static void networkLost() throws IOException {
        offlineWithSmsApp();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(APIClient.BASE_URL_PROPERTY, "http://localhost:" + closed.getLocalPort() + "/");
        }
    }

    /** The "No Network" result's button opens the SMS app to 37273 with "IME <hex>": the payment text that SMS carries. */
    public static String smsOffered(FragmentActivity a) throws Exception {
        waitFor(a, ResultFragment.class);
        assertTrue(joined(a), texts(a).contains("No Network"));
        click(a, R.id.resultFragmentBtn);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto: 37273", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.matches("IME [0-9a-f]+"));
        return new String(SMSPayloadEncrypter.getInstance().decrypt(body.substring(4))).trim();
    }

    /** The phone's contacts (the stand-in provider a contact pick reads), with reading them allowed. */
    public static PhoneContacts contacts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** Touches the contact icon at the end of the field (a CustomOuterInput) with that id and picks that contact in the contacts app it opens. */
    public static void pickContact(FragmentActivity a, int id, Uri contact) {
        EditText f = ((CustomOuterInput) view(a, id)).getEditText();
        touch(a, f, f.getWidth() - f.getPaddingEnd() - f.getCompoundDrawables()[2].getBounds().width() / 2f);
        Intent pick = shadowOf(a).getNextStartedActivity();
        if (pick == null || !Intent.ACTION_PICK.equals(pick.getAction())) throw new AssertionError("no contact pick: " + pick);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        AppTestSupport.settle();
    }

    /** A finger put down and lifted x pixels from the view's left edge, halfway down it. */
    public static void touch(Activity a, View v, float x) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + v.getHeight() / 2f, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, at[0] + x, at[1] + v.getHeight() / 2f, 0));
        AppTestSupport.settle();
    }

    /** Opens a Spinner's drop-down, as a touch does, and taps its row showing that text. */
    public static void pickFromSpinner(Activity a, int id, String text) {
        android.widget.Spinner spinner = (android.widget.Spinner) view(a, id);
        if (!spinner.isShown() || !spinner.isEnabled()) throw new AssertionError("the spinner is hidden or disabled");
        spinner.performClick();
        // The drop-down the touch shows (the platform's or AppCompat's list popup, both with these two methods).
        Object dropDown = org.robolectric.util.ReflectionHelpers.getField(spinner, "mPopup");
        AppTestSupport.settleUntil(() -> org.robolectric.util.ReflectionHelpers.<Boolean>callInstanceMethod(dropDown, "isShowing"));
        android.widget.ListView list = org.robolectric.util.ReflectionHelpers.callInstanceMethod(dropDown, "getListView");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppTestSupport.texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                AppTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the drop-down");
    }

    /** Waits for the result screen a payment ends on (the generic one or the V2 one). */
    public static Fragment waitForResult(FragmentActivity a) {
        return waitFor(a, Fragment.class, "GenericTransactionCompleteFragment", "TransactionCompleteFragmentV2", "ResultFragment", "ResultFragmentOld");
    }

    private static <T extends Fragment> T waitFor(FragmentActivity a, Class<T> c, String... names) {
        try {
            AppTestSupport.settleUntil(() -> current(a) != null && current(a).getView() != null
                    && java.util.Arrays.asList(names).contains(current(a).getClass().getSimpleName()));
        } catch (AssertionError e) {
            throw new AssertionError("waiting for a result, shown: " + current(a) + " " + joined(a)
                    + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + " last request: " + lastRequest());
        }
        return c.cast(current(a));
    }

    public static List<String> texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    public static String joined(Activity a) {
        return String.join(" | ", texts(a));
    }

    public static void shownToast(String part) {
        String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (t == null || !t.contains(part)) throw new AssertionError("toast: " + t);
    }
}
