// Stands in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, served only on Google's
// Maven): one code found in a frame. Only the members the app calls.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    private final String mRawValue;

    public Barcode(String rawValue) {
        mRawValue = rawValue;
    }

    /** The code's text as encoded. */
    public String getRawValue() {
        return mRawValue;
    }
}
