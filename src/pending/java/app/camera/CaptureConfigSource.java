/*
 * Supplies a list of capture configurations of type j_2 on request.
 */
package app.camera;

import java.util.List;

public interface CaptureConfigSource {

    List<androidx.camera.core.impl.j_2> getCaptureConfigs();
}
