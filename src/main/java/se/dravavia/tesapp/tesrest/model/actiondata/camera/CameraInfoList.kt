/*
 * Wraps the list of CameraInfo entries held under personCameras.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

data class CameraInfoList(
    val personCameras: List<CameraInfo>
)
