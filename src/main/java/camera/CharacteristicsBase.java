/*
 * Stores the given CameraCharacteristics as is, with no null check, so a null value surfaces only
 * when it is read.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsBase {
    public final CameraCharacteristics characteristics;

    public CharacteristicsBase(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }
}
