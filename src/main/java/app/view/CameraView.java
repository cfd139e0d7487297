package app.view;

import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo;

/**
 * T must extend alarms.CameraView, a different type from this interface.
 */
public interface CameraView<T extends alarms.CameraView> extends RefreshableView<T> {

    void showCameraName(String name);

    void showCameraInfo(CameraInfo info, String address, boolean hideCaptureMode);

}
