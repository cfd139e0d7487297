// Stands in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning, served only on
// Google's Maven, whose detector is native code). Only the members the app calls.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface BarcodeScanner extends Closeable {
    /** The codes found in the frame; an empty list when there is none. */
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
