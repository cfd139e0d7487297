package ace.lock;

import app.lorvorio.ble.LorvoRioConnection;
import di.InstanceProvider;
import providers.ValueProvider;
import app.sync.RemoteDataSyncer;
import app.workflow.FirmwareController;

import se.dravavia.tesapp.data.DataManager;

public final class LorvoRioCommunicatorProvider implements InstanceProvider {
    public final int id;
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;

    public LorvoRioCommunicatorProvider(ValueProvider firstProvider, ValueProvider secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                DataManager manager = (DataManager) this.firstProvider.get();
                LorvoRioConnection gatt = (LorvoRioConnection) this.secondProvider.get();
                LorvoRioCommunicator ret = new LorvoRioCommunicator();
                ret.gattHandler = gatt;
                return ret;
            }
            default: {
                RemoteDataSyncer syncer = (RemoteDataSyncer) this.firstProvider.get();
                DataManager manager = (DataManager) this.secondProvider.get();
                return new FirmwareController(syncer, manager);
            }
        }
    }

}
