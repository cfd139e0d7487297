/*
 * Adds nothing to CharacteristicsBase; the constructor passes the characteristics straight up.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsCompat extends CharacteristicsBase {

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}
