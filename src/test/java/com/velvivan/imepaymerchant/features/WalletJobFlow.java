package com.velvivan.imepaymerchant.features;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The wallet and remittance jobs' common path: a menu code opened as the home screen opens it (IconMapper's layout
 * in TransactionWithLaterPinRequestActivity), input typed into the real views, the wallet PIN, the review, the result.
 */
public final class WalletJobFlow {

    private WalletJobFlow() {
    }

    /**
     * A returning agent on a phone that is online: the splash fetches the menu from the stand-in and stores the lists
     * it keeps (the linked bank accounts among them).
     */
    public static void menuFetched() {
        AppTestSupport.backend();
        online();
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        IMEPAYApplication.getStorage().edit().remove("approvedBankListWithUserDetail").apply();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestSupport.settleUntil(() -> IMEPAYApplication.getStorage().contains("approvedBankListWithUserDetail"));
    }

    private static void signedIn() {
        IMEPAYApplication.getStorage().edit()
                .putString("user_mobile_number", Ledger.AGENT_MSISDN)
                .putBoolean("PREF_HAS_MENU_BEEN_FETCHED", true)
                .apply();
        EncryptionManager.getInstance().savePassword(RuntimeEnvironment.getApplication(), Ledger.AGENT_PASSWORD);
    }

    /** The phone is online (Robolectric's network has no internet capability by default). */
    private static void online() {
        AppTestSupport.online();
    }

    /** The agent signed in as the login leaves it, then the menu code's screen reached from home by its names. */
    public static FragmentActivity open(String menuCode) {
        signedIn();
        online();
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome(AppTestSupport.menuPath(menuCode));
        AppTestSupport.settle();
        return a;
    }

    /** A screen another screen opens by its layout (showFragmentInActivityOnly(layout, title, null)). */
    public static FragmentActivity openLayout(int layoutId, String title) {
        Bundle extras = new Bundle();
        extras.putInt("fragmentId", layoutId);
        extras.putString("fragmentTitle", title);
        return open(null, extras);
    }

    /** A menu code with the extras its listing screen adds (NewMenuListingFragment: payType, operationType). */
    public static FragmentActivity open(String menuCode, Bundle extras) {
        BackendStandIn s = AppTestSupport.backend();
        signedIn();
        online();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionWithLaterPinRequestActivity.class);
        intent.putExtras(extras);
        if (menuCode != null) {
            String name = s.menu.get(menuCode)[1];
            intent.putExtra("menuCode", menuCode);
            intent.putExtra("menuName", name);
            intent.putExtra("fragmentId", IconMapper.getFragmentLayoutIdFromIconCode(menuCode));
            intent.putExtra("fragmentTitle", name);
        }
        FragmentActivity a = (FragmentActivity) AppTestSupport.launch(intent);
        AppTestSupport.settle();
        return a;
    }

    public static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    /** Waits until the screen shown is of the given class. */
    public static <T extends Fragment> T await(FragmentActivity a, Class<T> type) {
        try {
            AppTestSupport.settleUntil(() -> type.isInstance(current(a)) && current(a).getView() != null);
        } catch (AssertionError e) {
            Fragment f = current(a);
            throw new AssertionError("waited for " + type.getSimpleName() + "; shown: "
                    + (f == null ? null : f.getClass().getSimpleName() + " " + AppTestSupport.texts(f.getView()))
                    + "; toast: " + toast());
        }
        return type.cast(current(a));
    }

    /** Types into the field with that id on the screen shown (the edit text of a CustomOuterInput). */
    public static void type(FragmentActivity a, int id, String text) {
        View v = current(a).getView().findViewById(id);
        TextView field = v instanceof CustomOuterInput ? ((CustomOuterInput) v).getEditText()
                : v instanceof CustomMaterialInput ? ((CustomMaterialInput) v).getEditText() : (TextView) v;
        field.setText(text);
        AppTestSupport.settle();
    }

    /** Taps the field of a CustomOuterInput (one that opens a picker). */
    public static void clickField(FragmentActivity a, int id) {
        ((CustomOuterInput) current(a).getView().findViewById(id)).getEditText().performClick();
        AppTestSupport.settle();
    }

    public static void click(FragmentActivity a, int id) {
        current(a).getView().findViewById(id).performClick();
        AppTestSupport.settle();
    }

    /** Taps a row of a list on the screen shown (the list laid out first, as the screen would be). */
    public static void clickRow(FragmentActivity a, int listId, int position) {
        clickRow(a, listId, position, View.NO_ID);
    }

    /** Taps the view of that id (the row itself when View.NO_ID) in a row of a list on the screen shown. */
    public static void clickRow(FragmentActivity a, int listId, int position, int partId) {
        AppTestSupport.settleUntil(() -> current(a).getView().findViewById(listId) != null
                && ((RecyclerView) current(a).getView().findViewById(listId)).getAdapter() != null
                && ((RecyclerView) current(a).getView().findViewById(listId)).getAdapter().getItemCount() > position);
        RecyclerView rv = current(a).getView().findViewById(listId);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (partId == View.NO_ID ? row : row.findViewById(partId)).performClick();
        AppTestSupport.settle();
    }

    /** Picks the row of the search list shown (GenericSearchListFragment) that the search text leaves first. */
    public static void pick(FragmentActivity a, String search) {
        awaitView(a, R.id.allCountriesRv);
        type(a, R.id.et_search_country, search);
        RecyclerView rv = current(a).getView().findViewById(R.id.allCountriesRv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        AppTestSupport.settle();
    }

    /** The wallet PIN typed into the PIN screen shown. */
    public static void pin(FragmentActivity a) {
        pin(a, Ledger.PIN);
    }

    public static void pin(FragmentActivity a, String pin) {
        awaitView(a, R.id.walletPinEditText);
        ((TextView) current(a).getView().findViewById(R.id.walletPinEditText)).setText(pin);
        AppTestSupport.settle();
    }

    /** Waits until the screen shown holds a view of that id; on a timeout, says what is shown instead. */
    public static void awaitView(FragmentActivity a, int id) {
        try {
            AppTestSupport.settleUntil(() -> current(a) != null && current(a).getView() != null
                    && current(a).getView().findViewById(id) != null);
        } catch (AssertionError e) {
            Fragment f = current(a);
            throw new AssertionError("waited for " + a.getResources().getResourceEntryName(id) + "; shown: "
                    + (f == null ? null : f.getClass().getSimpleName() + " " + AppTestSupport.texts(f.getView()))
                    + "; toast: " + toast());
        }
    }

    /** Confirms the review screen shown. */
    public static void confirmReview(FragmentActivity a) {
        try {
            AppTestSupport.settleUntil(() -> current(a) instanceof TransactionReviewFragmentV3
                    || current(a) instanceof TransactionReviewFragmentV2);
        } catch (AssertionError e) {
            awaitView(a, R.id.fab_proceed);
        }
        current(a).getView().findViewById(current(a) instanceof TransactionReviewFragmentV2
                ? R.id.tranReviewActionBtn : R.id.fab_proceed).performClick();
        AppTestSupport.settle();
    }

    /** The texts of the screen shown once the given kind of screen is up. */
    public static List<String> screen(FragmentActivity a, Class<? extends Fragment> type) {
        await(a, type);
        return AppTestSupport.texts(current(a).getView());
    }

    /** The result screen's texts, then those of the receipt it opens (where the transaction id and account show). */
    public static String resultAndReceipt(FragmentActivity a) {
        List<String> texts = screen(a, GenericTransactionCompleteFragment.class);
        click(a, R.id.tv_see_receipt);
        texts.addAll(screen(a, GenericReceiptFragment.class));
        return texts.toString();
    }

    /** The control number (IME and eight digits) the screen shown holds. */
    public static String controlNumberShown(FragmentActivity a) {
        Matcher m = Pattern.compile("IME\\d{8}").matcher(AppTestSupport.texts(a.getWindow().getDecorView()).toString());
        if (!m.find()) throw new AssertionError("no control number on " + AppTestSupport.texts(a.getWindow().getDecorView()));
        return m.group();
    }

    /** The stand-in's newest transaction. */
    public static Ledger.Txn lastTransaction() {
        List<Ledger.Txn> list = AppTestSupport.backend().ledger.list();
        return list.get(list.size() - 1);
    }

    public static String lastTransactionId() {
        return lastTransaction().id;
    }

    /** Taps the view of that id in the dialog shown last. */
    public static void clickInDialog(int id) {
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppTestSupport.settle();
    }

    /** The texts of the dialog shown last (the app's failure pop-up), once one is shown. */
    public static String popup() {
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    public static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

}
