package se.dravavia.tesapp.views.layouts;

/**
 * A layout that tells its listener when the soft keyboard is shown or hidden.
 */
public interface KeyboardToggleLayout {

    void setKeyboardToggleListener(KeyboardToggleListener toggleListener);

    interface KeyboardToggleListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
