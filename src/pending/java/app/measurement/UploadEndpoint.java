/*
 * Interface for an upload target that exposes its Uri and accepts an UploadEvent listener.
 */
package app.measurement;

import android.net.Uri;

public interface UploadEndpoint {
    Uri getUri();
    void setListener(UploadEvent position);
}
