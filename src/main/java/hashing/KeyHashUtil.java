/*
 * Turns a Base64 key string into a fixed 16-byte array, and hashes text into a lowercase
 * hexadecimal MD5 string. Both static helpers return an empty result instead of throwing when
 * decoding fails or MD5 is unavailable.
 */
package hashing;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.util.Base64;

public final class KeyHashUtil {

    /**
     * Decode key from TBDN
     * Only the first 16 bytes of the decoded key are kept
     */
    public static byte[] decodeKey(String key) {
        try {
            // Arrays.copyOf cuts longer input down to 16 bytes and pads shorter input with zero
            // bytes, so a 10-byte decode still yields 16 bytes, the last 6 of them zero.
            byte[] first16bytes = Arrays.copyOf(Base64.decode(key, Base64.DEFAULT), 16);
            return first16bytes;

        } catch (IllegalArgumentException e) {
            LOGGER.error("Failed decoding Tbdn key");
        }
        // Reached only after a decode failure, so callers get a zero-length array rather than
        // null.
        return new byte[0];
    }

    public static final Logger LOGGER = LoggerFactory.getLogger(KeyHashUtil.class);

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex (String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text is hashed in that
            // charset.
            md.update(message.getBytes());
            byte[] digest = md.digest();
            char[] charArray = new char[digest.length * 2];
            int index = 0;
            for (byte b : digest) {
                // Masking makes the byte unsigned: byte -1 becomes 255, and both 255 >>> 4 and 255
                // & 0xF are 15, which gives "ff".
                int x = b & 0xFF;
                charArray[index++] = HEX_DIGITS[x >>> 4];
                charArray[index++] = HEX_DIGITS[x & 0xF];
            }
            return new String(charArray);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

}
