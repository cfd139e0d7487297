package app.signature;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

/** Checks the device type by using system feature string constants. */
public final class FeatureDetector {

    /**
     * Returns true only when the "cn.google" system feature is present.
     */
    @TargetApi(26)
    public static boolean isWatchDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (watchFeatureCache == null) {
            watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        // The watch feature is cached and must be present before the "cn.google" feature is checked.
        if (!watchFeatureCache.booleanValue()) {
            return false;
        }

        // Null means not yet queried. After the first query the static answer is kept for the life
        // of the process.
        if (chinaFeatureCache == null) {
            chinaFeatureCache = context.getPackageManager().hasSystemFeature("cn.google");
        }
        if (chinaFeatureCache) {
            return true;
        }
        return false;
    }

    public static Boolean watchFeatureCache;

    public static Boolean chinaFeatureCache;

    public static Boolean unusedFeatureCache;

    public static Boolean unusedFeatureCache2;

}
