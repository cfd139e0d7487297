/*
 * Shows department names in a single-choice list and reports the tapped department, or a cancel,
 * to DepartmentPickerListener. Name index i lines up with departments index i. ItemClickDispatcher
 * kind 0 relies on that match to look up the department after it dismisses the dialog.
 */
package app.login;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import dialog.BaseDialog;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public final class DepartmentPickerDialog extends BaseDialog {
    public final List<DepartmentIdentifier> departments;
    public final DepartmentPickerListener listener;

    public interface DepartmentPickerListener {
        void onCancel();

        void onDepartmentSelected(DepartmentIdentifier departmentIdentifier);
    }

    public DepartmentPickerDialog(Context context, List<DepartmentIdentifier> list, DepartmentPickerListener departmentPickerListener) {
        super(context);
        this.departments = list;
        this.listener = departmentPickerListener;
        // Sized from list, which is the same object as departments, so the loop fills every slot.
        String[] strArr = new String[list.size()];
        for (int i = 0; i < this.departments.size(); i++) {
            strArr[i] = this.departments.get(i).getName();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, 17367043, strArr);
        setTitleResource(2131952085);
        setAdapter(arrayAdapter, -1, new ItemClickDispatcher(0, this));
        DepartmentPickerListener departmentPickerListener2 = this.listener;
        setCancelButton(2131951781, view -> departmentPickerListener2.onCancel());
    }
}
