package app.view;

/**
 * V must extend alarms.BaseView, a different type from this interface. attachView receives the
 * view as an alarms.BaseView, the form its implementers take it in.
 */
public interface BaseView<V extends alarms.BaseView> {

    void attachView(alarms.BaseView view);

    void showContent();

    void showError();

    void close();
}
