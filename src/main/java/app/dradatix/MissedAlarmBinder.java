/*
 * Shows missed alarm entries as list rows. The adapter inflates missed_list_item, createHolder
 * caches each row's four TextViews in a ViewHolder, and bindHolder fills them from each
 * MissedAlarmEntry. The feature settings given at construction decide whether a person's SSN or
 * the entry code appears as the identifier.
 */
package app.dradatix;

import app.person.list.GenericArrayAdapter;

import app.tasks.DateUtil;

import alerts.ui.BaseActivity;

import app.workflow.FeatureSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.domain.Dm80Feature;
import io.realm.RealmResults;

public final class MissedAlarmBinder extends GenericArrayAdapter {

    public final FeatureSettings personnelFeatures;

    public MissedAlarmBinder(
            final BaseActivity activity,
            final RealmResults<MissedAlarmEntry> dradaTix,
            final FeatureSettings personnelFeatures) {
        super(activity, R.layout.missed_list_item, dradaTix);
        this.personnelFeatures = personnelFeatures;
    }

    @Override
    public final Object createHolder(View itemView) {
        ViewHolder holder = new ViewHolder();
        holder.name = (TextView) itemView.findViewById(R.id.missed_list_item_name);
        holder.identifier = (TextView) itemView.findViewById(R.id.missed_list_item_identifier);
        holder.typeDescription = (TextView) itemView.findViewById(R.id.missed_list_item_description);
        holder.time = (TextView) itemView.findViewById(R.id.missed_list_item_time);
        return holder;
    }

    @Override
    public final void bindHolder(Object item, Object holder) {
        final MissedAlarmEntry entry = (MissedAlarmEntry) item;
        final ViewHolder viewHolder = (ViewHolder) holder;

        String name = entry.getPersonName();
        // Visibility is set back to VISIBLE first, so a holder bound again after a nameless entry
        // shows its identifier once more.
        viewHolder.identifier.setVisibility(View.VISIBLE);
        // With no person name, the code takes the name slot and the identifier row is hidden, so
        // the code is not shown twice; the identifier text below is still set.
        if(TextUtils.isEmpty(name)){
            viewHolder.name.setText(entry.getCode());
            viewHolder.identifier.setVisibility(View.GONE);
        } else {
            viewHolder.name.setText(name);
        }
        // The SSN is used only when the ShowSSN feature is on and the entry has a non-empty SSN;
        // otherwise the code is shown. For example, with the feature on but an empty SSN, the
        // identifier shows the code.
        if(personnelFeatures.dm80Features.contains(Dm80Feature.ShowSSN) &&
                !TextUtils.isEmpty(entry.getPersonSSN())){
            viewHolder.identifier.setText(entry.getPersonSSN()) ;
        } else {
            viewHolder.identifier.setText(entry.getCode());
        }

        viewHolder.typeDescription.setText(entry.getTypeDescription());
        viewHolder.time.setText(DateUtil.formatTime(entry.getTime()));
    }

    public static final class ViewHolder {
        public TextView name;
        public TextView identifier;
        public TextView typeDescription;
        public TextView time;
    }
}
