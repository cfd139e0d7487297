package se.dravavia.tesapp.activities.barcodereader;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Reads the camera frames of BarcodeActivity with ML Kit. The first code found ends the scan: its
 * text goes back under "barcode" to the settings screen that started the activity.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final BarcodeActivity activity;
    public final BarcodeScanner scanner = BarcodeScanning.getClient();

    public BarcodeAnalyzer(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // The luminance plane is what the detector reads; its rows are packed as NV21 has them.
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        ByteBuffer luminance = plane.getBuffer();
        for (int row = 0; row < height; row++) {
            luminance.position(row * plane.getRowStride());
            luminance.get(nv21, row * width, width);
        }
        InputImage input = InputImage.fromByteBuffer(ByteBuffer.wrap(nv21), width, height,
                image.getImageInfo().getRotationDegrees(), InputImage.IMAGE_FORMAT_NV21);
        // A frame that is not closed stops CameraX from delivering the next one.
        scanner.process(input)
                .addOnSuccessListener(this::onBarcodes)
                .addOnCompleteListener(task -> image.close());
    }

    public void onBarcodes(List<Barcode> barcodes) {
        for (Barcode barcode : barcodes) {
            if (barcode.getRawValue() != null) {
                activity.setResult(BarcodeActivity.DEFAULT_VALUE, new Intent().putExtra("barcode", barcode.getRawValue()));
                activity.finish();
                return;
            }
        }
    }
}
