/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 * The library keeps its keys in the Android key store; this stand-in encrypts for real with
 * javax.crypto (AES-256 in GCM mode, a fresh 12-byte IV per message) and keeps each alias's random
 * key in the application's private preferences, so it works wherever the key store does not
 * (e.g. under Robolectric).
 */
package com.beautycoder.pflockscreen.security;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class PFSecurityUtils implements IPFSecurityUtils {

    private static final String KEY_STORE = "pf_security_keys";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();
    private Context appContext;

    @Override
    public synchronized String encode(Context context, String alias, String input, boolean isAuthorizationEnable) throws PFSecurityException {
        if (context != null) appContext = context.getApplicationContext();
        if (input == null) throw new PFSecurityException("Nothing to encode");
        try {
            SecretKey key = getOrCreateKey(alias);
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            byte[] message = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, message, 0, iv.length);
            System.arraycopy(encrypted, 0, message, iv.length, encrypted.length);
            return Base64.encodeToString(message, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new PFSecurityException("Can not encode: " + e.getMessage(), e);
        }
    }

    @Override
    public synchronized String decode(String alias, String encodedString) throws PFSecurityException {
        SecretKey key = getKey(alias);
        if (key == null) throw new PFSecurityException("No key for " + alias);
        if (encodedString == null || encodedString.isEmpty()) throw new PFSecurityException("Nothing to decode");
        try {
            byte[] message = Base64.decode(encodedString, Base64.NO_WRAP);
            if (message.length <= IV_LENGTH) throw new PFSecurityException("Encoded text is too short");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, message, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new PFSecurityException("Can not decode: " + e.getMessage(), e);
        }
    }

    @Override
    public synchronized boolean isKeystoreContainAlias(String alias) throws PFSecurityException {
        return store().contains(alias);
    }

    @Override
    public synchronized void deleteKey(String alias) throws PFSecurityException {
        store().edit().remove(alias).apply();
    }

    private SecretKey getOrCreateKey(String alias) throws GeneralSecurityException, PFSecurityException {
        SecretKey key = getKey(alias);
        if (key != null) return key;
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256, random);
        key = generator.generateKey();
        store().edit().putString(alias, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }

    private SecretKey getKey(String alias) throws PFSecurityException {
        String stored = store().getString(alias, null);
        if (stored == null) return null;
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    private SharedPreferences store() throws PFSecurityException {
        Context context = appContext != null ? appContext : currentApplication();
        if (context == null) throw new PFSecurityException("No application context");
        return context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE);
    }

    /**
     * The running application, for calls that bring no context (decode, alias checks).
     */
    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
