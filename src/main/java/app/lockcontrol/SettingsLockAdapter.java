/*
 * Adapts an app.lorvorio.model.LockConfig to ConfigResponse, reading and writing its fields
 * directly. Enum values are translated in both directions by switching on ordinals, so the
 * constant order of each ConfigResponse enum and its LockConfig counterpart must line up, and an
 * ordinal with no case throws IllegalArgumentException. Start and end positions are shifted by
 * offset, getIndex returns the stored index and getProtocol reports ACE. config must be set before
 * any method other than getIndex, getProtocol or getSource is called.
 */
package app.lockcontrol;

import lock.bluetooth.LockCallback;
import app.lorvorio.model.LockConfig;

public final class SettingsLockAdapter implements ConfigResponse {

    /**
     * Returned by getSource, so callers get the wrapped config itself.
     */
    public LockConfig config;

    /**
     * Not stored in config; it is whatever the creator assigned, 0 by default.
     */
    public int index;

    // Added to stored positions when reading and subtracted when writing.
    public int offset;

    public SettingsLockAdapter() {
        super();
    }

    @Override
    public Object getSource() {
        return config;
    }

    @Override
    public int getStartPosition() {
        // With offset 10, a stored 40 reads as 50, and setStartPosition(50) stores 40 again.
        return config.startPosition + offset;
    }

    @Override
    public void setStartPosition(int startPosition) {
        config.startPosition = startPosition - offset;
    }

    @Override
    public int getEndPosition() {
        return config.endPosition + offset;
    }

    @Override
    public void setInverted(boolean inverted) {
        config.inverted = inverted;
    }

    @Override
    public void setHidden(boolean hidden) {
        config.hidden = hidden;
    }

    @Override
    public ConfigResponse.MountType getMountType() {
        // Switches on LockConfig.Rotation's ordinal, so reordering that enum's constants changes
        // which mount type is reported.
        switch (config.mountType.ordinal()) {
            case 0:
                return ConfigResponse.MountType.CLOCKWISE;
            case 1:
                return ConfigResponse.MountType.COUNTERCLOCKWISE;
            default:
                throw new IllegalArgumentException("Invalid MountType.");
        }
    }

    @Override
    public void setLockType(ConfigResponse.LockType lockType) {
        // Five ordinals map to five LockConfig types. getLockType uses the matching cases, so a
        // round trip holds only while both enums keep this constant order.
        switch (lockType.ordinal()) {
            case 0:
                config.lockType = LockConfig.LockType.NORMAL;
                return;
            case 1:
                config.lockType = LockConfig.LockType.SPRING;
                return;
            case 2:
                config.lockType = LockConfig.LockType.LATCH;
                return;
            case 3:
                config.lockType = LockConfig.LockType.LATCH_PLUS;
                return;
            case 4:
                config.lockType = LockConfig.LockType.SECURE;
                return;
            default:
                throw new IllegalArgumentException("Invalid LockType.");
        }
    }

    @Override
    public boolean isHidden() {
        return config.hidden;
    }

    @Override
    public boolean isSilent() {
        return config.silent;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public ConfigResponse.AudioVolume getAudioVolume() {
        // LOW is kept as its own value here, not collapsed into OFF or HIGH as in NullLockAdapter.
        switch (config.audioVolume.ordinal()) {
            case 0:
                return ConfigResponse.AudioVolume.OFF;
            case 1:
                return ConfigResponse.AudioVolume.LOW;
            case 2:
                return ConfigResponse.AudioVolume.HIGH;
            default:
                throw new IllegalArgumentException("Invalid AudioVolume.");
        }
    }

    @Override
    public void setButtonAction(ConfigResponse.ButtonAction buttonAction) {
        switch (buttonAction.ordinal()) {
            case 0:
                config.buttonAction = LockConfig.ButtonAction.DISABLED;
                return;
            case 1:
                config.buttonAction = LockConfig.ButtonAction.LOCK;
                return;
            case 2:
                config.buttonAction = LockConfig.ButtonAction.UNLOCK;
                return;
            case 3:
                config.buttonAction = LockConfig.ButtonAction.TOGGLE;
                return;
            default:
                throw new IllegalArgumentException("Invalid ButtonAction.");
        }
    }

    @Override
    public void setDelay(int delay) {
        // Stored as given, without scaling; a delay of 0 reads back as 3 from getDelay.
        config.delay = delay;
    }

    @Override
    public boolean isInverted() {
        return config.inverted;
    }

    @Override
    public void setEndPosition(int endPosition) {
        // Subtracts offset so that getEndPosition returns the value passed here.
        config.endPosition = endPosition - offset;
    }

    @Override
    public LockCallback.LockType getProtocol() {
        return LockCallback.LockType.ACE;
    }

    @Override
    public void setAudioVolume(ConfigResponse.AudioVolume audioVolume) {
        // Ordinals 0 to 2 map to OFF, LOW and HIGH; any other ordinal throws instead of being
        // ignored as in NullLockAdapter.
        switch (audioVolume.ordinal()) {
            case 0:
                config.audioVolume = LockConfig.AudioVolume.OFF;
                return;
            case 1:
                config.audioVolume = LockConfig.AudioVolume.LOW;
                return;
            case 2:
                config.audioVolume = LockConfig.AudioVolume.HIGH;
                return;
            default:
                throw new IllegalArgumentException("Invalid AudioVolume.");
        }
    }

    @Override
    public void setMountType(ConfigResponse.MountType mountType) {
        switch (mountType.ordinal()) {
            case 0:
                config.mountType = LockConfig.Rotation.CLOCKWISE;
                return;
            case 1:
                config.mountType = LockConfig.Rotation.COUNTERCLOCKWISE;
                return;
            default:
                throw new IllegalArgumentException("Invalid MountType.");
        }
    }

    @Override
    public void setSilent(boolean silent) {
        config.silent = silent;
    }

    @Override
    public int getDelay() {
        int delay = config.delay;
        // An unset delay falls back to 3.
        if (delay == 0) {
            delay = 3;
        }

        return delay;
    }

    @Override
    public ConfigResponse.ButtonAction getButtonAction() {
        // Each of the four button actions maps by ordinal to a same-named LockConfig constant;
        // setButtonAction uses the reverse table.
        switch (config.buttonAction.ordinal()) {
            case 0:
                return ConfigResponse.ButtonAction.DISABLED;
            case 1:
                return ConfigResponse.ButtonAction.LOCK;
            case 2:
                return ConfigResponse.ButtonAction.UNLOCK;
            case 3:
                return ConfigResponse.ButtonAction.TOGGLE;
            default:
                throw new IllegalArgumentException("Invalid ButtonAction.");
        }
    }

    @Override
    public ConfigResponse.LockType getLockType() {
        switch (config.lockType.ordinal()) {
            case 0:
                return ConfigResponse.LockType.NORMAL;
            case 1:
                return ConfigResponse.LockType.SPRING;
            case 2:
                return ConfigResponse.LockType.LATCH;
            case 3:
                return ConfigResponse.LockType.LATCH_PLUS;
            case 4:
                return ConfigResponse.LockType.SECURE;
            default:
                throw new IllegalArgumentException("Invalid LockType.");
        }
    }
}
