package visit;

import app.sync.ActionSender;
import app.workflow.PermissionChecker;
import app.workflow.VisitEndSaver;
import app.workflow.WorkShiftStarter;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * One factory for several bindings; kind picks what get() builds from the four inputs. Kind 2
 * builds the VisitEndSaver that visit presenters share the end of a visit through.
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

    /** The form without a kind; the graph holds it but nothing asks it for a value. */
    public SyncFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
        this(firstProvider, secondProvider, thirdProvider, fourthProvider, 0);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return new VisitEndSaver((PermissionChecker) firstProvider.get(), (DataManager) secondProvider.get(),
                        (WorkShiftStarter) thirdProvider.get(), (ActionSender) fourthProvider.get());
            default:
                // No class in the app is built from these inputs for the other kinds.
                throw new IllegalStateException("SyncFactory has no binding for kind " + kind);
        }
    }
}
