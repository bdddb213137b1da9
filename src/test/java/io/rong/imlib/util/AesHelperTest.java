/*
 * Checks AesHelper through its public calls: encrypt followed by decrypt gives back the input, and
 * encryptWithKey output can be decrypted directly with the JCE. Null input and ciphertext that
 * cannot be decoded or decrypted give null rather than an exception.
 */
package io.rong.imlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AesHelperTest {

    /**
     * Built from the Robolectric application context.
     */
    private final AesHelper aes = AesHelper.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void decryptGivesBackWhatEncryptHid() {
        // Non-ASCII characters check that text is handled as UTF-8 on both sides.
        String secret = aes.encrypt("token 令牌 42");

        assertNotEquals("token 令牌 42", secret);
        assertEquals("token 令牌 42", aes.decrypt(secret));
    }

    @Test
    public void encryptWithKeyUsesTheCallersKeyAsKeyAndIv() throws Exception {
        // A 16-byte key means AES-128; the same bytes serve as both key and IV.
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

        String secret = aes.encryptWithKey("0123456789abcdef", "payload");

        // Independent decryption with AES/CBC/PKCS5Padding and Base64 NO_WRAP confirms the output
        // format without going through AesHelper.decrypt.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        assertEquals("payload", new String(cipher.doFinal(Base64.decode(secret, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }

    @Test
    public void nullInputAndBrokenCiphertextGiveNull() {
        assertNull(aes.encrypt(null));
        assertNull(aes.decrypt(null));
        assertNull(aes.encryptWithKey("0123456789abcdef", null));
        assertNull(aes.encryptWithKey(null, "payload"));
        // Five bytes are not a whole 16-byte AES block, so decryption cannot succeed whatever the
        // bytes are.
        assertNull(aes.decrypt(Base64.encodeToString(new byte[5], Base64.NO_WRAP)));
        assertNull(aes.decrypt("%%% not base64 %%%"));
    }
}
