/*
 * Adapts a lock described by a LockInfo2 (flags) and a LockConfig (settings) to ConfigResponse.
 * Only mount type, audio on/off, delay and lock type are backed by data; positions read -1, the
 * hidden, silent and inverted flags read false, button action reads DISABLED, and their setters do
 * nothing. The delay goes to maxTimeUnlock when flags.lockType is 2 and to holdTimeUnlock
 * otherwise, while getLockType reads only holdTimeUnlock.
 */
package app.lockcontrol;

import lock.bluetooth.LockCallback;
import lock.protocol.LockInfo2;
import lock.protocol.LockConfig;

public final class NullLockAdapter implements ConfigResponse {

    public LockInfo2 flags;

    public LockConfig settings;

    public NullLockAdapter() {
        super();
    }

    @Override
    public Object getSource() {
        // Returns the adapter itself rather than either wrapped object.
        return this;
    }

    @Override
    public int getStartPosition() {
        return -1;
    }

    @Override
    public void setStartPosition(int startPosition) {
    }

    @Override
    public int getEndPosition() {
        return -1;
    }

    @Override
    public void setInverted(boolean inverted) {
    }

    @Override
    public void setHidden(boolean hidden) {
    }

    @Override
    public ConfigResponse.MountType getMountType() {
        ConfigResponse.MountType mountType = ConfigResponse.MountType.CLOCKWISE;
        if (flags.isMountedRight) {
            mountType = ConfigResponse.MountType.COUNTERCLOCKWISE;
        }

        return mountType;
    }

    @Override
    public void setLockType(ConfigResponse.LockType lockType) {
        // Ordinal 0 writes a delay of 0, ordinal 2 writes back the current delay, and other
        // ordinals throw. When flags.lockType is not 2 and the hold time is 0, ordinal 2 writes
        // getDelay()'s fallback of 3 and stores 300, which getLockType reports as LATCH.
        switch (lockType.ordinal()) {
            case 0:
                this.setDelay(0);
                return;
            case 2:
                this.setDelay(this.getDelay());
                return;
            default:
                throw new IllegalArgumentException("Invalid LockType.");
        }
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public int getIndex() {
        return this.flags.lockType;
    }

    @Override
    public ConfigResponse.AudioVolume getAudioVolume() {
        ConfigResponse.AudioVolume audioVolume = flags.isSoundEnabled ? ConfigResponse.AudioVolume.HIGH : ConfigResponse.AudioVolume.OFF;
        return audioVolume;
    }

    @Override
    public void setButtonAction(ConfigResponse.ButtonAction buttonAction) {
    }

    @Override
    public void setDelay(int delay) {
        LockConfig lockSettings;
        int lockType = this.flags.lockType;
        // Lock type 2 stores the delay directly; other types store it times 100.
        if (lockType == 2) {
            lockSettings = this.settings;
            lockSettings.maxTimeUnlock = delay;
            return;
        }

        lockSettings = this.settings;
        lockSettings.holdTimeUnlock = delay * 100;
    }

    @Override
    public boolean isInverted() {
        return false;
    }

    @Override
    public void setEndPosition(int endPosition) {
    }

    @Override
    public LockCallback.LockType getProtocol() {
        return LockCallback.LockType.BT;
    }

    @Override
    public void setAudioVolume(ConfigResponse.AudioVolume audioVolume) {
        // Other ordinals are ignored, and getAudioVolume returns only HIGH or OFF, so a third
        // level cannot round-trip.
        switch (audioVolume.ordinal()) {
            case 0:
                this.flags.isSoundEnabled = false;
                return;
            case 2:
                this.flags.isSoundEnabled = true;
                return;
            default:
        }
    }

    @Override
    public void setMountType(ConfigResponse.MountType mountType) {
        switch (mountType.ordinal()) {
            case 0:
                flags.isMountedRight = false;
                return;
            case 1:
                flags.isMountedRight = true;
                return;
            default:
                throw new IllegalArgumentException("Invalid mountType.");
        }
    }

    @Override
    public void setSilent(boolean silent) {
    }

    @Override
    public int getDelay() {
        LockConfig lockSettings;
        // delay first holds the lock type and is then overwritten with the result.
        int delay = this.flags.lockType;
        if (delay == 2) {
            lockSettings = this.settings;
            delay = lockSettings.maxTimeUnlock;
        }
        else {
            lockSettings = this.settings;
            // Non-positive and 65536 hold times fall back to a delay of 3.
            if (lockSettings.holdTimeUnlock > 0 && lockSettings.holdTimeUnlock != 65536) {
                // Integer division truncates: a hold time of 450 reads as 4, and writing 4 back
                // stores 400.
                delay = lockSettings.holdTimeUnlock / 100;
            }
            else {
                delay = 3;
            }
        }

        return delay;
    }

    @Override
    public ConfigResponse.ButtonAction getButtonAction() {
        return ConfigResponse.ButtonAction.DISABLED;
    }

    @Override
    public ConfigResponse.LockType getLockType() {
        // LATCH for hold times 1 through 65535 and NORMAL otherwise, so 300 gives LATCH while 0 or
        // 65536 give NORMAL. With flags.lockType 2, setDelay writes maxTimeUnlock, which leaves
        // this result unchanged.
        return settings.holdTimeUnlock == -2 || settings.holdTimeUnlock <= 0 || settings.holdTimeUnlock >= 65536 ? ConfigResponse.LockType.NORMAL : ConfigResponse.LockType.LATCH;
    }
}
