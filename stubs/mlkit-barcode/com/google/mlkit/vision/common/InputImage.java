// Stands in for ML Kit's InputImage (com.google.mlkit:barcode-scanning, served only on Google's
// Maven): a camera frame handed to a detector. Only the members the app calls.
package com.google.mlkit.vision.common;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;

    private final ByteBuffer mBuffer;
    private final int mWidth;
    private final int mHeight;
    private final int mRotationDegrees;
    private final int mFormat;

    private InputImage(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        mBuffer = buffer;
        mWidth = width;
        mHeight = height;
        mRotationDegrees = rotationDegrees;
        mFormat = format;
    }

    /** A frame in NV21 layout: width * height luminance bytes, then the chroma. */
    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Only NV21 frames are read");
        }
        return new InputImage(byteBuffer, width, height, rotationDegrees, format);
    }

    public ByteBuffer getByteBuffer() {
        return mBuffer;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    public int getFormat() {
        return mFormat;
    }
}
