/*
 * Keeps, in their original order, only the cameras whose lens facing equals the value given at
 * construction, returning a new list and leaving the input untouched.
 */
package app.camera;

import cameracore.CameraDetails;
import cameracore.CameraFilter;

import java.util.ArrayList;
import java.util.List;

import validation.ArgumentGuards;

public final class LensFacingFilter implements CameraFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public final ArrayList filterByLensFacing(List cameraInfos) {
        ArrayList cameras = new ArrayList<>();
        for (CameraDetails cameraInfo : (List<CameraDetails>) cameraInfos) {
            // Each entry is checked to be a CameraInfoInternal before its facing is read; an empty
            // input simply yields an empty list.
            ArgumentGuards.require("The camera info doesn't contain internal implementation.", cameraInfo instanceof CameraInfoInternal);
            if (cameraInfo.getLensFacing() == lensFacing) {
                cameras.add(cameraInfo);
            }
        }
        return cameras;
    }
}
