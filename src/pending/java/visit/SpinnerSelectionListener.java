/*
 * Handles spinner selection by taking the selected day item from the adapter and applying it to
 * the shared calendar through DateRangeDialog.applyDate.
 */
package visit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Calendar;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	public final DateRangeDialog dialog;
	public final ArrayAdapter adapter;
	public final Calendar calendar;

	public SpinnerSelectionListener(DateRangeDialog dateRangeDialog, ArrayAdapter arrayAdapter, Calendar calendar) {
		this.dialog = dateRangeDialog;
		this.adapter = arrayAdapter;
		this.calendar = calendar;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
		// The selected position indexes the adapter, so the adapter must be the one backing this
		// spinner.
		DateRangeDialog.DayItem dayItem = (DateRangeDialog.DayItem) this.adapter.getItem(i);
		Calendar calendar = this.calendar;
		// getClass only forces a NullPointerException if the dialog is null.
		this.dialog.getClass();
		DateRangeDialog.applyDate(dayItem, calendar);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
