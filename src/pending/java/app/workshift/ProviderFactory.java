package app.workshift;

import app.di.ParentComponent;
import app.workflow.WorkShiftStarter;
import app.workflow.WorkflowProviderFactory;

import presentation.ServerHandler;

/**
 * id is fixed by the constructor used: the WorkflowProviderFactory one gives 0, the component one
 * gives 1.
 */
public final class ProviderFactory implements b7.c_2 {
    public final int id;
    public final b7.c_2 provider;

    public ProviderFactory(WorkflowProviderFactory provider) {
        id = 0;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                // Builds a new presenter on each call, holding whatever starter the provider
                // returns.
                WorkShiftStarter starter = (WorkShiftStarter) ((WorkflowProviderFactory) provider).get();
                WorkShiftPresenter presenter = new WorkShiftPresenter();
                presenter.shiftRepository = starter;
                return presenter;
            }
            default: {
                ServerHandler handler = (ServerHandler) provider.get();
                t3.g9_2.j(handler);
                return handler;
            }
        }
    }

    public ProviderFactory(ParentComponent component, b7.c_2 provider) {
        id = 1;
        this.provider = provider;
    }
}
