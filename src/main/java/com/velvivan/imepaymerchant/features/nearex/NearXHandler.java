/*
 * Builds launch intents for an external payment app and starts them from the caller's activity.
 * Each intent names an operation in the invokeMethod extra and carries the same credential extras.
 * Every request first resolves the app's launcher intent through the package manager; if the app
 * isn't installed or has no launcher, a short toast is shown and nothing is launched. Requests
 * started with startActivityForResult report back through the calling activity's onActivityResult,
 * under the given request code or under 100 for activation and sync, while the others start the
 * app with no result. The handler keeps no state between calls beyond the credential values fixed
 * when it is constructed.
 */
package com.velvivan.imepaymerchant.features.nearex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NearXHandler {

    /**
     * Filled once per instance by calling getAppkey during field initialization, which works
     * because that method reads no other field.
     */
    String APPKEY = getAppkey();
    private final String APPCERT = "appCert";
    private final String APPLICATIONID = "YOUR_APPLICATION_ID";
    private final String OWNERID = "YOUR_OWNER_ID";

    /**
     * These are the extra names the payment app reads; the private fields above supply the values
     * sent under them.
     */
    public static final String invokeMethod = "invokeMethod";
    public static final String appKey = "appKey";
    public static final String appCert = "appCert";
    public static final String applicationID = "applicationID";
    public static final String ownerID = "ownerID";
    public static final String amount = "amount";
    /**
     * Fixed request code used by activate and sync, so onActivityResult must tell their results
     * apart from the caller-chosen codes of the other requests.
     */
    public static final int _REQUEST_CODE_LAUNCH_XLA=100;

    /**
     * Asks the payment app to run activation with key, certificate and application ID but no owner
     * ID. It resolves a different package name than the card and cash requests below.
     */
    public void activate(Activity activity){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.xtrs.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "Activate");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            // Replaces every flag on the launch intent, including the new-task flag the platform
            // adds to launcher intents, so the started activity runs in the caller's task and its
            // result can reach onActivityResult.
            intent.setFlags(0);
            activity.startActivityForResult(intent, _REQUEST_CODE_LAUNCH_XLA);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    public void sync(Activity activity){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.xtrs.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "Synchronize");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            // Every sync sends this same fixed transaction reference.
            intent.putExtra("txnReference", "abcde");
            intent.setFlags(0);
            activity.startActivityForResult(intent, _REQUEST_CODE_LAUNCH_XLA);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The amount string is sent exactly as given, with no parsing or range check, so an empty or
     * null amount goes through to the payment app unchanged.
     */
    public void cashout(Activity activity, String amtToCashout, int requestCode){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "CashOut");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.putExtra(amount,amtToCashout);
            intent.setFlags(0);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same flow as cashout but uses the Receive operation, and the amount is again
     * passed through unchecked.
     */
    public void receive(Activity activity, String amtToLoad, int requestCode){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "Receive");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.putExtra(amount,amtToLoad);
            intent.setFlags(0);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The card status answer arrives in onActivityResult under requestCode.
     */
    public void getStatus(Activity activity, int requestCode){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "CardStatus");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same request shape as getStatus, differing only in the CustomerBalance operation name.
     */
    public void getBalance(Activity activity, int requestCode){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "CustomerBalance");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Uses startActivity, so no result or request code comes back to the caller.
     */
    public void issuePaisaCard(Activity activity){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "IssueCard");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    public void getPaisaCardID(Activity activity, int requestCode){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "CardID");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same CashOut operation as cashout, but no amount extra is sent and no result is returned.
     */
    public void performCashOut(Activity activity){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "CashOut");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Receive counterpart of performCashOut: it sends no amount and returns no result.
     */
    public void performReceive(Activity activity){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "Receive");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the CardID request without starting it, leaving the launch to the caller. When the
     * app can't be resolved it shows the toast and returns null, so callers must check for null
     * before starting the intent.
     */
    public Intent getPaisaCardIDIntent(Context context){
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.nearex.ime.xippos");
        if (intent != null) {
            intent.putExtra(invokeMethod, "CardID");
            intent.putExtra(appKey, APPKEY);
            intent.putExtra(appCert, APPCERT);
            intent.putExtra(applicationID, APPLICATIONID);
            intent.putExtra(ownerID, OWNERID);
            intent.setFlags(0);
            return intent;
        } else {
            Toast.makeText(context, "Could not find payment app !",Toast.LENGTH_SHORT).show();
        }
        return null;
    }


    // Signed key configuration handed to the payment app with every request
    private String getAppkey(){
        // Built only from literal pieces, so every call returns the same string.
        return "{\"ap\" : {" +
                "\"pn\":\"YOUR_PN_KEY\", " +
                "\"aid\":\"YOUR_APPLICATION_ID\", " +
                "\"am\":[{\"oid\":\"YOUR_OWNER_ID\", \"cb\":\"y\", \"pm\":\"y\", \"co\":\"y\", \"gs\":\"y\"}], " +
                "\"te\":\"5000\", " +
                "\"at\":\"0\", " +
                "\"vi\":\"keytool 1.0.0.120\"}};sig=\"YOUR_SIGNATURE\"";
    }
}
