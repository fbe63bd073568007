/*
 * Sends the signed-in user's profile to CleverTap. setUserProfile builds a fresh map on each call
 * from its arguments and from account, phone and device values read through BaseEvents. It then
 * hands that map to the application's CleverTap instance through onUserLogin. A lazily created
 * single instance serves all callers.
 */
package com.velvivan.imepaymerchant.features.clevertap.registration;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.features.clevertap.BaseEvents;

import java.util.Date;
import java.util.HashMap;

public class RegistrationEvents extends BaseEvents {
    private static RegistrationEvents instance;

    public static RegistrationEvents getInstance() {
        if (instance == null) {
            instance = new RegistrationEvents();
        }
        return instance;
    }

    public void setUserProfile(String accountHolderName,
                               String userType,
                               String agencyName,
                               String email,
                               String gender,
                               String occupation,
                               String district,
                               Date dob,
                               String walletType ) {
        HashMap<String, Object> profileUpdate = new HashMap<>();

        // The AgencyName key carries accountHolderName.
        profileUpdate.put("AgencyName", accountHolderName);
        profileUpdate.put("Identity", getAccountCode());
        // Optional fields are put only when non-null, so an absent value adds no key to the
        // profile.
        if (email != null) {
            profileUpdate.put("Email", email);
        }
        // Prefixed with the +977 country code so the number is sent in international form.
        profileUpdate.put("Phone", "+977"+ getUserMsisdn());
        if (gender != null) {
            profileUpdate.put("Gender", gender);
        }
        if (occupation != null) {
            profileUpdate.put("Occupation", occupation);
        }
        if (district != null) {
            profileUpdate.put("District", district);
        }
        profileUpdate.put("DeviceID", getDeviceID());
        if (dob != null) {
            profileUpdate.put("DOB", dob);
        }
        if (walletType != null) {
            profileUpdate.put("WalletType", walletType);
        }

        // The three messaging opt-in flags are set to true on every call, whatever the arguments.
        profileUpdate.put("MSG-email", true);
        profileUpdate.put("MSG-push", true);
        profileUpdate.put("MSG-sms", true);

        // The map is built fresh inside this method, so no values carry over between calls.
        IMEPAYApplication.getCleverTapInstance().onUserLogin(profileUpdate);
    }

    /**
     * Maps numeric wallet-type codes to readable names. Unknown codes come back unchanged, and a
     * null code throws NullPointerException in the string switch.
     */
    private String getWalletTypeForCleverTap(String walletType) {
        switch (walletType) {
            case "107":
                return "Merchant";
            case "111":
                return "Unverified";
            case "112":
                return "Agent";
            case "106":
                return "DistributorAgent";
            case "103":
                return "AgentVerified";
            case "102":
                return "SelfVerified";
            case "109":
                return "SuperWallet";
            default:
                return walletType;
        }
    }
}
