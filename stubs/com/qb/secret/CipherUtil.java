// Stand-in for the maker's secret-key library com.qb.secret (not served here): gives the AES key
// of an app id. The key is the middle 16 hex digits of the id's MD5, so it is 16 UTF-8 bytes
// (AES-128) and the app and the API stand-in derive the same key.
package com.qb.secret;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherUtil {
    public static String getSecretKey(String appId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(appId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
