/*
 * Lazily created singleton that passes phone call state changes on to registered CallStateListener
 * objects and reads cell signal strength. Each instance has one platform hook, a TelephonyCallback
 * on API 31 and later or a PhoneStateListener below that. The hook is registered with
 * TelephonyManager when the first listener is added and unregistered when the last is removed.
 * Both hooks iterate the shared listeners list, which ties registration and delivery together.
 */
package app.ui2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

import app.permission.PermissionHelper;

/*
 * Singleton class for network related tasks.
 */
public final class NetworkHelper {
    public static NetworkHelper instance;
    public final TelephonyManager telephonyManager;
    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;
    /**
     * Registered CallStateListener objects, kept without duplicates; whether the list is empty
     * decides when the platform hook is registered or unregistered.
     */
    public final ArrayList listeners;
    public final NetworkHelper.CallStateCallback callbackApi31;
    public final PhoneStateListener phoneStateListener;

    /**
     * Exactly one of callbackApi31 and phoneStateListener is non-null, chosen by the running SDK
     * level.
     */
    public NetworkHelper(Context context) {
        this.listeners = new ArrayList();
        if (Build.VERSION.SDK_INT >= 31) {
            // Created as an inner instance, so its callback reads this helper's listeners list.
            this.callbackApi31 = this.new CallStateCallback();
        } else {
            this.callbackApi31 = null;
        }

        if (Build.VERSION.SDK_INT < 31) {
            this.phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    for (NetworkHelper.CallStateListener listener : (ArrayList<NetworkHelper.CallStateListener>) NetworkHelper.this.listeners) {
                        listener.onCallStateChanged(state);
                    }

                }
            };
        } else {
            this.phoneStateListener = null;
        }

        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.wifiManager = (WifiManager) context.getSystemService("wifi");
    }

    /**
     * Get instance
     */
    public static NetworkHelper getInstance(Context context) {

        if (instance == null) {
            // The application context keeps the singleton from holding an activity; the context is
            // needed only to look up the system services.
            instance = new NetworkHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Add call state listener. The telephony listener is registered with the first listener.
     */
    public final void addListener(Context context, NetworkHelper.CallStateListener listener) {
        try {
            // Without READ_PHONE_STATE the listener is not stored at all, so it is never called
            // until it is added again after the permission is granted.
            if (!PermissionHelper.isPermissionGranted(context, "android.permission.READ_PHONE_STATE")) {
                Timber.e("Missing READ_PHONE_STATE permission. Cannot register call state listener.");
                return;
            }

            ArrayList listeners = this.listeners;
            // The empty check runs before the add, so only the call that takes the list from empty
            // to one registers with TelephonyManager.
            if (listeners.isEmpty()) {
                TelephonyManager telephonyManager = this.telephonyManager;
                if (Build.VERSION.SDK_INT >= 31) {
                    NetworkHelper.CallStateCallback callStateCallback = this.callbackApi31;
                    if (callStateCallback != null) {
                        // The main executor delivers call state changes on the main thread.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callStateCallback);
                        Timber.d("Registered telephony callback.");
                    }
                } else {
                    PhoneStateListener phoneStateListener = this.phoneStateListener;
                    if (phoneStateListener != null) {
                        // 32 = PhoneStateListener.LISTEN_CALL_STATE
                        telephonyManager.listen(phoneStateListener, 32);
                        Timber.d("Registered phone state listener.");
                    }
                }
            }

            // Adding the same listener twice keeps a single entry, so one removeListener call
            // detaches it.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } catch (Exception e) {
            // Any failure is only logged; if registration throws, the listener is not added,
            // because the add comes afterwards.
            Timber.e(e, "Failed to register telephony listener");
        }

    }

    /**
     * Remove call state listener. The telephony listener is unregistered with the last listener.
     */
    public final void removeListener(NetworkHelper.CallStateListener listener) {
        // remove returns false for an unknown listener, so the hook is released only when a
        // listener that was present is removed and the list becomes empty.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (callbackApi31 != null) {
                    telephonyManager.unregisterTelephonyCallback(callbackApi31);
                }
            } else if (phoneStateListener != null) {
                // 0 = PhoneStateListener.LISTEN_NONE
                telephonyManager.listen(phoneStateListener, 0);
            }
        }
    }

    /**
     * Returns the signal strength in dBm of the last GSM, LTE or CDMA cell, or -1 if none is
     * known or the location permission is missing.
     */
    public final int getSignalStrength(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED; without fine location the method returns -1
        // without querying cells.
        int permission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        int signalStrength = -1;
        if (permission == 0) {
            List<CellInfo> allCellInfo = this.telephonyManager.getAllCellInfo();
            if (allCellInfo != null) {
                // Each matching cell overwrites the value, so the last GSM, LTE or CDMA entry
                // wins: GSM at -85 followed by LTE at -100 gives -100. Other cell types leave the
                // previous value unchanged.
                for (CellInfo info : allCellInfo) {
                    if (info instanceof CellInfoGsm) {
                        signalStrength = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
                    } else if (info instanceof CellInfoLte) {
                        signalStrength = ((CellInfoLte) info).getCellSignalStrength().getDbm();
                    } else if (info instanceof CellInfoCdma) {
                        signalStrength = ((CellInfoCdma) info).getCellSignalStrength().getDbm();
                    } else {
                        Timber.d("NetworkType not relevant");
                    }
                }
            }
        }

        return signalStrength;
    }

    /**
     * Public interface for telephony call state listener
     */
    public interface CallStateListener {
        void onCallStateChanged(int state);

    }

    /**
     * Implementation of [CallStateListener] for Android 12+
     */
    public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        /**
         * Listeners must not add or remove themselves during this call, because the list is
         * iterated directly.
         */
        public final void onCallStateChanged(int state) {

            for (NetworkHelper.CallStateListener listener : (ArrayList<NetworkHelper.CallStateListener>) NetworkHelper.this.listeners) {
                listener.onCallStateChanged(state);
            }
        }

    }
}
