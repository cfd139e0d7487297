/*
 * Fixed, read-only sets of focus and exposure states that callers can test membership against.
 * They are built once in the static initializer from EnumSets and wrapped so they cannot be
 * modified.
 */
package app.camera;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class CameraStateSets {
    public static final Set<FocusState> afSettledStates;
    public static final Set<ConvergenceState> aeSettledStates;
    public static final Set<ExposureState> aeFlashCandidateStates;
    public static final Set<ExposureState> aeConvergedStates;

    static {
        EnumSet<FocusState> afStates = EnumSet.of(
                FocusState.PASSIVE_FOCUSED,
                FocusState.PASSIVE_NOT_FOCUSED,
                FocusState.LOCKED_FOCUSED,
                FocusState.LOCKED_NOT_FOCUSED);
        // The unmodifiable wrapper keeps these shared public constants from being changed by any
        // caller.
        afSettledStates = Collections.unmodifiableSet(afStates);

        EnumSet<ConvergenceState> aeStates = EnumSet.of(
                ConvergenceState.CONVERGED,
                ConvergenceState.UNKNOWN);
        aeSettledStates = Collections.unmodifiableSet(aeStates);

        EnumSet<ExposureState> converged = EnumSet.of(
                ExposureState.CONVERGED,
                ExposureState.FLASH_REQUIRED,
                ExposureState.UNKNOWN);
        aeFlashCandidateStates = Collections.unmodifiableSet(converged);

        // Derived from the flash-candidate set by removing FLASH_REQUIRED and UNKNOWN, so its
        // three members {CONVERGED, FLASH_REQUIRED, UNKNOWN} reduce to just CONVERGED; this relies
        // on aeFlashCandidateStates being assigned above.
        EnumSet<ExposureState> unconvergedStates = EnumSet.copyOf(aeFlashCandidateStates);
        unconvergedStates.remove(ExposureState.FLASH_REQUIRED);
        unconvergedStates.remove(ExposureState.UNKNOWN);
        aeConvergedStates = Collections.unmodifiableSet(unconvergedStates);
    }
}
