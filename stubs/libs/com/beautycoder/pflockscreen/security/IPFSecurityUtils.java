/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 */
package com.beautycoder.pflockscreen.security;

import android.content.Context;

/**
 * Encrypts and decrypts short secrets (passwords, PIN codes) with a key kept under an alias.
 */
public interface IPFSecurityUtils {

    /**
     * Encrypts input with the key of the alias (created on first use).
     */
    String encode(Context context, String alias, String input, boolean isAuthorizationEnable) throws PFSecurityException;

    String decode(String alias, String encodedString) throws PFSecurityException;

    boolean isKeystoreContainAlias(String alias) throws PFSecurityException;

    void deleteKey(String alias) throws PFSecurityException;
}
