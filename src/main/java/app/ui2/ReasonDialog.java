package app.ui2;

import se.dravavia.tesapp.data.models.Parameter;

/**
 * Holds the callback of the reason dialog: the reason (a parameter) the user picked.
 */
public final class ReasonDialog {

    private ReasonDialog() {
    }

    /** Shown through the parameter dialog, so a picked parameter is the entered reason. */
    public interface ReasonListener extends DialogUtils.ParameterCallback {

        void onReasonEntered(Parameter parameter);

        @Override
        default void onParameterSelected(Parameter param) {
            onReasonEntered(param);
        }
    }
}
