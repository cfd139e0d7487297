/*
 * Lets the user pick services from the given groups in a dialog whose title shows how many are
 * selected. The selection view is inflated, loaded with the groups and an empty pre-selection, and
 * reports each change back, so the title is rewritten with the new count. Save hands the selection
 * to the listener as it stands at the moment of the click.
 */
package alarms2;

import app.callbacks.DialogClickListener;


import alerts.ui.BaseActivity;

import android.view.LayoutInflater;

import dialog.BaseDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.views.ServiceSelectionView;
import services.ServiceGroup;

public final class ServiceSelectionDialog extends BaseDialog {
    public final ServiceSelectionListener listener;
    public final ServiceSelectionView selectionView;

    public interface ServiceSelectionListener {
        void onCancelled();

        void onServicesSelected(List<Service> services);
    }

    public ServiceSelectionDialog(BaseActivity activity, ArrayList<ServiceGroup> selectedServices,
                                  ServiceSelectionListener listener) {
        super(activity);
        this.listener = listener;

        // The pre-selection passed below is empty, so the title starts with a count of 0.
        int length = 0;
        setTitle(context.getString(R.string.save_changes, length));

        LayoutInflater inflater = LayoutInflater.from(activity);
        selectionView = (ServiceSelectionView) inflater.inflate(
                R.layout.dialog_service_selection, container, false);
        // The given service groups are listed, with no action to pre-select a service.
        selectionView.loadSelection(selectedServices, new LinkedList<>(), false);
        // Each change sets the title from the new list's size; picking three services, for
        // example, shows the save_changes text with 3.
        selectionView.setSelectionChangedListener(
                services -> setTitle(context.getString(R.string.save_changes, services.size())));
        setContent(selectionView);

        // The selection is read only when Save is pressed, not when the dialog was built.
        setPositiveButton(R.string.save,
                view -> listener.onServicesSelected(selectionView.getSelection()));
        setNegativeButton(R.string.cancel, new DialogClickListener(17, this));
    }
}
