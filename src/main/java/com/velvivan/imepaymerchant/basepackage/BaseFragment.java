/*
 * Shared base for fragments: it reads the signed-in user's mobile number, account code and wallet
 * type from the app-wide SharedPreferences fetched in onCreate, so those getters and checkVersion
 * only work after onCreate. It keeps a single progress dialog and shows or hides the soft
 * keyboard, swallowing failures into log lines. setUpStaticValuesFromGetMobileMenu stores the menu
 * response in preferences, including the "versionCode" that checkVersion later compares with this
 * build to open either the update screen or the dashboard. The remaining helpers launch
 * TransactionWithLaterPinRequestActivity with a fragment id and title as extras.
 */
package com.velvivan.imepaymerchant.basepackage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvivan.imepaymerchant.BuildConfig;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.activity.UpdateAppActivity;
import com.velvivan.imepaymerchant.views.components.dialog.IMEProgressDialog;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.NotificationSubscriber;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    /**
     * Stays null until onCreate; every getter here dereferences it, so calling one earlier throws
     * NullPointerException.
     */
    private SharedPreferences sharedPreferences = null;
    /**
     * The one dialog showProgressBar manages; each show replaces it with a new instance.
     */
    private IMEProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = IMEPAYApplication.getStorage();
    }

    /**
     * Builds an HTTP Basic Authorization value by joining the stored mobile number and the
     * EncryptionManager password with a colon and Base64-encoding the result through Utils; a
     * missing number leaves the user part empty.
     */
    protected String getAppHeaderCredentials() {
        return "Basic " + Utils.getConvertedStringBase64(sharedPreferences.getString("user_mobile_number", "")
                + ":" + EncryptionManager.getInstance().getPassword());
    }

    protected String getUserMSISDN() {
        return sharedPreferences.getString("user_mobile_number", "");
    }

    protected String getAccountCode() {
        return sharedPreferences.getString("Accountcode", "");
    }

    protected String getUserWalletType() {
        return sharedPreferences.getString("userWalletType", "");
    }

    public void showProgressBar(boolean isToShow, String message) {
        try {
            if (isToShow) {
                // Dismissing the previous dialog first keeps at most one on screen, and state-loss
                // dismissal avoids an exception once the host's state is saved.
                if (dialog != null) dialog.dismissAllowingStateLoss();
                dialog = new IMEProgressDialog();
                dialog.setMessage(message);
                FragmentManager fragmentManager = getFragmentManager();
                // A detached fragment has no manager, so the dialog is created but never shown.
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "IMEProgressBar");
                }
            } else {
                if (dialog != null) dialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.d("ProgressDialgo", "Error getting fragment manager while showing progress bar");
        }
    }

    public void showPopUpMessage(String message) {
        Utils.showErrorToast(getActivity(), message);
    }

    public void hideKeyboard() {
        try {
            FragmentActivity activity = getActivity();
            // A detached fragment or missing view becomes a NullPointerException that the catch
            // below logs, which makes the call a no-op.
            Objects.requireNonNull(activity);
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getView();
            Objects.requireNonNull(view);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            Log.d("IMEEXCEPTION", "Keyboard hide");
        } catch (NullPointerException ex) {
            Log.d("IMEEXCEPTION", "Null pointer while hiding keyboard");
        }
    }


    public void showKeyboard(View view) {
        try {
            // Uses the application context, so no attached activity is needed; a null view still
            // throws at requestFocus and is caught below.
            InputMethodManager imm = (InputMethodManager) IMEPAYApplication.getContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            view.requestFocus();
            if (imm != null)
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            Log.d("IMEEXCEPTION", "Keyboard shown");
        } catch (NullPointerException ex) {
            Log.d("IMEEXCEPTION", "Null pointer while showing keyboard");
        }
    }

    /**
     * Before the denomination loop, a missing key or bad CheckUpdate throws before anything is
     * applied, so stored values stay unchanged. From clearDenosCacheIfAny on, each apply commits
     * all edits queued so far, so a later failure leaves the earlier values saved.
     */
    public void setUpStaticValuesFromGetMobileMenu(JSONObject mainJsonResponse) throws JSONException {
        SharedPreferences.Editor editor = IMEPAYApplication.getStorage().edit();
        JSONObject banksWithUserDetailObject = new JSONObject();
        // Wraps the array under a key so the stored string is a JSON object rather than a bare
        // array; its length is stored separately as the count.
        banksWithUserDetailObject.put("ApprovedBankListWithUserDetail", mainJsonResponse.getJSONArray("BankLinkedList"));
        int linkedBankCount = mainJsonResponse.getJSONArray("BankLinkedList").length();

        editor.putString("approvedBankListWithUserDetail", banksWithUserDetailObject.toString());
        editor.putInt("linkedBankListCount", linkedBankCount);

        JSONObject userData = mainJsonResponse.getJSONObject("UserInfo");
        String userFullName = userData.getString("UserFullName");
        String userType = userData.getString("UserType");
        String accCode = userData.getString("AccCode");
        String checkUpdate = userData.getString("CheckUpdate");
        String walletType = userData.getString("WalletType");
        String userEmail = userData.getString("Email");

        JSONArray neaOfces = mainJsonResponse.getJSONArray("NeaOffice");
        JSONObject neaOffcesObject = new JSONObject();
        neaOffcesObject.put("NeaOffices", neaOfces);
        editor.putString("neaOfficeCode", neaOffcesObject.toString());

        JSONArray khanePaniOffices = mainJsonResponse.getJSONArray("KhanePaniOffice");
        JSONObject khanepaniOfficesObject = new JSONObject();
        khanepaniOfficesObject.put("KhanepaniOffices", khanePaniOffices);
        editor.putString("khanepaniOfficeCode", khanepaniOfficesObject.toString());

        editor.putString("userFullName", userFullName);
        editor.putString("userType", userType);
        editor.putString("accCode", accCode);
        editor.putString("userEmail", userEmail);

        // CheckUpdate is split on '|': part 0 must parse as an int and part 2 is compared to
        // "true". For example, "42|a|true" stores versionCode 42 and criticalUpdate true. Fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part 0 throws
        // NumberFormatException.
        String[] checkUpdateSplitedStrings = checkUpdate.split("\\|");
        String newAppVersion = checkUpdateSplitedStrings[0];
        boolean isForceUpdate = checkUpdateSplitedStrings[2].equals("true");

        editor.putInt("versionCode", Integer.parseInt(newAppVersion));
        editor.putBoolean("criticalUpdate", isForceUpdate);

        editor.putString("userWalletType", walletType);
        JSONArray topUpDenos = mainJsonResponse.getJSONArray("TopupDenos");
        clearDenosCacheIfAny(editor);
        for (int x = 0; x < topUpDenos.length(); x++) {

            JSONObject denoObject = topUpDenos.getJSONObject(x);
            String denos = null;
            JSONObject denoListObject = new JSONObject();

            // denos stays null when DenoAmounts is missing or empty; SharedPreferences treats
            // putString with null as removing the key, so that product ends up with no stored
            // list.
            if (null != denoObject.optJSONArray("DenoAmounts") &&
                    denoObject.getJSONArray("DenoAmounts").length() > 0) {
                denoListObject.put("denoList", denoObject.getJSONArray("DenoAmounts"));
                denos = denoListObject.toString();
            }

            String denoString = denoObject.getString("Product");
            // Products not matched here are skipped. Each apply commits everything queued on the
            // shared editor, not only this entry.
            switch (denoString) {
                case "Prepaid":
                    editor.putString("ntcPrePaidDenos", denos).apply();
                    break;
                case "Postpaid":
                    editor.putString("ntcPostPaidDenos", denos).apply();
                    break;
                case "PSTN":
                    editor.putString("landlineDenos", denos).apply();
                    break;
                case "NCELL":
                    editor.putString("ncellDenos", denos).apply();
                    break;
                case "ADSLU":
                    editor.putString("adslUnlimitedDenos", denos).apply();
                    break;
                case "ADSLV":
                    editor.putString("adslVolumeBasedDenos", denos).apply();
                    break;
                case "UTL":
                    editor.putString("utlDenos", denos).apply();
                    break;
                case "CDMA":
                    editor.putString("cdmaDenos", denos).apply();
                    break;
                case "FTTH":
                    editor.putString("ffthDenos", denos).apply();
                    break;
                case "SimTV":
                    editor.putString("simtvDenos", denos).apply();
                    break;
                case "NetTv":
                    editor.putString("NETTV", denos).apply();
                    break;
                case "DishHome":
                    editor.putString("DISHHOME", denos).apply();
                    break;
                case "WIMAX":
                    editor.putString("wimaxDenos", denos).apply();
                    break;
                case "SmartCell":
                    editor.putString("smartCellDenoList", denos).apply();
                    break;
            }
        }

        // Commits whatever was queued after the last apply, then initializes
        // NotificationSubscriber once the user data is queued.
        editor.apply();
        NotificationSubscriber.initialize();


    }

    /**
     * Removes six of the per-product keys; each apply also commits every earlier edit queued on
     * the same editor. Exceptions are printed and swallowed.
     */
    private void clearDenosCacheIfAny(SharedPreferences.Editor editor) {
        try {
            editor.remove("ntcPrePaidDenos").apply();
            editor.remove("ntcPostPaidDenos").apply();
            editor.remove("ncellDenos").apply();
            editor.remove("landlineDenos").apply();
            editor.remove("adslUnlimitedDenos").apply();
            editor.remove("adslVolumeBasedDenos").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkVersion() {
        int versionCode = BuildConfig.VERSION_CODE;
        // A missing versionCode defaults to this build's, which leads to the dashboard. Only a
        // stored value above it opens the update screen.
        if (sharedPreferences.getInt("versionCode", versionCode) > versionCode) {
            processedToUpdateAppScreen();
        } else {
            gotToDashboard();
        }
    }

    /**
     * Finishes the host activity after starting UpdateAppActivity, so Back does not return here;
     * the fragment must be attached.
     */
    public void processedToUpdateAppScreen() {
        startActivity(new Intent(getActivity(), UpdateAppActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }

    public void gotToDashboard() {
        startActivity(new Intent(getActivity(), AgentHomeActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * The target activity is started with fragmentId and fragmentTitle as extras.
     */
    public void openFragmentInLaterPinActivity(int fragmentId, String fragmentTitle) {
        Intent intent = new Intent(getActivity(), TransactionWithLaterPinRequestActivity.class);
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);
        startActivity(intent);
    }

    public void openFragmentInLaterPinActivity(int fragmentId, String fragmentTitle, Bundle args) {
        Intent intent = new Intent(getActivity(), TransactionWithLaterPinRequestActivity.class);
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);
        // Args are added after the id and title, so an args entry named fragmentId or
        // fragmentTitle replaces them.
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * Unlike the overload above, args go in first, so the explicit fragmentId and fragmentTitle
     * win over same-named args keys; FLAG_ACTIVITY_NEW_TASK starts it as a new task.
     */
    public void requestFragmentInNewActivity(int fragmentId, String fragmentTitle, Bundle args) {
        Intent intent = new Intent(getActivity(), TransactionWithLaterPinRequestActivity.class);
        if (null != args) {
            intent.putExtras(args);
        }
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
