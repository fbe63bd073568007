/*
 * Turns the agent-menu JSON response into local state. Entries from AgentMenuV2List are parsed
 * with Gson into SubMenuItem rows that replace the Room table's contents. The rest of the response
 * (bank lists, banners, home menu, user info, office lists, update flags and top-up denominations)
 * is written to SharedPreferences. The constructor pulls out the menu array, initiateV2 stores the
 * rows and then calls setUpSharedPreferenceValues once. The caller's OnAgentMenuCreated callback
 * runs only at the very end, so a JSONException from any missing key stops the chain before the
 * callback.
 */
package com.velvivan.imepaymerchant.features.agentmenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;
import com.velvivan.imepaymerchant.views.utils.NotificationSubscriber;
import com.velvivan.imepaymerchant.views.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentMenuCreator {

    private String TAG = "AgentMenuCreator";
    private SharedPreferences preferences;
    private OnAgentMenuCreated listener;
    private JSONArray agentMenuList;
    private Context context;
    private JSONObject agentMenuResponse;
    private Gson gson;

    public AgentMenuCreator(SharedPreferences sharedPreferences, Context context, JSONObject response, OnAgentMenuCreated listener) throws JSONException {

        this.context = context;
        this.preferences = sharedPreferences;
        this.agentMenuResponse = response;
        // Throws JSONException at construction if the response has no AgentMenuV2List array, so
        // initiateV2 always has an array to walk.
        this.agentMenuList = response.getJSONArray("AgentMenuV2List");
        this.listener = listener;
        this.gson = new Gson();
    }

    public void initiateV2() throws JSONException {

        System.out.println("CHECKKKTTTTTLLL");
        // The table is emptied first so that the rows inserted below are the whole menu; otherwise
        // rows from an earlier fetch would stay next to them. These database calls run on the
        // caller's thread.
        MyRoomDatabase.getDBInstance(context).getAgentMenuDao().truncateSubMenuItemTable();

        for (int i = 0; i < agentMenuList.length(); i++) {
            // Each element is turned back into a string and parsed by Gson. SubMenuItem has no
            // no-arg constructor, so Gson creates it without running one, and icon is left at 0.
            SubMenuItem subMenuItem = gson.fromJson(agentMenuList.get(i).toString(), SubMenuItem.class);
            MyRoomDatabase.getDBInstance(context).getAgentMenuDao().insertAll(subMenuItem);

            // Fires after the last insert (with 3 items, on i = 2), so preferences are written
            // only once every row is in.
            if (i + 1 == agentMenuList.length())
                setUpSharedPreferenceValues();
        }

        // With an empty array the loop body never runs. This branch covers that case, so either
        // way setUpSharedPreferenceValues is called exactly once.
        if (agentMenuList.length() == 0)
            setUpSharedPreferenceValues();
    }

    /**
     * Every getJSONArray, getJSONObject and getString below throws JSONException if its key is
     * missing. Nothing on this editor is written until the first apply() inside
     * clearDENOCacheIfAny, so a failure before that leaves the stored values as they were.
     */
    private void setUpSharedPreferenceValues() throws JSONException {

        SharedPreferences.Editor editor = preferences.edit();
        String approvedLinkedBank;
        JSONObject approvedLinkedBankJson = new JSONObject();
        // The linked-bank array is wrapped in an object under ApprovedBankListWithUserDetail, so
        // readers of approvedBankListWithUserDetail get an object rather than a bare array.
        approvedLinkedBankJson.put("ApprovedBankListWithUserDetail",
                agentMenuResponse.getJSONArray("BankLinkedList"));
        approvedLinkedBank = approvedLinkedBankJson.toString();
        // Stored as a plain int next to the JSON; it is 0 when BankLinkedList is an empty array.
        int linkedBankListCount = agentMenuResponse.getJSONArray("BankLinkedList").length();
        editor.putString("approvedBankListWithUserDetail", approvedLinkedBank);
        editor.putInt("linkedBankListCount", linkedBankListCount);

        editor.putString("PREF_AGENT_PROMOTION_BANNER", agentMenuResponse.getJSONArray("BannerImages").toString());
        editor.putString("PREF_AGENT_HOME_TAB_MENU", agentMenuResponse.getJSONArray("AgentHomeMenu").toString());

        // All six user fields read with getString below are required; a missing one throws and
        // aborts the method.
        JSONObject userInfo = agentMenuResponse.getJSONObject("UserInfo");
        String userName = userInfo.getString("UserFullName");
        String userType = userInfo.getString("UserType");
        String accCode = userInfo.getString("AccCode");
        String updateType = userInfo.getString("CheckUpdate");

        String wallet = userInfo.getString("WalletType");
        String userEmail = userInfo.getString("Email");

        //SETTING UP NEA OFFICE LIST
        String neaOfficeList;
        JSONObject neaOfficeJson = new JSONObject();
        JSONArray neaArray = agentMenuResponse.getJSONArray("NeaOffice");
        neaOfficeJson.put("NeaOffices", neaArray);
        neaOfficeList = neaOfficeJson.toString();
        editor.putString("neaOfficeCode", neaOfficeList);
        //SETTING UP NEA OFFICE LIST

        //SETTING UP KHANEPANI OFFICE LIST
        String khanepaniOfficeList;
        JSONObject khanePaniOfficeJson = new JSONObject();
        JSONArray khaniPaniArray = agentMenuResponse.getJSONArray("KhanePaniOffice");
        khanePaniOfficeJson.put("KhanepaniOffices", khaniPaniArray);
        khanepaniOfficeList = khanePaniOfficeJson.toString();
        editor.putString("khanepaniOfficeCode", khanepaniOfficeList);
        //SETTING UP KHANEPANI OFFICE LIST


        editor.putString("userFullName", userName);
        editor.putString("userType", userType);
        editor.putString("accCode", accCode);
        editor.putString("userEmail", userEmail);
        // The format ("AD", "BS") of the date of birth on record; with none, Reset PIN asks the security question.
        editor.putString(Constants.PREF_DOB_FORMAT, userInfo.optString("DobDateFormat"));

        // CheckUpdate is "versionCode|...|isCritical"
        String[] separatedVersionUpdateTypeKeyValue = updateType.split("\\|");
        String provicedVersionCode = separatedVersionUpdateTypeKeyValue[0];

        int versionCode = Integer.valueOf(provicedVersionCode);
        editor.putInt("versionCode", versionCode);

        // Only the exact lowercase string true counts; "True" gives false.
        boolean isUpdateCritical = separatedVersionUpdateTypeKeyValue[2].equals("true");
        editor.putBoolean("criticalUpdate", isUpdateCritical);

        editor.putString("userWalletType", wallet);

        try {
            // A missing ParentMsisdn throws inside the try, and the flag falls back to false.
            // Otherwise the flag is true only when the value matches this fixed number, ignoring
            // case.
            String parentMsisdn = userInfo.getString("ParentMsisdn");
            boolean isDirectMsisdn = parentMsisdn.equalsIgnoreCase("9801234567");
            editor.putBoolean("PREF_IS_DIRECT_AGENT", isDirectMsisdn);
        } catch (Exception e) {
            editor.putBoolean("PREF_IS_DIRECT_AGENT", false);
            e.printStackTrace();
        }

        //DENO AMOUNT LIST AS PER THE TOPUP LIST
        JSONArray topupDenos = agentMenuResponse.getJSONArray("TopupDenos");

        // Removes six deno keys. Because it calls apply(), it also writes every value already put
        // on this editor above.
        clearDENOCacheIfAny(editor);

        for (int i = 0; i < topupDenos.length(); i++) {
            JSONObject denoListJson = new JSONObject();
            JSONObject topupDeno = topupDenos.getJSONObject(i);
            String denoAmountList = null;
            // denoAmountList stays null when DenoAmounts is missing, not an array, or empty.
            // putString with null removes that product's key, so the product then reads as unset.
            if (topupDeno.optJSONArray("DenoAmounts") != null && topupDeno.getJSONArray("DenoAmounts").length() > 0) {
                denoListJson.put("denoList", topupDeno.getJSONArray("DenoAmounts"));
                denoAmountList = denoListJson.toString();
            }

            String product = topupDeno.getString("Product");
            // Products not listed here are skipped. If a product appears twice, the later entry
            // overwrites the earlier one.
            switch (product) {
                case "Prepaid":
                    editor.putString("ntcPrePaidDenos", denoAmountList).apply();
                    break;
                case "Postpaid":
                    editor.putString("ntcPostPaidDenos", denoAmountList).apply();
                    break;
                case "SmartCell":
                    editor.putString("smartCellDenoList", denoAmountList).apply();
                    break;
                case "NCELL":
                    editor.putString("ncellDenos", denoAmountList).apply();
                    break;
                case "UTL":
                    editor.putString("utlDenos", denoAmountList).apply();
                    break;
                case "PSTN":
                    editor.putString("landlineDenos", denoAmountList).apply();
                    break;
                case "ADSLU":
                    editor.putString("adslUnlimitedDenos", denoAmountList).apply();
                    break;
                case "ADSLV":
                    editor.putString("adslVolumeBasedDenos", denoAmountList).apply();
                    break;
                case "SimTV":
                    editor.putString("simtvDenos", denoAmountList).apply();
                    break;
                case "NetTv":
                    editor.putString("NETTV", denoAmountList).apply();
                    break;
                case "WIMAX":
                    editor.putString("wimaxDenos", denoAmountList).apply();
                    break;
                case "CDMA":
                    editor.putString("cdmaDenos", denoAmountList).apply();
                    break;

                case "FTTH":
                    editor.putString("ffthDenos", denoAmountList).apply();
                    break;

                case "DishHome":
                    editor.putString("DISHHOME", denoAmountList).apply();
                    break;
            }
        }

        JSONObject bankList = new JSONObject();
        bankList.put("BankList", agentMenuResponse.getJSONArray("AllBankList"));

        JSONArray bankLogoList = agentMenuResponse.getJSONArray("AllBankList");
        // Bank logos from AllBankList go to the disk image cache using the application context,
        // not the one passed to the constructor.
        Utils.diskCacheImage(IMEPAYApplication.getContext(), bankLogoList);
        editor.putString("allBankList", bankList.toString()).apply();

        JSONObject nonLinkedBankList = new JSONObject();
        nonLinkedBankList.put("BankList", agentMenuResponse.getJSONArray("NotLinkedBankList"));

        editor.putString("nonLinkedBankList", nonLinkedBankList.toString()).apply();

        // Read with getString, so whatever value sits under DepositableBankList is stored as text,
        // and a missing key throws.
        editor.putString("PREF_DEPOSITABLE_BANK_LIST", agentMenuResponse.getString("DepositableBankList")).apply();

        // Set last among the stored values, so a true flag means the whole block above ran without
        // throwing.
        editor.putBoolean("PREF_HAS_MENU_BEEN_FETCHED", true).apply();
        editor.apply();

        // Runs after every preference has been applied; only then is the listener told that the
        // menu is ready.
        NotificationSubscriber.initialize();

        listener.onAgentMenuCreationDone();

    }

    /**
     * Exceptions are caught and printed, so clearing never stops setUpSharedPreferenceValues. Each
     * remove is applied at once. Keys for the other products are not removed here; they change
     * only when their product appears in TopupDenos.
     */
    private void clearDENOCacheIfAny(SharedPreferences.Editor editor) {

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

    /**
     * Called once, at the end of setUpSharedPreferenceValues, on the same thread that called
     * initiateV2.
     */
    public interface OnAgentMenuCreated {
        void onAgentMenuCreationDone();
    }

}
