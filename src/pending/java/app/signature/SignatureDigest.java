/*
 * Computes a SHA-1 digest of an installed package's signature, read through PackageManager with
 * GET_SIGNATURES on the context held by AppContextHolder. It returns null when the package has no
 * signatures or more than one, or when no SHA1 MessageDigest is obtained after two attempts. An
 * unknown package name raises NameNotFoundException.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.AppContextHolder;

/**
 * Provides utility methods to compute signatures digests.
 */
public final class SignatureDigest {

    @Deprecated
    public static byte[] sha1Signature(Context context, String packageName)
            throws PackageManager.NameNotFoundException {

        PackageInfo info = AppContextHolder.getInstance(context).context.getPackageManager().getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        // Exactly one signature is required, so a package with two signatures yields null rather
        // than a digest of either.
        if (signatures == null || signatures.length != 1) {
            return null;
        }

        MessageDigest digest = null;
        for (int i = 0; i < 2; i++) {
            try {
                digest = MessageDigest.getInstance("SHA1");
                if (digest != null) {
                    break;
                }
            } catch (NoSuchAlgorithmException ignore) {
                // Try again; null is returned if every attempt fails.
            }
        }
        // The result is the 20-byte SHA-1 of the single signature's byte form.
        return digest != null ? digest.digest(info.signatures[0].toByteArray())
                : null;
    }
}
