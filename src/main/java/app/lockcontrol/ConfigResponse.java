package app.lockcontrol;

import lock.bluetooth.LockCallback;

/**
 * The configuration of a lock as the settings screen edits it, over the lock protocol's own
 * settings. The enum constants are mapped by ordinal, so their order is fixed.
 */
public interface ConfigResponse {
    /**
     * The protocol's own settings object this reads and writes.
     */
    Object getSource();

    LockCallback.LockType getProtocol();

    /**
     * The lock model.
     */
    int getIndex();

    LockType getLockType();

    void setLockType(LockType lockType);

    MountType getMountType();

    void setMountType(MountType mountType);

    AudioVolume getAudioVolume();

    void setAudioVolume(AudioVolume audioVolume);

    ButtonAction getButtonAction();

    void setButtonAction(ButtonAction buttonAction);

    /**
     * Seconds a latch stays open.
     */
    int getDelay();

    void setDelay(int delay);

    /**
     * -1 when the lock has no positions.
     */
    int getStartPosition();

    void setStartPosition(int startPosition);

    int getEndPosition();

    void setEndPosition(int endPosition);

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isSilent();

    void setSilent(boolean silent);

    boolean isInverted();

    void setInverted(boolean inverted);

    enum LockType {
        NORMAL, SPRING, LATCH, LATCH_PLUS, SECURE
    }

    enum MountType {
        CLOCKWISE, COUNTERCLOCKWISE
    }

    enum AudioVolume {
        OFF, LOW, HIGH
    }

    enum ButtonAction {
        DISABLED, LOCK, UNLOCK, TOGGLE
    }
}
