package alarms2;

import app.callbacks.DialogClickListener;

import app.sync.CallbackAdapter;
import app.sync.TaskListener;

import alerts.ui.BaseActivity;

import android.view.LayoutInflater;

import dialog.BaseDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.views.ServiceSelectionView;

public final class ServiceSelectionDialog extends BaseDialog {
    public final ServiceSelectionListener listener;
    public final ServiceSelectionView selectionView;

    public interface ServiceSelectionListener {
        void onCancelled();

        void onServicesSelected(List<Service> services);
    }

    public ServiceSelectionDialog(BaseActivity activity, ArrayList<Service> selectedServices,
                                  ServiceSelectionListener listener) {
        super(activity);
        this.listener = listener;

        int length = 0;
        // The title is formatted with a count of 0 at construction, before any selection change.
        setTitle(context.getString(R.string.save_changes, length));

        LayoutInflater inflater = LayoutInflater.from(activity);
        selectionView = (ServiceSelectionView) inflater.inflate(
                R.layout.dialog_service_selection, container, false);
        // The given services start out selected, against an empty second list.
        selectionView.loadSelection(selectedServices, new LinkedList<>(), false);
        selectionView.setSelectionChangedListener(new CallbackAdapter(11, this));
        setContent(selectionView);

        // Save hands off to the listener. Cancel is bound to this dialog instead.
        setPositiveButton(R.string.save, new TaskListener(6, listener));
        setNegativeButton(R.string.cancel, new DialogClickListener(17, this));
    }
}
