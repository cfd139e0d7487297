package se.dravavia.tesapp.activities.barcodereader;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

/**
 * Receives the camera frames of BarcodeActivity. No barcode decoder (ML Kit) is in the build, so
 * each frame is released unread and the activity stays open until the user leaves it.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final BarcodeActivity activity;

    public BarcodeAnalyzer(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // A frame that is not closed stops CameraX from delivering the next one.
        image.close();
    }
}
