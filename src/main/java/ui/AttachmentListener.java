/*
 * Callbacks that report either a loaded attachment's path or an error with a device type string.
 */
package ui;

public interface AttachmentListener {
    void onAttachmentLoaded(String path);

    void onAttachmentError(final String deviceType);
}
