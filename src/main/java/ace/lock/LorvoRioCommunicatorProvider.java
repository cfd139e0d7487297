/*
 * Shared dependency-injection factory whose id picks the product: id 0 builds a
 * LorvoRioCommunicator, and any other id builds a FirmwareController. The meaning of the two
 * providers depends on id.
 */
package ace.lock;

import app.lorvorio.ble.LorvoRioConnection;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.sync.RemoteDataSyncer;
import app.workflow.FirmwareController;

import se.dravavia.tesapp.data.DataManager;

public final class LorvoRioCommunicatorProvider implements Factory {
    /**
     * Chooses both the built type and how firstProvider and secondProvider are cast.
     */
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public LorvoRioCommunicatorProvider(Provider firstProvider, Provider secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            // Only the connection from secondProvider is wired into the communicator, set directly
            // on gattHandler after construction.
            case 0: {
                DataManager manager = (DataManager) this.firstProvider.get();
                LorvoRioConnection gatt = (LorvoRioConnection) this.secondProvider.get();
                LorvoRioCommunicator ret = new LorvoRioCommunicator();
                ret.gattHandler = gatt;
                return ret;
            }
            // Here firstProvider supplies the RemoteDataSyncer and secondProvider the DataManager.
            default: {
                RemoteDataSyncer syncer = (RemoteDataSyncer) this.firstProvider.get();
                DataManager manager = (DataManager) this.secondProvider.get();
                return new FirmwareController(syncer, manager);
            }
        }
    }

}
