package se.dravavia.tesapp.tesrest;

/**
 * Told when a wifi toggle that WifiToggler was asked for has happened.
 */
public interface OnWifiToggled {
    void wifiToggled();
}
