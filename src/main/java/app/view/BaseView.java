package app.view;

/**
 * V must extend alarms.BaseView, a different type from this interface; attachView receives
 * it.
 */
public interface BaseView<V extends alarms.BaseView> {

    void attachView(V view);

    void showContent();

    void showError();

    void close();
}
