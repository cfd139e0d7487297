package visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.data.record.VisitRecord;
import ui.BaseDialogFragment;
import ui.PersonView;

/**
 * The visit info screen opened from an ongoing visit (AlarmInteractor.showVisitInfo): the visit's
 * name, its times and its persons, read from the store for the "visit_id" argument.
 */
public final class VisitDetailFragment extends BaseDialogFragment<PersonView> {
    public LinearLayout content;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VisitIdentifier visitId = getArguments().getParcelable("visit_id");
        VisitRecord visit = TESApp.appComponent.dataManagerProvider.get().getVisitRecord(visitId);
        // A visit removed from the store meanwhile leaves the screen empty.
        if (visit == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        addLine(visit.visitName());
        if (visit.startDate() != null) {
            addLine(format.format(visit.startDate())
                    + (visit.endDate() != null ? " - " + format.format(visit.endDate()) : ""));
        }
        for (PersonRecord person : visit.persons()) {
            addLine(person.name() + (person.address() != null ? ", " + person.address() : ""));
        }
    }

    public void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        content.addView(line);
    }

    @Override
    public String getScreenName() {
        return "Visit Details";
    }
}
