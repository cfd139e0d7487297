package app.ui2;

import se.dravavia.tesapp.data.models.Parameter;

/**
 * Holds the callback of the reason dialog: the reason (a parameter) the user picked.
 */
public final class ReasonDialog {

    private ReasonDialog() {
    }

    public interface ReasonListener {

        void onReasonEntered(Parameter parameter);
    }
}
