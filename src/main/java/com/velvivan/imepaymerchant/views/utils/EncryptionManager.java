package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.util.Log;

import com.beautycoder.pflockscreen.security.IPFSecurityUtils;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.beautycoder.pflockscreen.security.PFSecurityUtilsFactory;
import com.velvivan.imepaymerchant.IMEPAYApplication;

/**
 * Each EncryptionField name is the keystore alias for its value. Renaming a constant leaves data
 * encrypted earlier undecodable.
 */
public class EncryptionManager {

    private static final String TAG = "EncryptionManager";

    /**
     * Singleton object
     */
    private static EncryptionManager instance;

    /**
     * Security util instance from PFLockScreen
     */
    private final IPFSecurityUtils pfSecurityUtils = PFSecurityUtilsFactory.getPFSecurityUtilsInstance();

    public static EncryptionManager getInstance() {
        // Created on the first call; later calls return that same instance.
        if (instance == null)
            instance = new EncryptionManager();
        return instance;
    }

    /**
     * Method used to encode password.
     *
     * @param context Application context
     * @param data    Data need encrypted
     * @return Encoded data string
     */
    public String getEncodedValue(Context context, EncryptionField field, String data) {
        // Stays null when encoding throws PFSecurityException; the error is only printed.
        String encryptedData = null;
        try {
            encryptedData = pfSecurityUtils.encode(
                    context, field.name(), data, false
            );
        } catch (PFSecurityException e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    /**
     * Method while is used to validate whether encryption key is present or not.
     *
     * @param field Encryption field
     * @return True-> Encryption key is present, False-> Encryption key is absent
     * @throws PFSecurityException PFSecurityException
     */
    public boolean isEncryptionKeyExist(EncryptionField field) throws PFSecurityException {
        return pfSecurityUtils.isKeystoreContainAlias(field.name());
    }

    /**
     * Method used to decode password.
     *
     * @param encryptedData Encrypted password data
     * @param field         Encryption field
     * @return Decoded password data
     */
    public String decodeValue(String encryptedData, EncryptionField field) {

        // Stays null when decoding throws PFSecurityException, so callers must handle a null
        // password.
        String decryptedData = null;
        try {
            decryptedData = pfSecurityUtils.decode(field.name(), encryptedData);
        } catch (PFSecurityException e) {
            e.printStackTrace();
        }

        return decryptedData;
    }

    public void savePassword(Context context, String password) {
        String encodedData = getEncodedValue(context, EncryptionField.AUTH_PASSWORD, password);
        Log.d(TAG, "savePassword: " + encodedData);
        // The key must match the one getPassword() reads. If encoding failed, null is written,
        // which SharedPreferences treats as removing the key.
        IMEPAYApplication.getStorage().edit().putString("garbage_value", encodedData).apply();
    }

    public String getPassword() {
        return decodeValue(IMEPAYApplication.getStorage()
                .getString("garbage_value", ""), EncryptionField.AUTH_PASSWORD);
    }

    public String getPassword(Context context) {
        // Migrates a plain value left under "userPassword". It is encrypted and saved before the
        // plain entry is removed.
        String unEncryptedPwd = IMEPAYApplication.getStorage().getString("userPassword", "");
        if (unEncryptedPwd != null && !unEncryptedPwd.isEmpty()) {
            String encodedData = getEncodedValue(context, EncryptionField.AUTH_PASSWORD, unEncryptedPwd);
            if (encodedData == null)
                return unEncryptedPwd;
            IMEPAYApplication.getStorage().edit().putString("garbage_value", encodedData)
                    .remove("userPassword").apply();
        }
        // Returns the decoded value whether or not a migration ran.
        return getPassword();
    }

    /**
     * Process data fields. Used as key during encryption and decryption process.
     */
    public enum EncryptionField {
        /**
         * This name is also the keystore alias, so keep it stable.
         */
        AUTH_PASSWORD
    }
}
