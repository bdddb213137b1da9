/*
 * Fingerprints the app's signing certificate from its package info. Only the first signature is
 * hashed with SHA-256 and written out as hex, and any failure yields null.
 */
package io.rong.imlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureUtils {

    /**
     * SHA-256 of the app's first signing certificate as lower-case hex, or null when there is none.
     */
    public static String getCurrentSignatureHex(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into a value from 0 to 255, so -1 prints
                // as "ff" and every byte prints as two digits.
                hex.append(String.format("%02x", b & 255));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
