/*
 * Encrypts strings with an AES key derived from a pass string and decrypts them back, with hex
 * helpers so the cipher bytes can travel as text; encryption and decryption must use a key from
 * the same pass string.
 */
package com.qualelix.raltevia.Utilities;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding with a key taken from the SHA-256 of a pass string; hex on the wire. */
public class EncryptDecrypt {

    public static SecretKey generateKey(String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The UTF-8 bytes of the pass string are hashed, and only the first 16 of the 32 digest
        // bytes are kept, which gives a 128-bit AES key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    public static byte[] encryptMsg(String message, SecretKey secret) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidParameterSpecException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        // Padding makes the output a multiple of 16 bytes: a 5-byte message gives 16 bytes, and a
        // 16-byte message gives 32.
        return cipher.doFinal(message.getBytes("UTF-8"));
    }

    public static String decryptMsg(byte[] cipherText, SecretKey secret) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException, CharacterCodingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        // A decoder from newDecoder reports bad UTF-8 as a CharacterCodingException instead of
        // replacing it; a wrong key usually fails earlier, with BadPaddingException.
        return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(cipher.doFinal(cipherText))).toString();
    }

    public static String toHex(byte[] buf) {
        StringBuilder hex = new StringBuilder(buf.length * 2);
        for (byte b : buf) {
            // Each byte becomes two lowercase hex digits, high nibble first; masking with 0xF
            // strips the sign extension, so byte -1 becomes "ff".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static byte[] toByte(String hexString) {
        // Two characters make one byte, so an odd trailing character is ignored and a non-hex pair
        // throws NumberFormatException; "ff" parses to 255 and casts to -1.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }
}
