package ui;

import android.os.Bundle;
import android.view.View;

import alarms.BaseView;

import app.view.LockListView;

import app.di.ActivityComponent;
import app.di.AppServices;

/**
 * Fragment whose views are bound to a {@link LockListView} presenter.
 *
 * @param <T> type of the presenter
 * @param <U> type for the view interface
 */
public abstract class BaseListFragment<T extends app.view.BaseView<U>, U extends BaseView> extends BaseDialogFragment<PersonView> {
    public LockListView adapterPresenter;

    @Override
    public final void initView(final Bundle state) {
        // Unlike the base version, nothing is inflated or given to dialogHelper, and onViewCreated() is
        // skipped; setup runs directly on G.
        final View view = getView();
        // Throws ClassCastException if the host's adapter is not an ActivityComponentImpl.
        final ActivityComponent adapter = callbacks.getAdapter();

        setAdapter2(new AppServices(adapter.componentImpl, adapter));
        bindViews(view);

        // The presenter is attached before loadData, which expects it attached.
        adapterPresenter.attachView((alarms.RouteView) this);
        loadData();
    }

    /**
     * Load data once the presenter is attached.
     */
    public abstract void loadData();

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final ActivityComponent adapter = callbacks.getAdapter();

        setAdapter2(new AppServices(adapter.componentImpl, adapter));
        bindViews(view);

        adapterPresenter.attachView((alarms.RouteView) this);
        loadData();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(), so the base handling comes first.
        adapterPresenter.showError();
    }

    /**
     * Bind ui components for use in other methods.
     *
     * @param root system view generated upon rendering
     */
    public abstract void bindViews(final View root);

    /**
     * @param adapter services used by the fragment
     */
    public abstract void setAdapter2(final AppServices adapter);
}
