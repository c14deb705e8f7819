/*
 * Round-trips a JSON message with a non-ASCII character through EncryptDecrypt. generateKey builds
 * a key from a string, and encryptMsg with toHex gives lowercase hex. toByte with decryptMsg
 * recovers the text, and a key from another string has to throw.
 */
package com.qualelix.raltevia.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.crypto.SecretKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptDecryptTest {

    private static final String JSON = "{\"UserId\":42,\"Password\":\"s3cret ✓\"}";

    @Test
    public void hexFromTheWireDecryptsToTheMessage() throws Exception {
        SecretKey key = EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER");
        String hex = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(JSON, key));
        assertTrue(hex.matches("[0-9a-f]+"));
        // Two keys made from the same string encrypt to the same hex, so encryption here is
        // deterministic.
        assertEquals(hex, EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(JSON, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER"))));
        assertEquals(JSON, EncryptDecrypt.decryptMsg(EncryptDecrypt.toByte(hex), key));
    }

    @Test
    public void aWrongKeyIsRefused() throws Exception {
        byte[] cipherText = EncryptDecrypt.encryptMsg(JSON, EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER"));
        // Any exception counts as a refusal, while any returned value, even an unreadable one,
        // fails the test.
        try {
            EncryptDecrypt.decryptMsg(cipherText, EncryptDecrypt.generateKey("REFERRER_KEY_PLACEHOLDER"));
            fail("decrypted with the wrong key");
        } catch (Exception expected) {
        }
    }
}
