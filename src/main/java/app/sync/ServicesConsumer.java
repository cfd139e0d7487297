/*
 * Saves service-related payloads, with kind choosing the branch. Kind 0 hands a firmware version
 * to an app Realm transaction through Supplier kind 4. Any other kind writes each received service
 * into the session Realm and closes it in a finally block.
 */
package app.sync;

import android.text.TextUtils;

import io.realm.Realm;

import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.tesrest.model.actiondata.services.ServiceDto;
import se.dravavia.tesapp.tesrest.model.actiondata.services.ServicesReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.FirmwareVersionDto;

import io.reactivex.functions.Consumer;

public final class ServicesConsumer implements Consumer {

    public final RealmTaskRunner coordinator;
    public final int kind;

    public ServicesConsumer(RealmTaskRunner coordinator, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
    }

    @Override
    public void accept(Object p1) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                FirmwareVersionDto payload = (FirmwareVersionDto) p1;
                coordinator.realmFactory.appTransaction(new Supplier(4, payload));
                break;
            }
            default: {
                ServicesReceivedData payload = (ServicesReceivedData) p1;
                Realm sessionRealm = coordinator.realmFactory.getSessionRealm();
                sessionRealm.a();
                try {
                for (ServiceDto item : payload.services) {
                    Service service = new Service();
                    service.setId(item.id);
                    service.setAutoJournal(item.autoJournal);
                    service.setText(item.name);
                    service.setType(item.type);
                    service.setSubType(item.subType);
                    service.setFixedTime(item.fixedTime);
                    // A null item count becomes 0 rather than being unboxed.
                    service.setItemCount(item.itemCount == null ? 0 : item.itemCount);

                    String trimmed = item.defaultTime;
                    // Only the part before the first comma, semicolon, period, colon or asterisk
                    // is parsed, so "15:30" becomes 15 and "20.5" becomes 20. A null or empty
                    // default time is stored as 0.
                    if (!TextUtils.isEmpty(item.defaultTime)) {
                        trimmed = item.defaultTime.split("[,;.:\\*]")[0];
                    }

                    service.setDefaultTime(TextUtils.isEmpty(item.defaultTime) ? 0 : Integer.parseInt(trimmed));
                    sessionRealm.Y(service);
                }
                // m is reached only after every service has been handled, while close runs on
                // every path.
                sessionRealm.m();
                } finally {
                    sessionRealm.close();
                }
                break;
            }
        }
    }
}
