/*
 * Handles a tap in the external-app chooser dialog: it takes the configuration at the tapped
 * position, asks the fragment to open that app with the stored label, then dismisses the dialog.
 */
package app.obrevia;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

import dialog.BaseDialog;

public final class ExternalAppClickListener implements AdapterView.OnItemClickListener {
    public final ObreViaFragment presenter;
    public final String label;
    public final List configurations;
    public final BaseDialog dialog;

    public ExternalAppClickListener(ObreViaFragment fragment, String str, List list, BaseDialog dialog) {
        this.presenter = fragment;
        this.label = str;
        this.configurations = list;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ObreViaFragment fragment = presenter;
        // The position indexes the same list whose names filled the dialog's adapter, so row order
        // must match list order; the cast fails if the list holds another type.
        ExternalAppConfiguration configuration = (ExternalAppConfiguration) this.configurations.get(i);
        fragment.openExternalApp(label, configuration);
        this.dialog.dismiss();
    }
}
