package app.lorvorio.model;

/**
 * The settings of an ACE lock, one field per lock parameter (id in brackets, with the bit where
 * two settings share one). LorvoRioConnection reads them from the lock and LorvoRioCommunicator
 * writes them back under the same ids; SettingsLockAdapter shows them on the settings screen.
 * The enums go over the air by ordinal, so their order is fixed.
 */
public final class LockConfig {
    /** [2] */
    public AudioVolume audioVolume = AudioVolume.OFF;
    /** [4] */
    public int startPosition;
    /** [6] */
    public int endPosition;
    /** [8] */
    public LockType lockType = LockType.NORMAL;
    /** [10] bit 0 */
    public Rotation mountType = Rotation.CLOCKWISE;
    /** [10] bit 1 */
    public boolean inverted;
    /** [12] seconds a latch stays open */
    public int delay;
    /** [14] */
    public boolean passageMode;
    /** [16] */
    public ButtonAction buttonAction = ButtonAction.DISABLED;
    /** [20] bit 15 */
    public boolean silent;
    /** [20] bit 14 */
    public boolean hidden;
    /** [76] */
    public BoostMode boostMode = BoostMode.NORMAL;

    public enum AudioVolume {
        OFF, LOW, HIGH
    }

    public enum LockType {
        NORMAL, SPRING, LATCH, LATCH_PLUS, SECURE
    }

    public enum Rotation {
        CLOCKWISE, COUNTERCLOCKWISE
    }

    public enum ButtonAction {
        DISABLED, LOCK, UNLOCK, TOGGLE
    }

    /** Radio power: parameter value 0xF8 normal, 0 boosted, 0xF0 reduced. */
    public enum BoostMode {
        NORMAL, BOOSTED, REDUCED
    }
}
