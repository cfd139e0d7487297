package app.util;

import java.util.function.BiConsumer;

import app.lock.LockRegistrationPresenter;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * Kind 3: takes one value that a lock told about itself (its communicator's device info, keyed as
 * LockRecord keys them) into the lock on the settings screen: the pending record while it is being
 * registered, the stored lock otherwise.
 */
public final class SettingConsumer implements BiConsumer<Object, Object> {
    public final int kind;
    public final LockRegistrationPresenter presenter;

    public SettingConsumer(int kind, LockRegistrationPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object key, Object value) {
        if (presenter.registering) {
            presenter.pendingRecord = presenter.pendingRecord.with((String) key, value);
            return;
        }
        DataManager dataManager = presenter.dataManager;
        LockIdentifier lock = presenter.lockIdentifier;
        switch ((String) key) {
            case LockRecord.LR_SERIAL_NUMBER:
                dataManager.setLockSerialNumber(lock, (String) value);
                break;
            case LockRecord.LR_DEVICE_TYPE:
                dataManager.setLockDeviceType(lock, (Integer) value);
                break;
            case LockRecord.LR_DEVICE_NAME:
                dataManager.setLockDeviceName(lock, (String) value);
                break;
            case LockRecord.LR_FIRMWARE_VERSION:
                dataManager.setInstalledFirmwareVersion(lock, (String) value);
                break;
            case LockRecord.LR_BATT_LEVEL:
                dataManager.setLockBattLevel(lock, (Integer) value);
                break;
            case LockRecord.LR_BATT_STATUS:
                dataManager.setLockBattStatus(lock, (LockDto.BatteryStatus) value);
                break;
            default:
                break;
        }
    }
}
