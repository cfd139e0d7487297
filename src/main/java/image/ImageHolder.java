/*
 * Wraps an android.media.Image so that CameraImage can keep it in a single volatile field.
 */
package image;

import android.media.Image;

public final class ImageHolder {
    public final Image image;

    public ImageHolder(Image image) {
        this.image = image;
    }
}
