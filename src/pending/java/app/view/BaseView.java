package app.view;

/**
 * V must extend app.alarms.BaseView, a different type from this interface; bindPresenter receives
 * it.
 */
public interface BaseView<V extends app.alarms.BaseView> {

    void bindPresenter(V presenter);

    void showContent();

    void showError();

    void close();
}
