package com.velvivan.imepaymerchant.features;

import static com.velvivan.imepaymerchant.AppTestSupport.settleUntil;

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
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import java.util.List;

/** The user's steps on the screens of the insurance, institution and ticket jobs: typing, tapping, PIN, review. */
public final class PaymentSteps {

    private PaymentSteps() {
    }

    /** The screen on top of the transaction container. */
    public static Fragment top(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    /** The menu code's screen, reached from home by tapping the menu's names (AppTestSupport.menuPath). */
    public static Activity openMenu(String code) {
        return AppTestSupport.tapFromHome(AppTestSupport.menuPath(code));
    }

    /** Waits until the top screen is of the given class, and returns it. */
    public static <T extends Fragment> T await(Activity a, Class<T> type) {
        try {
            settleUntil(() -> type.isInstance(top(a)) && top(a).getView() != null);
        } catch (AssertionError e) {
            Fragment t = top(a);
            throw new AssertionError("no " + type.getSimpleName() + "; shown: " + t + " "
                    + (t == null || t.getView() == null ? "" : AppTestSupport.texts(t.getView()))
                    + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return type.cast(top(a));
    }

    /** A view of the top screen. */
    public static View view(Activity a, int id) {
        View v = top(a).getView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + top(a));
        return v;
    }

    /** Types into a field of the top screen (a plain EditText or the app's CustomOuterInput). */
    public static void type(Activity a, int id, String text) {
        View v = view(a, id);
        EditText e = v instanceof CustomOuterInput ? ((CustomOuterInput) v).getEditText() : (EditText) v;
        e.setText(text);
        AppTestSupport.settle();
    }

    /** The text of a field of the top screen (the EditText of a CustomOuterInput, or a TextView). */
    public static String text(Activity a, int id) {
        View v = view(a, id);
        return (v instanceof CustomOuterInput ? ((CustomOuterInput) v).getEditText() : (TextView) v).getText().toString();
    }

    /** Taps the view with the id inside the list row of the top screen that shows the text (a row's + or - button). */
    public static void tapInRow(Activity a, String rowText, int id) {
        settleUntil(() -> find(top(a).getView(), rowText) != null || scrollTo(top(a).getView(), rowText));
        View row = row(find(top(a).getView(), rowText));
        if (row == null) throw new AssertionError("no list row shows " + rowText);
        usable(row.findViewById(id), rowText).performClick();
        AppTestSupport.settle();
    }

    /** Taps, in the list row of the top screen that shows the text, the icon its visible label ("+") stands for. */
    public static void tapInRow(Activity a, String rowText, String label) {
        settleUntil(() -> find(top(a).getView(), rowText) != null || scrollTo(top(a).getView(), rowText));
        View shown = find(row(find(top(a).getView(), rowText)), label);
        if (shown == null) throw new AssertionError("no list row shows " + rowText + " and " + label);
        tapInRow(a, rowText, shown.getLabelFor());
    }

    /** Taps the row of the dialog (a bottom sheet of options) shown over the screen that shows the text. */
    public static void pickInDialog(String text) {
        settleUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        tapOn(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text), text);
    }

    /** Accepts the date the date picker dialog the app shows offers (its OK). */
    public static void acceptDate() {
        settleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppTestSupport.settle();
    }

    /** Taps a picker field (the EditText of a CustomOuterInput), which opens its list. */
    public static void tapField(Activity a, int id) {
        usable(((CustomOuterInput) view(a, id)).getEditText(), a.getResources().getResourceEntryName(id)).performClick();
        AppTestSupport.settle();
    }

    /** Touches a picker field that opens its list on touch. */
    public static void touchField(Activity a, int id) {
        View e = usable(((CustomOuterInput) view(a, id)).getEditText(), a.getResources().getResourceEntryName(id));
        e.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.settle();
    }

    /** Taps the view with that id, as a user can only when it shows and is enabled. */
    public static void tap(Activity a, int id) {
        View v = usable(view(a, id), a.getResources().getResourceEntryName(id));
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton)) throw new AssertionError("nothing happened on tapping " + a.getResources().getResourceEntryName(id));
        AppTestSupport.settle();
    }

    /** Taps the row (or button) of the top screen that shows the text: the first of its views that listens. */
    public static void pick(Activity a, String text) {
        try {
            settleUntil(() -> top(a) != null && top(a).getView() != null
                    && (find(top(a).getView(), text) != null || scrollTo(top(a).getView(), text)));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " on " + top(a) + ": " + AppTestSupport.texts(top(a).getView())
                    + " lists: " + lists(top(a).getView()));
        }
        tapOn(find(top(a).getView(), text), text);
    }

    /**
     * Taps the first view around the text that listens; else, for a list row whose tap area (its "root" view) lies
     * beside the text, the row's view that listens.
     */
    private static void tapOn(View found, String text) {
        View v = found;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) v = row(found) == null ? null : listening(row(found));
        if (v == null) throw new AssertionError("nothing to tap on " + text);
        usable(v, text).performClick();
        AppTestSupport.settle();
    }

    /** The view, which a user can tap only when it shows and is enabled. */
    private static View usable(View v, String what) {
        if (!v.isShown() || !v.isEnabled()) throw new AssertionError(what + " is hidden or disabled");
        return v;
    }

    /** The list row (the child of a RecyclerView) that holds the view. */
    private static View row(View v) {
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Scrolls the lists of the screen row by row (as the user would) until a row shows the text. */
    private static boolean scrollTo(View v, String text) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            int n = r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                r.scrollToPosition(i);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                if (find(r, text) != null) return true;
            }
            return false;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (scrollTo(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String lists(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            return "[rv " + (r.getAdapter() == null ? "no adapter" : r.getAdapter().getItemCount()) + " items, "
                    + r.getChildCount() + " children, " + r.getWidth() + "x" + r.getHeight() + "]";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(lists(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * The agent signed in as a returning agent, on a device that is online, with the stand-in's menu in the app's
     * menu table as the splash's menu fetch stores it (AgentMenuCreator: one SubMenuItem per menu row).
     */
    public static void signedIn() {
        AppTestSupport.signedInHome();
        // A wallet that holds enough for the payments the tests make (the stand-in's ledger is shared by all of them).
        java.math.BigDecimal low = new java.math.BigDecimal("30000");
        com.velvivan.imepaymerchant.standin.Ledger ledger = AppTestSupport.backend().ledger;
        if (ledger.balance().compareTo(low) < 0) ledger.load(low);
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database.AgentMenuDao dao =
                com.velvivan.imepaymerchant.views.utils.MyRoomDatabase.getDBInstance(c).getAgentMenuDao();
        for (java.util.Map.Entry<String, String[]> e : AppTestSupport.backend().menu.entrySet()) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("MainMenuId", e.getValue()[0]);
            row.addProperty("SubMenuName", e.getValue()[1]);
            row.addProperty("SubMenuId", e.getKey());
            if (dao.getIfSubMenuExists(e.getKey()) == 0) {
                dao.insertAll(new com.google.gson.Gson().fromJson(row, com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem.class));
            }
        }
        // The active network has internet (Robolectric's default capabilities do not say so).
        AppTestSupport.online();
    }

    private static View listening(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = listening(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The wallet PIN typed where the app asks for it: its PIN screen, or its PIN dialog (then OK). */
    public static void pin(Activity a) {
        pin(a, Ledger.PIN);
    }

    public static void pin(Activity a, String pin) {
        settleUntil(() -> top(a) instanceof WalletPinFragmentNew && top(a).getView() != null || pinDialog() != null);
        android.app.Dialog d = pinDialog();
        if (d != null) {
            ((TextView) d.findViewById(R.id.pinPromptEditText)).setText(pin);
            d.findViewById(R.id.pinPromptDialogPositiveBtn).performClick();
        } else {
            ((TextView) view(a, R.id.walletPinEditText)).setText(pin);
        }
        AppTestSupport.settle();
    }

    private static android.app.Dialog pinDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.pinPromptEditText) != null ? d : null;
    }

    /** Accepts the review screen (its proceed button: fab_proceed on the newer review, tranReviewActionBtn on the older). */
    public static void confirmReview(Activity a) {
        try {
            settleUntil(() -> top(a) != null && top(a).getView() != null && (top(a).getView().findViewById(R.id.fab_proceed) != null
                    || top(a).getView().findViewById(R.id.tranReviewActionBtn) != null));
        } catch (AssertionError e) {
            throw new AssertionError("no review; shown: " + top(a) + " " + everythingShown(a) + " last request: " + lastRequest());
        }
        tap(a, top(a).getView().findViewById(R.id.fab_proceed) != null ? R.id.fab_proceed : R.id.tranReviewActionBtn);
    }

    /**
     * The result screen's texts, then those of the receipt its "See Receipt" opens (the transaction id is there):
     * all of them in one list.
     */
    public static List<String> receipt(Activity a) {
        List<String> shown = new java.util.ArrayList<>(textsOf(a,
                com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment.class));
        tap(a, R.id.tv_see_receipt);
        shown.addAll(textsOf(a, com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment.class));
        return shown;
    }

    /**
     * Taps the form's button, types the wallet PIN and accepts the review; checks that the wallet paid the amount,
     * for the account, and that the receipt shows the stand-in's transaction id. Returns the receipt's texts.
     */
    public static List<String> payChecked(Activity a, int button, String amount, String account) {
        Ledger ledger = AppTestSupport.backend().ledger;
        java.math.BigDecimal before = ledger.balance();
        tap(a, button);
        pin(a);
        confirmReview(a);
        List<String> receipt = receipt(a);
        org.junit.Assert.assertEquals(before.subtract(new java.math.BigDecimal(amount)), ledger.balance());
        String txn = ledger.list().get(ledger.list().size() - 1).id;
        org.junit.Assert.assertEquals(account, ledger.get(txn).account);
        org.junit.Assert.assertTrue(receipt.toString(), receipt.toString().contains(txn));
        return receipt;
    }

    private static String lastRequest() {
        List<com.velvivan.imepaymerchant.standin.BackendStandIn.Request> r = AppTestSupport.backend().received();
        if (r.isEmpty()) return "none";
        com.velvivan.imepaymerchant.standin.BackendStandIn.Request q = r.get(r.size() - 1);
        return q.path + " " + q.body;
    }

    /** Everything the user sees: the screen's texts, those of a dialog shown over it, and the last toast. */
    public static String everythingShown(Activity a) {
        StringBuilder b = new StringBuilder(String.join(" | ", AppTestSupport.texts(a.getWindow().getDecorView())));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            b.append(" | ").append(String.join(" | ", AppTestSupport.texts(d.getWindow().getDecorView())));
        }
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) b.append(" | ").append(toast);
        return b.toString();
    }

    /** An amount as the result screen shows it: whole rupees with thousands separators ("2,378"). */
    public static String shown(String amount) {
        return new java.text.DecimalFormat("#,##0").format(new java.math.BigDecimal(amount).longValue());
    }

    /** The visible texts of the top screen once it is of the given class. */
    public static List<String> textsOf(Activity a, Class<? extends Fragment> type) {
        return AppTestSupport.texts(await(a, type).getView());
    }
}
