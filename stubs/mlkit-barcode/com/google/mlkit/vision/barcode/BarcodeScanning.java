// Stands in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning, served only on
// Google's Maven, whose detector is native code): the scanner here reads the frame's luminance
// with ZXing (Maven Central), for every format ZXing knows.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                ByteBuffer buffer = image.getByteBuffer().duplicate();
                byte[] frame = new byte[buffer.remaining()];
                buffer.get(frame);
                // NV21 starts with the luminance plane, which is all a code reader needs
                PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(frame, image.getWidth(), image.getHeight(),
                        0, 0, image.getWidth(), image.getHeight(), false);
                try {
                    String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminance))).getText();
                    return Tasks.forResult(Collections.singletonList(new Barcode(text)));
                } catch (NotFoundException e) {
                    return Tasks.forResult(Collections.<Barcode>emptyList());
                }
            }

            @Override
            public void close() {
            }
        };
    }
}
