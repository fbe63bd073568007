/*
 * Encrypts and decrypts text with AES in CBC mode through one lazily created shared instance. That
 * instance's single Cipher is re-initialised with the fixed key and IV on every call. encrypt pads
 * the text with zero characters to a multiple of 16 bytes and returns raw cipher bytes. decrypt
 * takes those bytes as a hex string, so callers pass the output of encrypt through bytesToHex
 * first. decrypt then strips trailing zero bytes to undo the padding.
 */
package com.velvivan.imepaymerchant.views.utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SMSPayloadEncrypter {

    private IvParameterSpec ivspec = new IvParameterSpec("YOUR_AES_IV_16BY".getBytes());

    private SecretKeySpec keyspec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");

    private Cipher cipher;
    private static SMSPayloadEncrypter instance = null;
    private static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private SMSPayloadEncrypter() {
        try {
            // NoPadding makes the cipher accept only whole 16-byte blocks, which is why encrypt
            // pads the input itself through padString.
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static SMSPayloadEncrypter getInstance() {
        if (instance == null) {
            instance = new SMSPayloadEncrypter();
        }

        return instance;
    }

    public byte[] encrypt(String text) throws Exception {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");

        byte[] encrypted = null;
        try {
            // Re-initialising before each operation restarts the CBC chain from the IV, so encrypt
            // and decrypt calls can alternate on the same Cipher.
            this.cipher.init(Cipher.ENCRYPT_MODE, this.keyspec, this.ivspec);

            encrypted = this.cipher
                    .doFinal(padString(text).getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
        return encrypted;
    }

    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }
        byte[] decrypted = null;

        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.keyspec, this.ivspec);

            decrypted = this.cipher.doFinal(hexToBytes(code));

            if (decrypted.length > 0) {
                int trim = 0;
                for (int i = decrypted.length - 1; i >= 0; i--)
                    if (decrypted[i] == 0)
                        trim++;
                    else
                        break;

                if (trim > 0) {
                    byte[] newArray = new byte[decrypted.length - trim];
                    System.arraycopy(decrypted, 0, newArray, 0, decrypted.length
                            - trim);
                    decrypted = newArray;
                }
            }
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
        return decrypted;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255; byte -1 gives 255,
            // whose high and low nibbles both map to 'f'.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] hexToBytes(String string) {
        if (string == null) {
            return null;
        } else if (string.length() < 2) {
            return null;
        } else {
            // Each pair of characters becomes one byte, and an odd final character is ignored, so
            // "0af" yields the single byte 0x0a.
            int len = string.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(
                        string.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    private static String padString(String source) {
        char paddingChar = '\0';
        int size = 16;
        // Padding is measured in default-encoding bytes. "hello" is 5 bytes, so 11 zero characters
        // bring it to 16. An input of exactly 16 bytes gives x = 0 and gets a whole extra block of
        // 16.
        int x = source.getBytes().length % size;
        int padLength = size - x;

        for (int i = 0; i < padLength; i++) {
            source += paddingChar;
        }

        return source;
    }
}
