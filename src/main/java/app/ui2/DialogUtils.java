/*
 * Builds and shows BaseDialog instances for a one-button alert and for a selectable list of
 * parameters, logging each title first. Both methods return right after show, so any outcome
 * reaches the caller only through the supplied callbacks.
 */
package app.ui2;

import android.content.Context;

import java.util.List;

import actions.SelectionAction;

import app.person.list.ParameterAdapter;

import dialog.BaseDialog.DialogCallback;

import timber.log.Timber;

import se.dravavia.tesapp.data.models.Parameter;

import dialog.BaseDialog;

public final class DialogUtils {
    /**
     * context.getString(title) is used only for the log line, but title must still be a valid
     * string resource or the method throws before any dialog is built.
     */
    public static final void showAlertDialog(Context context, int title, int message, DialogCallback callback) {
        Timber.i("Show Alert Dialog with Title: %s", context.getString(title));
        BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(2131952288, null);
        // A null callback leaves the dialog's existing dialogCallback untouched instead of
        // overwriting it with null.
        if (callback != null) {
            dialog.dialogCallback = callback;
        }

        dialog.show();
    }

    public static final void showParameterDialog(Context context, int title, List<Parameter> parameters, ParameterCallback callback) {
        Timber.i("Show Parameter Dialog with Title: %s", context.getString(title));
        ParameterAdapter adapter = new ParameterAdapter(context, parameters);
        BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle(title);
        dialog.useListLayout();
        // The same ParameterAdapter instance is given both to the dialog and to the
        // SelectionAction, together with the callback and the dialog itself.
        dialog.setAdapter(adapter, -1, new SelectionAction(1, adapter, callback, dialog));
        dialog.show();
    }

    /**
     * Callbacks for the outcome of a confirmation dialog.
     */
    public interface ConfirmCallback {

        void onConfirm();

        void onCancel();

    }

    /**
     * Callback for parameter selection.
     */
    public interface ParameterCallback {

        /** Called when a parameter has been selected. */
        void onParameterSelected(Parameter param);

    }
}
