package actions;

import android.view.View;
import android.widget.AdapterView;

import app.person.list.ParameterAdapter;
import app.ui2.DialogUtils;
import dialog.BaseDialog;

/**
 * A row tapped in the parameter dialog: the callback gets the row's parameter and the dialog
 * closes.
 */
public final class SelectionAction implements AdapterView.OnItemClickListener {
    public final int kind;
    public final ParameterAdapter adapter;
    public final DialogUtils.ParameterCallback callback;
    public final BaseDialog dialog;

    public SelectionAction(int kind, ParameterAdapter adapter, DialogUtils.ParameterCallback callback, BaseDialog dialog) {
        this.kind = kind;
        this.adapter = adapter;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onParameterSelected(adapter.getItem(position));
        dialog.dismiss();
    }
}
