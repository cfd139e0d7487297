package alarms;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import dialog.BaseDialog;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.ExoplayerVideoActivity;
import se.dravavia.tesapp.activities.LegacyVideoActivity;
import se.dravavia.tesapp.activities.MJpegVideoActivity;
import se.dravavia.tesapp.activities.VideoActivity;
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
    // What CameraStreamPresenter hands on from the camera-list and stream-info requests.
    default void showCameraList(CameraInfoList cameras, String selected) {}
    default void onStreamInfoLoaded() {}
    default void showStream(CameraInfo info, String model, StreamInfo stream) {}

    /**
     * Asks for the stream of the camera whose mac is selected, or of the one the user picks from
     * the person's cameras. model is the alarm the video is watched for, or null.
     */
    static void chooseCamera(Activity activity, CameraInfoList cameras, String selected, app.view.CameraView<?> presenter, String model) {
        final List<CameraInfo> list = cameras.getPersonCameras();
        final List<String> names = new ArrayList<>();
        for (CameraInfo camera : list) {
            if (camera.getMac().equals(selected)) {
                presenter.showCameraInfo(camera, model, false);
                return;
            }
            names.add(camera.getName());
        }
        final BaseDialog dialog = new BaseDialog(activity);
        dialog.setTitle(R.string.camera_choose_title);
        dialog.setItems(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names), -1, (parent, view, position, id) -> {
            dialog.dismiss();
            presenter.showCameraInfo(list.get(position), model, false);
        });
        dialog.show();
    }

    /**
     * Starts the player for the stream's kind: RTSP in VideoActivity, MJPEG over HTTP in
     * MJpegVideoActivity, a video file or playlist in ExoplayerVideoActivity, a web page in
     * LegacyVideoActivity. Each gets the extras it reads back when the video session is closed.
     */
    static void startVideo(Activity activity, String personId, String alarmId, CameraInfo info, StreamInfo stream) {
        final String url = stream.getUrl();
        final String path = url.toLowerCase().replaceAll("[?#].*", "");
        final Intent intent;
        if (path.startsWith("rtsp:")) {
            intent = new Intent(activity, VideoActivity.class);
        } else if (path.endsWith(".mjpg") || path.endsWith(".mjpeg") || path.contains("mjpg") || path.contains("jpeg")) {
            intent = new Intent(activity, MJpegVideoActivity.class);
        } else if (path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".mpd")) {
            intent = new Intent(activity, ExoplayerVideoActivity.class);
        } else {
            intent = new Intent(activity, LegacyVideoActivity.class).putExtra("DURATION", stream.getTimeout());
        }
        intent.putExtra("video_path", url);
        intent.putExtra("patient_id", personId).putExtra("alarm_id", alarmId).putExtra("mac", info.getMac())
                .putExtra("visit_guid", stream.getVisitGuid()).putExtra("event_group_id", stream.getEventGroupId());
        intent.putExtra("PATIENT", personId).putExtra("ALARM_ID", alarmId).putExtra("MAC", info.getMac())
                .putExtra("VISIT_GUID", stream.getVisitGuid()).putExtra("EVENT_GROUP_ID", stream.getEventGroupId());
        activity.startActivity(intent);
    }
}
