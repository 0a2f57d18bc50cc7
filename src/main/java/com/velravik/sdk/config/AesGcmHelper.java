/*
 * Encrypts and decrypts byte arrays with AES-GCM through Tink's AesGcmJce, using a key and
 * associated data fixed in this class. The public overloads pass those constants to private
 * versions that take them as arguments. The Context variant of decrypt reads a whole asset with
 * readFile and returns the plaintext as a String, while the path variant of readFile serves main.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.crypto.tink.subtle.AesGcmJce;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

public class AesGcmHelper {

    private static final String TAG = AesGcmHelper.class.getSimpleName();
    private static final byte[] APP_CONF_AAD = "jakep5819omcapryjajoisadfndslkfj".getBytes();
    private static final byte[] APP_CONF_KEY = "APP_CONF_KEY_PLACEHOLDER_32BYTES".getBytes();

    /**
     * Reads a file from a fixed local path, decrypts it and prints the plaintext.
     */
    public static void main(String[] argv) {
        String path = "E:\\DanaProject\\D\\VelravikPlusDemo\\VelravikPlusDemo\\Velravik\\src\\main\\assets\\conf\\client_cipher_e5a54a16b9ee75db340a511b7b0484b4_2.conf";
        byte[] bytes = new byte[0];
        try {
            bytes = readFile(path);
        } catch (IOException pE) {
            pE.printStackTrace();
        }
        byte[] encry = decrypt(bytes);
        System.out.println(new String(encry));

    }

    /**
     * A read failure is only printed, so decryption then runs on the empty array; the plaintext
     * bytes become a String in the platform default charset.
     */
    static String decrypt(Context context, @NonNull String fileName) {

        byte[] bytes = new byte[0];
        try {
            bytes = readFile(context, fileName);
        } catch (IOException pE) {
            pE.printStackTrace();
        }
        String s = new String(AesGcmHelper.decrypt(bytes));
        Log.e(TAG, "config decrypted, length " + s.length());

        return s;
    }


    private static byte[] readFile(Context context, String fileName) throws IOException {

        AssetManager assets = context.getAssets();
        InputStream fi = assets.open(fileName);
        // The size comes from a descriptor on the same asset and fixes the buffer before reading
        // starts.
        long file = assets.openFd(fileName).getLength();

        if (file <= Integer.MAX_VALUE) {

            byte[] buffer = new byte[(int) file];
            int offset = 0;
            int numRead = 0;
            // A single read may return fewer bytes than asked for, so the loop repeats until the
            // buffer is full or read returns -1 at end of stream.
            while (offset < buffer.length
                    && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // Ensure all the bytes have been read in
            if (offset != buffer.length) {
                throw new IOException("Could not completely read file "
                        );
            }
            fi.close();
            return buffer;
        } else {
            // An array cannot exceed Integer.MAX_VALUE elements, so larger files give null
            // instead.
            System.out.println("file too big...");
            return null;
        }
    }

    private static byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        long fileSize = file.length();
        if (fileSize <= Integer.MAX_VALUE) {
            FileInputStream fi = new FileInputStream(file);
            byte[] buffer = new byte[(int) fileSize];
            int offset = 0;
            int numRead = 0;
            while (offset < buffer.length
                    && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            // Ensure all the bytes have been read in
            if (offset != buffer.length) {
                throw new IOException("Could not completely read file "
                        + file.getName());
            }
            fi.close();
            return buffer;
        } else {
            System.out.println("file too big...");
            return null;
        }
    }

    private static byte[] encrypt(byte[] data, byte[] key, byte[] associatedData) {
        byte[] encrypt = null;
        try {
            // A GeneralSecurityException from building the cipher or from encrypting is only
            // printed, and null is returned.
            AesGcmJce aesGcmJce = new AesGcmJce(key);
            encrypt = aesGcmJce.encrypt(data, associatedData);
        } catch (GeneralSecurityException pE) {
            pE.printStackTrace();
        }
        return encrypt;
    }

    public static byte[] encrypt(byte[] data) {
        return encrypt(data, APP_CONF_KEY, APP_CONF_AAD);
    }

    private static byte[] decrypt(byte[] data, byte[] key, byte[] associatedData) {
        byte[] decrypt = null;
        try {
            AesGcmJce aesGcmJce = new AesGcmJce(key);
            // GCM decryption checks the tag over the ciphertext and associated data, so altered
            // input or a different key gives null here.
            decrypt = aesGcmJce.decrypt(data, associatedData);
        } catch (GeneralSecurityException pE) {
            pE.printStackTrace();
        }
        return decrypt;
    }

    public static byte[] decrypt(byte[] data) {
        return decrypt(data, APP_CONF_KEY, APP_CONF_AAD);
    }

    public static String decrypt(String data) {
        // getBytes uses the platform default charset, so the ciphertext must pass through that
        // charset's encoding unchanged.
        return new String(AesGcmHelper.decrypt(data.getBytes()));
    }

}
