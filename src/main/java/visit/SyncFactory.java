package visit;

import app.ixletia.IxleTiaCommunicator;
import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;
import app.workflow.PermissionChecker;
import app.workflow.VisitEndSaver;
import app.workflow.WorkShiftStarter;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * One factory for several bindings; kind picks what get() builds from the four inputs. Kind 1
 * builds the Bluetooth lock communicator that CommandRegistry hands BT locks to, kind 2 the
 * VisitEndSaver that visit presenters share the end of a visit through.
 */
public final class SyncFactory implements Factory<Object> {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final int kind;

    public SyncFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.kind = kind;
    }

    /**
     * The form without a kind binds the presenter of app.view.ActionView (an alarm dialog's
     * attachment presenter); no such presenter is in the app and no screen asks for it.
     */
    public SyncFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
        this(firstProvider, secondProvider, thirdProvider, fourthProvider, 0);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                IxleTiaCommunicator communicator = new IxleTiaCommunicator((DataManager) firstProvider.get(),
                        (ActionSender) secondProvider.get());
                communicator.lockHelper = (RemoteDataSyncer) thirdProvider.get();
                return communicator;
            case 2:
                return new VisitEndSaver((PermissionChecker) firstProvider.get(), (DataManager) secondProvider.get(),
                        (WorkShiftStarter) thirdProvider.get(), (ActionSender) fourthProvider.get());
            default:
                throw new UnsupportedOperationException("No presenter for app.view.ActionView in this app");
        }
    }
}
