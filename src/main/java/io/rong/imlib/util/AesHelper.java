/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 without line wraps. One process-wide instance is built lazily from a Context, and its
 * constructor derives a 16-character key from a SHA-256 hex digest. The same key bytes serve as
 * both the AES key and the IV. encrypt and decrypt use that stored key, while encryptWithKey takes
 * the caller's key. In the three cipher methods, a missing key or a thrown exception is logged and
 * comes back as null.
 */
package io.rong.imlib.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import io.rong.common.rlog.RLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {
    private static final String logTag = "";
    private static AesHelper instance;
    private String key;

    /**
     * Synchronized so that concurrent first calls build only one instance; once it exists, the
     * Context passed by later calls is ignored.
     */
    public static synchronized AesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AesHelper(context);
        }
        return instance;
    }

    private AesHelper(Context context) {
        // The key is taken from the app signature hash, or from the Android ID when that is missing or too short.
        String appSha256Key = SignatureUtils.getCurrentSignatureHex(context);
        if (TextUtils.isEmpty(appSha256Key) || appSha256Key.length() < 16) {
            // The concatenation turns a null Android ID into the text null, so sha256 still
            // receives non-empty input.
            appSha256Key = getAndroidId(context) + "";
        }
        String sha256Hex = sha256(appSha256Key);
        if (sha256Hex != null) {
            // The first 16 hex characters become 16 ASCII bytes, giving an AES-128 key; if hashing
            // returned null the key stays null and every later encrypt or decrypt returns null.
            this.key = sha256Hex.substring(0, 16);
        } else {
            RLog.error(logTag, "key is null");
        }
    }

    /**
     * Returns the 64-character lowercase hex SHA-256 of the string's default-charset bytes, or
     * null for null or empty input or when the algorithm is unavailable.
     */
    private String sha256(String keyInfo) {
        if (keyInfo != null && keyInfo.length() > 0) {
            try {
                MessageDigest messagedigest = MessageDigest.getInstance("SHA-256");
                messagedigest.update(keyInfo.getBytes());
                byte[] digest = messagedigest.digest();
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                    // Masking with 255 drops sign extension, so a negative byte still maps to 0 to
                    // 255; a byte 0x0a gives "a", and the padding below restores two digits per
                    // byte.
                    String shaHex = Integer.toHexString(digest[i] & 255);
                    if (shaHex.length() == 1) {
                        hexString.append('0');
                    }
                    hexString.append(shaHex);
                }
                return hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                RLog.error(logTag, "SHA", e);
                return null;
            }
        }
        return null;
    }

    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Encrypts the default-charset bytes of content and returns Base64 text; null content or a
     * missing key return null before any cipher work.
     */
    public String encrypt(String content) {
        if (content == null) {
            return null;
        }
        if (this.key == null) {
            RLog.error(logTag, "key is null");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(this.key.getBytes(), "AES"), new IvParameterSpec(this.key.getBytes()));
            return Base64.encodeToString(cipher.doFinal(content.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            RLog.error(logTag, "encrypt warning:" + e.getMessage());
            return null;
        }
    }

    /**
     * Reverses encrypt by Base64-decoding and then deciphering with the same key and IV; bad
     * Base64, bad padding or a different key throw, are logged as a warning and yield null.
     */
    public String decrypt(String encryptedData) {
        if (encryptedData == null) {
            return null;
        }
        if (this.key == null) {
            RLog.error(logTag, "key is null");
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(encryptedData, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.key.getBytes(), "AES"), new IvParameterSpec(this.key.getBytes()));
            return new String(cipher.doFinal(encrypted));
        } catch (Exception e) {
            RLog.warn(logTag, "decrypt warning:" + e.getMessage());
            return null;
        }
    }

    /**
     * Works like encrypt but with the caller's key, whose bytes also form the IV, so it must
     * encode to exactly 16 bytes or init throws and null is returned.
     */
    public String encryptWithKey(String encryptKey, String content) {
        if (content == null) {
            return null;
        }
        if (encryptKey == null) {
            RLog.error(logTag, "key is null");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), "AES"), new IvParameterSpec(encryptKey.getBytes()));
            return Base64.encodeToString(cipher.doFinal(content.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            RLog.error(logTag, "encrypt", e);
            return null;
        }
    }
}
