/*
 * Builds the department selection dialog shown after login. Its rows are the list that
 * DataManager.getDepartmentsWithModule returns for the given list, the current department and the
 * Alarm module. The positive button confirms whatever DepartmentAdapter has collected, and the
 * negative button confirms a list holding only the current department. Both buttons call
 * SelectionListener.onSelectionConfirmed and then route through the shared AlarmInteractor, which
 * is why navigator and selectionListener are exposed as fields.
 */
package app.login;

import android.content.Context;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import app.navigation.AlarmInteractor;
import app.wiring.AppPreferences;
import dialog.BaseDialog;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public final class DepartmentDialog extends BaseDialog {
    public final List<DepartmentIdentifier> departments;
    public final AlarmInteractor navigator;
    public final SelectionListener selectionListener;

    public DepartmentDialog(Context context, DepartmentIdentifier departmentIdentifier, final List<DepartmentIdentifier> list, AlarmInteractor alarmInteractor, AppPreferences appPreferences, boolean z, final SelectionListener selectionListener2, boolean z2, DataManager dataManager) {
        super(context);
        this.departments = list;
        this.selectionListener = selectionListener2;
        this.navigator = alarmInteractor;
        DepartmentAdapter departmentAdapter = new DepartmentAdapter(context, dataManager.getDepartmentsWithModule(list, departmentIdentifier, se.dravavia.android.network.incoming.responses.login.Module.Alarm));
        setTitleResource(2131951684);
        setAdapter(departmentAdapter, -1, (AdapterView.OnItemClickListener) null);
        // Fixed single-item list for the negative button, built once so each press sends the same
        // selection.
        final ArrayList arrayList = new ArrayList();
        arrayList.add(departmentIdentifier);
        this.positiveButton = addButton(this.buttonBar, 2131952288, new ConfirmClickListener(this, departmentIdentifier, departmentAdapter, appPreferences, z, z2), false);
        setNegativeButton(2131951781, new ListConfirmClickListener(this, departmentIdentifier, arrayList, appPreferences, z, z2));
    }

    /**
     * Receives the chosen departments before either button navigates.
     */
    public interface SelectionListener {
        void onSelectionConfirmed(ArrayList arrayList);
    }
}
