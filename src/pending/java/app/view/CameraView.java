package app.view;

import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo;

/**
 * T must extend app.alarms.CameraView, a different type from this interface.
 */
public interface CameraView<T extends app.alarms.CameraView> extends RefreshableView<T> {

    void showCameraName(String name);

    void showCameraInfo(CameraInfo info, String address, boolean hideCaptureMode);

}
