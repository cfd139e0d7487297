package alarms;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfoList;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;

/**
 * Extends StatusView. AlarmView2 and ConfigView inherit everything declared here, so a change
 * reaches both.
 */
public interface CameraView extends StatusView {
    void startCamera();
    void stopCamera();
    void takePhoto();
    void resetCamera();
    void showCameras(List<CameraInfo> cameras);

    void saveCameraSettings(String cameraId, String host, String port, String username, String password, String name);

    void onCameraError();
    /**
     * The port is a String, not a number. Five of the six string arguments are adjacent, so a
     * swapped pair still compiles.
     */
    void showCameraStream(String id, String host, String port, String username, String password, String url, int position, boolean placeholder);
    void hideCameraPreview();
    // What CameraStreamPresenter hands on from the camera-list and stream-info requests; a screen
    // without a camera view (the person page, the alarm map) shows nothing.
    default void showCameraList(CameraInfoList cameras, String selected) {}
    default void onStreamInfoLoaded() {}
    default void showStream(CameraInfo info, String model, StreamInfo stream) {}
}
