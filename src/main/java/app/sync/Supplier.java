package app.sync;

import android.text.TextUtils;

import io.realm.Realm;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.tesrest.model.generaldata.FirmwareVersionDto;

/**
 * Stores a lock firmware image the server sent (kind 4, the only one), replacing a stored image
 * of the same version.
 */
public final class Supplier implements Realm.Transaction {
    public final int kind;
    public final FirmwareVersionDto firmware;

    public Supplier(int kind, FirmwareVersionDto firmware) {
        this.kind = kind;
        this.firmware = firmware;
    }

    @Override
    public void execute(Realm realm) {
        realm.where(FirmwareVersion.class).equalTo("Version", firmware.version).findAll().deleteAllFromRealm();
        FirmwareVersion version = new FirmwareVersion();
        version.setVersion(firmware.version);
        version.setData(firmware.data);
        version.setDataLength(firmware.dataLength);
        version.setDecodedDataLength(firmware.decodedDataLength);
        version.setChecksum(TextUtils.isEmpty(firmware.checksum) ? 0 : Integer.parseInt(firmware.checksum.trim()));
        realm.copyToRealm(version);
    }
}
