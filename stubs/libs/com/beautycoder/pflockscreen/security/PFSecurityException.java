/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 */
package com.beautycoder.pflockscreen.security;

/**
 * Encrypting or decrypting a secret failed.
 */
public class PFSecurityException extends Exception {

    public PFSecurityException(String message) {
        super(message);
    }

    public PFSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
