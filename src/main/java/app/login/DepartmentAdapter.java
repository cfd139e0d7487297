/*
 * Renders each department as a row with a checkbox and collects chosen departments in the shared
 * selected list, which ConfirmClickListener later hands to the dialog's SelectionListener. The
 * first department is always ticked, locked and added to that list.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.SwitchListener;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public final class DepartmentAdapter extends ArrayAdapter<DepartmentIdentifier> {
    /**
     * Raw list that getView seeds with the first department; it is passed as-is to
     * SelectionListener.onSelectionConfirmed.
     */
    public final ArrayList selected = new ArrayList();

    public DepartmentAdapter(Context context, List<DepartmentIdentifier> list) {
        super(context, -1, list);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on each call rather than reusing the passed view, so checkbox state
        // is set up again every time.
        View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(2131558559, viewGroup, false);
        DepartmentIdentifier item = getItem(i);
        // getPosition returns the first index of an equal item, so a later duplicate of the first
        // department is also ticked and locked.
        if (getPosition(item) == 0) {
            ((CheckBox) inflate.findViewById(2131362006)).setChecked(true);
            ((CheckBox) inflate.findViewById(2131362006)).setEnabled(false);
            // The contains check keeps repeated getView calls for the first row from adding it
            // again.
            if (!this.selected.contains(item)) {
                this.selected.add(item);
            }
        }
        TextView textView2 = (TextView) inflate.findViewById(2131362827);
        ((CheckBox) inflate.findViewById(2131362006)).setOnCheckedChangeListener(new SwitchListener(1, this, item));
        textView2.setText(item != null ? item.getName() : null);
        return inflate;
    }
}
