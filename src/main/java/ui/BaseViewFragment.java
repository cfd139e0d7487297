package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alarms.BaseView;


import app.di.ActivityComponent;
import app.di.AppServices;

/**
 * Fragment with an inflated layout whose views are bound to a presenter.
 *
 * @param <T> type of the presenter
 * @param <U> type for the view interface
 */
public abstract class BaseViewFragment<T extends app.view.BaseView<U>, U extends BaseView> extends BaseDialogFragment<PersonView> {
    public T viewPresenter;

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false: the container only supplies layout params, and the view is not
        // added to it here.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void loadData() {
        // Empty
    }

    /**
     * When true, onPause() closes the presenter and onResume() shows its content. BaseStatefulFragment returns
     * false and gates both on the session.
     */
    public boolean keepsPresenter() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPresenter.showError();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keepsPresenter()) {
            viewPresenter.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keepsPresenter()) {
            viewPresenter.showContent();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final ActivityComponent adapter = callbacks.getAdapter();

        setAdapter2(new AppServices(adapter.componentImpl, adapter));
        bindViews(view);

        // Cast through BaseView because this class does not itself declare U; a subclass that is
        // not a BaseView fails here.
        viewPresenter.attachView((U) (BaseView) this);
        loadData();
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

    public abstract int getLayoutId();
}
