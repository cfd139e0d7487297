package se.dravavia.tesapp.activities.barcodereader;

import alerts.ui.BaseActivity;

import app.callbacks.DelayedAction;
import app.callbacks.DispatchingCallback2;

import app.permission.PermissionHelper;

import app.ui2.BarcodeOverlayDrawable;

import runtime.Unit;

import camera.CameraProviderHandle;

import tracing.TraceLabels;

import threads.ThreadChecks;

import adapters.AnalyzerAdapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.WindowManager;

import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.t_2;
import androidx.camera.core.impl.u_2;
import androidx.camera.view.PreviewView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;

import usecase.AnalysisUseCase;
import usecase.AnalyzerHolder;
import usecase.CameraSelection;
import usecase.PreviewUseCase;

public class BarcodeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public PreviewView previewView;
    public BarcodeOverlayDrawable overlay;

    public CameraProviderHandle cameraProvider;
    public CameraSelection cameraSelector;
    public AnalysisUseCase imageAnalysis;
    public PreviewUseCase preview;

    /**
     * This unbinds everything and then rebuilds preview and analysis using the display's current
     * rotation. It does nothing until cameraProvider is set. Each use case is bound separately, so
     * a logged failure in one does not stop the other.
     */
    public final void bindCameraUseCases() {
        CameraProviderHandle cameraProvider = this.cameraProvider;
        if (cameraProvider == null) {
            return;
        }

        Trace.beginSection(TraceLabels.truncate("CX:unbindAll"));
        try {
            // Unbinding is checked to run on the main thread.
            ThreadChecks.checkMainThread();
            CameraProviderHandle.setOperatingMode(cameraProvider, 0);
            cameraProvider.cameraRepository.unbindAll();
            Unit unit = Unit.INSTANCE;
        } finally {
            Trace.endSection();
        }

        CameraProviderHandle provider = this.cameraProvider;
        if (provider != null) {
            PreviewUseCase currentPreview = this.preview;
            if (currentPreview != null) {
                provider.unbind(currentPreview);
            }

            PreviewUseCase.Builder previewBuilder = new PreviewUseCase.Builder();
            // previewView must be attached to a window here, or getDisplay() returns null.
            int rotation = previewView.getDisplay().getRotation();
            previewBuilder.config.R(q_2.m, rotation);
            previewBuilder.config.R(q_2.n, rotation);

            u_2 build1 = new u_2(t_2.N(previewBuilder.config));
            q_2.y(build1);
            PreviewUseCase previewUseCase = new PreviewUseCase(build1);
            previewUseCase.surfaceConfig = PreviewUseCase.DEFAULT_SURFACE_CONFIG;

            this.preview = previewUseCase;
            previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
            try {
                cameraProvider.bindToLifecycle(this, cameraSelector, preview);
            } catch (Exception e) {
                Log.e("MLKit Barcode", "Error when bind preview", e);
            }

        }

        provider = this.cameraProvider;
        if (provider != null) {
            AnalysisUseCase currentImageAnalysis = this.imageAnalysis;

            if (currentImageAnalysis != null) {
                provider.unbind(currentImageAnalysis);
            }

            // Frames are analysed on this single background thread, not on the main thread.
            ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
            AnalysisUseCase.Builder imageAnalysisBuilder = new AnalysisUseCase.Builder();
            imageAnalysisBuilder.config.R(q_2.m, previewView.getDisplay().getRotation());

            n_2 build = new n_2(t_2.N(imageAnalysisBuilder.config));
            q_2.y(build);
            AnalysisUseCase imageAnalysis = new AnalysisUseCase(build);

            this.imageAnalysis = imageAnalysis;
            DispatchingCallback2 visionListener = new DispatchingCallback2(7, this);
            // Install the analyzer together with the executor it runs on
            synchronized (imageAnalysis.analyzerLock) {
                AnalyzerHolder holder = imageAnalysis.analyzerHolder;
                AnalyzerAdapter adapter = new AnalyzerAdapter(25, visionListener);
                synchronized (holder.lock) {
                    holder.analyzer = adapter;
                    holder.executor = cameraExecutor;
                }
                if (imageAnalysis.analyzer == null) {
                    imageAnalysis.activate();
                }
                imageAnalysis.analyzer = visionListener;
            }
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
        // The overlay is sized to the full display in pixels, not to the preview view.
        overlay = new BarcodeOverlayDrawable(this, size.x, size.y);
        previewView.getOverlay().add(overlay);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Camera permission is requested on every resume. If a request is already in flight, a
            // settings dialog is shown instead, and its callback closes the activity.
            PermissionHelper.requestPermission(this, R.string.barcodereader_permission_camera, Manifest.permission.CAMERA, new DelayedAction(3, this));
        } catch (AlreadyRequestingPermissionException e) {
            PermissionHelper.buildSettingsDialog(this, e1 -> finish()).show();
        }
    }

    @Override
    public final String toString() {
        return "BarcodeActivity";
    }
}
