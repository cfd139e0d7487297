package app.view;

import alarms.DialogView;

/**
 * Abstract view shared between Action and Task views.
 * @param <T> presenter type to bind this view to
 */
public interface ExtendedView<T extends DialogView> extends BaseView<T> {

    /**
     * Display the extended content in the UI.
     */
    void showExtended();
}
