/*
 * Camera barcode scanner screen. onCreate sizes a BarcodeOverlayDrawable to the default display
 * and lays it over the preview view. onResume asks for camera permission, handing over a
 * DelayedAction; when a request is already in progress it shows a settings dialog that finishes
 * the activity. bindCameraUseCases, which needs cameraProvider and cameraSelector set beforehand,
 * rebinds a preview and an image analysis that feeds frames to a BarcodeAnalyzer on one background
 * thread. That executor is created on first bind and shut down on destroy.
 */
package se.dravavia.tesapp.activities.barcodereader;

import alerts.ui.BaseActivity;

import app.callbacks.DelayedAction;
import app.callbacks.DispatchingCallback2;

import app.permission.PermissionHelper;

import app.ui2.BarcodeOverlayDrawable;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;

public class BarcodeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public PreviewView previewView;
    public BarcodeOverlayDrawable overlay;

    /**
     * With a null provider bindCameraUseCases does nothing; cameraSelector is passed to
     * bindToLifecycle as it is.
     */
    public ProcessCameraProvider cameraProvider;
    public CameraSelector cameraSelector;
    public ImageAnalysis imageAnalysis;
    public Preview preview;

    /**
     * Single thread, so analyzer calls run one at a time; it is reused across binds until
     * onDestroy clears it.
     */
    private ExecutorService cameraExecutor;

    public final void bindCameraUseCases() {
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        if (cameraProvider == null) {
            return;
        }

        // Unbinding must run on the main thread.
        cameraProvider.unbindAll();

        ProcessCameraProvider provider = this.cameraProvider;
        if (provider != null) {
            Preview currentPreview = this.preview;
            if (currentPreview != null) {
                provider.unbind(currentPreview);
            }

            Preview.Builder previewBuilder = new Preview.Builder();
            // getDisplay() is null until the preview view is attached to a window, so this needs
            // an attached view.
            int rotation = previewView.getDisplay().getRotation();
            previewBuilder.setTargetRotation(rotation);

            Preview previewUseCase = previewBuilder.build();

            this.preview = previewUseCase;
            previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
            try {
                // A failed bind is only logged, leaving no preview, and the analysis use case
                // below is still attempted.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview);
            } catch (Exception e) {
                Log.e("MLKit Barcode", "Error when bind preview", e);
            }

        }

        provider = this.cameraProvider;
        if (provider != null) {
            ImageAnalysis currentImageAnalysis = this.imageAnalysis;

            if (currentImageAnalysis != null) {
                provider.unbind(currentImageAnalysis);
            }

            if (cameraExecutor == null) {
                // Created lazily, so repeated binds share one thread instead of starting a new one
                // each time.
                cameraExecutor = Executors.newSingleThreadExecutor();
            }
            ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();
            imageAnalysisBuilder.setTargetRotation(previewView.getDisplay().getRotation());

            ImageAnalysis imageAnalysis = imageAnalysisBuilder.build();

            this.imageAnalysis = imageAnalysis;
            // The analyzer gets this activity, so recognised barcodes are reported back to this
            // screen.
            BarcodeAnalyzer visionListener = new BarcodeAnalyzer(this);
            // Install the analyzer together with the executor it runs on
            imageAnalysis.setAnalyzer(cameraExecutor, visionListener);
            try {
                cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
            } catch (Exception e) {
                Log.e("MLKit Barcode", "Error when bind analysis", e);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcode_reader);

        previewView = findViewById(R.id.preview_view);
        Point size = new Point();
        ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // The overlay is sized to the whole display in pixels, not to the preview view.
        overlay = new BarcodeOverlayDrawable(this, size.x, size.y);
        previewView.getOverlay().add(overlay);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so coming back from settings or another app asks again.
            PermissionHelper.requestPermission(this, R.string.barcodereader_permission_camera, Manifest.permission.CAMERA, new DelayedAction(3, this));
        } catch (AlreadyRequestingPermissionException e) {
            PermissionHelper.buildSettingsDialog(this, e1 -> finish()).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (cameraExecutor != null) {
            // shutdown lets a running analysis finish but accepts no new tasks; nulling lets a
            // later bind create a fresh executor.
            cameraExecutor.shutdown();
            cameraExecutor = null;
        }
        super.onDestroy();
    }

    @Override
    public final String toString() {
        return "BarcodeActivity";
    }
}
