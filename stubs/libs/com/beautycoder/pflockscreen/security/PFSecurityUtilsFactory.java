/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 */
package com.beautycoder.pflockscreen.security;

/**
 * Hands out the security utils.
 */
public class PFSecurityUtilsFactory {

    private static final IPFSecurityUtils INSTANCE = new PFSecurityUtils();

    public static IPFSecurityUtils getPFSecurityUtilsInstance() {
        return INSTANCE;
    }
}
