/*
 * Computes MD5 digests as lower-case hex strings, either of UTF-8 text or of a file's bytes, and
 * checks a file against an expected digest. The text and file paths share digest() to get the
 * MessageDigest and toHex() to encode it. The file path reads in 8 KB chunks, so a large file
 * never has to fit in memory.
 */
package com.velravik.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 text; null for null text.
     */
    public static String MD5Hash(String text) {
        if (text == null) {
            return null;
        }
        // Each call gets a fresh MessageDigest, so concurrent callers never share digest state.
        MessageDigest md = digest();
        return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Lower-case hex MD5 of the file content; null when it can't be read.
     */
    public static String calculateMD5(File file) {
        try {
            return fileMD5(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares ignoring case; an empty md5 never matches.
     */
    public static boolean checkMD5(String md5, File file) throws IOException {
        if (md5 == null || md5.length() == 0 || file == null) {
            return false;
        }
        return md5.equalsIgnoreCase(fileMD5(file));
    }

    private static String fileMD5(File file) throws IOException {
        MessageDigest md = digest();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Ends at the end of the stream, where read returns -1.
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return toHex(md.digest());
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected; it is rethrown
            // unchecked so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Gives two hex digits per byte, high nibble first. For example, 0x0A gives "0a", and
            // -1 gives "ff" because the 0xf masks drop the sign-extended bits.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
