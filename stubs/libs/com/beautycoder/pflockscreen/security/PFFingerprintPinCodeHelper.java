/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 */
package com.beautycoder.pflockscreen.security;

import android.content.Context;

/**
 * Encrypts and decrypts the lock screen's PIN code under one fixed key alias.
 */
public class PFFingerprintPinCodeHelper {

    private static final String FINGERPRINT_ALIAS = "fp_pin_alias";
    private static final PFFingerprintPinCodeHelper INSTANCE = new PFFingerprintPinCodeHelper();

    private final IPFSecurityUtils securityUtils = PFSecurityUtilsFactory.getPFSecurityUtilsInstance();

    public static PFFingerprintPinCodeHelper getInstance() {
        return INSTANCE;
    }

    public String encodePin(Context context, String pin) throws PFSecurityException {
        return securityUtils.encode(context, FINGERPRINT_ALIAS, pin, false);
    }

    public String decodePin(String encodedPin) throws PFSecurityException {
        return securityUtils.decode(FINGERPRINT_ALIAS, encodedPin);
    }

    /**
     * True once a PIN has been encoded (and not deleted since).
     */
    public boolean isPinCodeEncryptionKeyExist() throws PFSecurityException {
        return securityUtils.isKeystoreContainAlias(FINGERPRINT_ALIAS);
    }

    /**
     * Forgets the key, so PINs encoded before cannot be read any more.
     */
    public void delete() throws PFSecurityException {
        securityUtils.deleteKey(FINGERPRINT_ALIAS);
    }
}
