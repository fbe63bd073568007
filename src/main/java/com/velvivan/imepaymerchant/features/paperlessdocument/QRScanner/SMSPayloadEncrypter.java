/*
 * Encrypts text with AES in CBC mode using the key and IV set in the constructor, and decrypts hex
 * ciphertext back to bytes. Because the cipher adds no padding, encrypt first appends NUL
 * characters up to a 16-byte boundary, and decrypt strips trailing zero bytes afterwards. One
 * lazily created instance holds the single Cipher, and each encrypt or decrypt call re-initialises
 * it before use. bytesToHex and hexToBytes convert between ciphertext bytes and hex text.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.QRScanner;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class SMSPayloadEncrypter {
    private static SMSPayloadEncrypter instance = null;
    private Cipher cipher;
    private IvParameterSpec ivspec;
    private SecretKeySpec keyspec;

    private static char HEX_CHARS[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };


    private SMSPayloadEncrypter() {
        // calling android (java) crypt lib
        ivspec = new IvParameterSpec("IV_PLACEHOLDER_0".getBytes());
        keyspec = new SecretKeySpec("KEY_PLACEHOLDER0".getBytes(), "AES");
        // If the transformation is unavailable, the error is only printed and cipher stays null.
        // Every later encrypt or decrypt then fails inside its try block and is rethrown with its
        // prefix.
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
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
        byte[] enc = null;

        if (text == null || text.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            // Re-initialising on each call restarts the CBC chain from the IV and puts the shared
            // cipher back into encrypt mode, since a decrypt call may have left it in decrypt
            // mode.
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            String paddingText = padString(text);
            enc = cipher.doFinal(paddingText.getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return enc;
    }


    public byte[] decrypt(String code) throws Exception {
        byte[] dec = null;

        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            byte[] decodedPayload = null;

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            // hexToBytes returns null for one-character input, which makes doFinal fail.
            // Ciphertext whose length is not a multiple of 16 bytes also fails here, and both
            // failures are rethrown with the "[decrypt]" prefix.
            dec = cipher.doFinal(hexToBytes(code));

            // Counts trailing zero bytes and cuts them off, undoing padString: a 32-byte result
            // ending in 11 zeros returns 21 bytes. Plaintext that itself ended in zero bytes loses
            // those bytes as well.
            if (dec.length > 0) {
                int x = 0;
                for (int i = dec.length - 1; i >= 0; --i) {
                    if (dec[i] == 0) {
                        ++x;
                    } else {
                        break;
                    }
                }
                if (x > 0) {
                    decodedPayload = new byte[dec.length - x];
                    System.arraycopy(dec, 0, decodedPayload, 0, dec.length - x);
                } else {
                    decodedPayload = dec;
                }

                dec = decodedPayload;
            }
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }

        return dec;
    }


    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two lowercase digits, high nibble first. Masking before the shift
        // keeps negative bytes in range, so (byte) -1 gives "ff" and 10 gives "0a".
        char[] hex = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            hex[2 * i] = HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
            hex[2 * i + 1] = HEX_CHARS[bytes[i] & 0x0F];
        }
        return new String(hex);
    }

    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null) {
            return null;
        } else if (hexStr.length() < 2) {
            return null;
        } else {
            // An odd trailing character is ignored. Each pair is parsed in base 16 and the cast
            // wraps, so "ff" gives 255, stored as -1. Non-hex characters throw
            // NumberFormatException.
            int nBytes = hexStr.length() / 2;
            byte[] bytes = new byte[nBytes];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }

    private static String padString(String source) {
        int blockSize = 16;
        int paddingChar = 0;
        // A length already on a boundary still gets a full block: 5 bytes gets 11 NULs, and 16
        // bytes gets 16. Each NUL is one byte in UTF-8, so the result is always a multiple of 16.
        int paddingSize = blockSize - (source.getBytes().length % blockSize);

        for (int i = 0; i < paddingSize; i++) {
            source += (char) paddingChar;
        }

        return source;
    }
}
