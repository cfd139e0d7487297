package app.ui2;

/**
 * The parameter picker's callback; it is the parameter dialog's callback, so a Listener can be
 * handed to DialogUtils.showParameterDialog.
 */
public final class ParameterPicker {

    private ParameterPicker() {
    }

    public interface Listener extends DialogUtils.ParameterCallback {
    }
}
