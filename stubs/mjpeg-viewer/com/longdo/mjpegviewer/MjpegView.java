/*
 * Stand-in for com.longdo.mjpegviewer.MjpegView (the MJPEG viewer library, served only by JitPack),
 * with just the members MJpegVideoActivity calls. It reads a camera's MJPEG stream (a multipart
 * HTTP response of JPEG frames) from the URL on a background thread and shows each frame.
 */
package com.longdo.mjpegviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class MjpegView extends ImageView {
    public static final int MODE_ORIGINAL = 0;
    public static final int MODE_FIT_WIDTH = 1;
    public static final int MODE_FIT_HEIGHT = 2;
    public static final int MODE_BEST_FIT = 3;
    public static final int MODE_STRETCH = 4;

    private String url;
    private boolean supportPinchZoomAndPan;
    private volatile Thread streamThread;
    private final ScaleGestureDetector scaleDetector;

    public MjpegView(Context context) {
        this(context, null);
    }

    public MjpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setMode(int mode) {
        switch (mode) {
            case MODE_ORIGINAL:
                setScaleType(ScaleType.CENTER);
                break;
            case MODE_STRETCH:
                setScaleType(ScaleType.FIT_XY);
                break;
            default:
                setScaleType(ScaleType.FIT_CENTER);
                break;
        }
    }

    public void setAdjustHeight(boolean adjustHeight) {
        setAdjustViewBounds(adjustHeight || getAdjustViewBounds());
    }

    public void setAdjustWidth(boolean adjustWidth) {
        setAdjustViewBounds(adjustWidth || getAdjustViewBounds());
    }

    public void setSupportPinchZoomAndPan(boolean support) {
        supportPinchZoomAndPan = support;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportPinchZoomAndPan) {
            return super.onTouchEvent(event);
        }
        return scaleDetector.onTouchEvent(event);
    }

    public void startStream() {
        stopStream();
        final String streamUrl = url;
        Thread thread = new Thread(() -> readStream(streamUrl), "MjpegView");
        streamThread = thread;
        thread.start();
    }

    public void stopStream() {
        Thread thread = streamThread;
        streamThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Reads frames until stopped: each frame is the bytes from a JPEG start to a JPEG end marker. */
    private void readStream(String streamUrl) {
        Thread self = Thread.currentThread();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(streamUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = new BufferedInputStream(connection.getInputStream());
            Timber.d("MJPEG stream connected: %s (%s)", streamUrl, connection.getContentType());
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            boolean inFrame = false;
            int previous = -1;
            int b;
            while (streamThread == self && (b = in.read()) != -1) {
                if (!inFrame) {
                    if (previous == 0xFF && b == 0xD8) {
                        inFrame = true;
                        frame.reset();
                        frame.write(0xFF);
                        frame.write(0xD8);
                    }
                } else {
                    frame.write(b);
                    if (previous == 0xFF && b == 0xD9) {
                        inFrame = false;
                        byte[] bytes = frame.toByteArray();
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            post(() -> setImageBitmap(bitmap));
                        }
                    }
                }
                previous = b;
            }
        } catch (IOException e) {
            Timber.e(e, "MJPEG stream failed: %s", streamUrl);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
