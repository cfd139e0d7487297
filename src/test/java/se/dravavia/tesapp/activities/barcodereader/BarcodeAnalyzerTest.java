package se.dravavia.tesapp.activities.barcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.chat.ChatJobTest;
import app.login.LoginSettingsFragment;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.WelcomeLauncherActivity;
import tesserver.TesServer;

/** A camera frame showing the server settings' code ends the scan with the settings text, which fills the connection settings. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeAnalyzerTest {
    private final AtomicInteger mClosed = new AtomicInteger();

    @Test
    public void frameWithCodeReturnsItsTextAndOneWithoutKeepsScanning() throws Exception {
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).create().get();
        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(activity);

        analyzer.analyze(frame(null));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        String settings = "address=10.0.0.5\nport=10443\nphoneName=Ward 3";
        analyzer.analyze(frame(new QRCodeWriter().encode(settings, BarcodeFormat.QR_CODE, 240, 240)));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(BarcodeActivity.DEFAULT_VALUE, shadowOf(activity).getResultCode());
        assertEquals(settings, shadowOf(activity).getResultIntent().getStringExtra("barcode"));
        // every frame goes back to the camera
        assertEquals(2, mClosed.get());
    }

    @Test
    public void theServersCodeScannedFromTheConnectionSettingsFillsThem() throws Exception {
        TesServer server = ChatJobTest.startDevice();
        try {
            WelcomeLauncherActivity launcher = Robolectric.buildActivity(WelcomeLauncherActivity.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            shadowOf(login).clickMenuItem(R.id.change_settings);
            ShadowLooper.idleMainLooper();
            shadowOf(login).clickMenuItem(R.id.action_scan_qr);
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
            BarcodeActivity barcode = Robolectric.buildActivity(BarcodeActivity.class, scan.intent).setup().get();
            // CameraX starts on resume (no camera on this host, so no frames come from it)
            ChatJobTest.idle(4);
            assertFalse(barcode.isFinishing());

            // a frame showing the code, handed to the analyser the screen installed on its ImageAnalysis
            String settings = "address=10.0.0.5\nport=10443\nphoneName=Ward 3";
            ImageAnalysis.Analyzer analyzer = ReflectionHelpers.getField(barcode.imageAnalysis, "mSubscribedAnalyzer");
            Executor executor = ReflectionHelpers.getField(barcode.imageAnalysis, "mSubscribedAnalyzerExecutor");
            ImageProxy code = frame(new QRCodeWriter().encode(settings, BarcodeFormat.QR_CODE, 240, 240));
            executor.execute(() -> analyzer.analyze(code));
            ChatJobTest.waitFor(barcode::isFinishing);
            assertTrue(barcode.isFinishing());
            shadowOf(login).receiveResult(scan.intent, shadowOf(barcode).getResultCode(), shadowOf(barcode).getResultIntent());
            ShadowLooper.idleMainLooper();
            LoginSettingsFragment screen = (LoginSettingsFragment) login.getSupportFragmentManager().findFragmentById(R.id.activityContent);
            assertEquals("10.0.0.5", screen.addressField.getText().toString());
            assertEquals("10443", screen.portField.getText().toString());
            assertEquals("Ward 3", screen.phoneNameField.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A 240x240 YUV frame whose rows are padded, as camera buffers are; grey when there is no code. */
    private ImageProxy frame(BitMatrix code) {
        int size = 240;
        int stride = size + 16;
        ByteBuffer luminance = ByteBuffer.allocate(stride * size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                luminance.put(y * stride + x, (byte) (code == null ? 128 : code.get(x, y) ? 0 : 255));
            }
        }
        ImageProxy.PlaneProxy plane = proxy(ImageProxy.PlaneProxy.class, "getRowStride", stride, "getPixelStride", 1, "getBuffer", luminance);
        ImageInfo info = proxy(ImageInfo.class, "getRotationDegrees", 90);
        return proxy(ImageProxy.class, "getWidth", size, "getHeight", size, "getFormat", ImageFormat.YUV_420_888,
                "getPlanes", new ImageProxy.PlaneProxy[] {plane}, "getImageInfo", info);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Object... answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getName().equals("close")) {
                mClosed.incrementAndGet();
            }
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    return answers[i + 1];
                }
            }
            return null;
        });
    }
}
