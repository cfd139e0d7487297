/*
 * Dagger factory that either builds a WorkShiftPresenter or passes on a ServerHandler, with the
 * choice fixed by which constructor ran. With id 0, get casts the provider's object to
 * WorkShiftStarter and sets it as the new presenter's repository. With id 1, get returns the
 * provider's object as a ServerHandler after a not-null check.
 */
package app.workshift;

import app.di.AppComponent;
import app.workflow.WorkShiftStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * id is fixed by the constructor used: the workflow ProviderFactory one gives 0, the component one
 * gives 1.
 */
public final class ProviderFactory implements Factory {
    public final int id;
    public final javax.inject.Provider provider;

    public ProviderFactory(app.workflow.ProviderFactory provider) {
        id = 0;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                WorkShiftStarter starter = (WorkShiftStarter) provider.get();
                WorkShiftPresenter presenter = new WorkShiftPresenter();
                presenter.shiftRepository = starter;
                return presenter;
            }
            default: {
                ServerHandler handler = (ServerHandler) provider.get();
                // A null handler makes this check throw instead of letting get return null.
                Preconditions.checkNotNullFromProvides(handler);
                return handler;
            }
        }
    }

    /**
     * The component argument is not stored; only the provider is kept and used by get.
     */
    public ProviderFactory(AppComponent component, Factory provider) {
        id = 1;
        this.provider = provider;
    }
}
