/*
 * Holds an input image that is either a Bitmap or an android.media.Image, with width, height,
 * rotation and a format code fixed at construction. Bitmap inputs take their size from the bitmap,
 * with rotation 0 and format -1, and getPlanes returns null for them. Image inputs are wrapped in
 * an ImageHolder, with the size and rotation given by the caller.
 */
package image;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.common.internal.Preconditions;

import m5.h_2;

public final class CameraImage implements h_2 {
    public volatile Bitmap bitmap;
    public volatile ImageHolder imageHolder;
    public final int format;

    public final int height;
    public final int rotation;
    public final int width;

    public CameraImage(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        checkRotation(0);
        rotation = 0;
        format = -1;
    }

    public static void checkRotation(int rotation) {
        // Only right angles pass; a rotation of 45, for example, fails checkArgument.
        Preconditions.checkArgument(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    }

    public final Image.Plane[] getPlanes() {
        if (imageHolder == null) {
            return null;
        }
        Image image = imageHolder.image;
        return image.getPlanes();
    }

    public CameraImage(Image image, int width, int height, int rotation) {
        imageHolder = new ImageHolder(image);
        this.width = width;
        this.height = height;
        checkRotation(rotation);
        this.rotation = rotation;
        // ImageFormat.YUV_420_888
        format = 35;
    }
}
