/*
 * Fills list rows with Action data. createHolder looks up each row's child views once into an
 * ActionViewHolder, and bindHolder writes one Action into such a holder. Two public flags change
 * binding: showPlanned turns on section labels, which depend on the selectedByPlanned map shared
 * across binds, and hideDetails hides the details icon. Visibility values are the Android View
 * constants 0 (VISIBLE) and 8 (GONE).
 */
package visit;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import alerts.ui.BaseActivity;
import app.person.list.GenericArrayAdapter;
import se.dravavia.tesapp.data.models.Action;

public final class ActionAdapter extends GenericArrayAdapter {

    /**
     * Remembers the first action bound while showPlanned is set, once for planned and once for
     * unplanned actions; this class only adds entries, it never removes them.
     */
    public final HashMap<Boolean, Action> selectedByPlanned = new HashMap<>();

    public boolean hideDetails;

    public boolean showPlanned;

    public ActionAdapter(BaseActivity context) {

        super(context, 2131558591);

    }

    @Override

    public final void bindHolder(Object item, Object holder) {

        Action action = (Action) item;

        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

        // An invalid action leaves the holder as it is, so nothing here is reset for it.
        if (action.isValid()) {

            actionViewHolder.name.setText(action.getName());

            actionViewHolder.done.setImageResource(action.isDone() ? 2131231068 : 2131231069);

            // The done icon is hidden only for an action that is both unplanned and done; planned
            // actions always show it.
            if (action.isPlanned()) {

                actionViewHolder.done.setVisibility(0);

            } else if (!action.isDone()) {

                actionViewHolder.done.setVisibility(0);

            } else {

                actionViewHolder.done.setVisibility(8);

            }

            if (TextUtils.isEmpty(action.getExceptionID())) {

                actionViewHolder.exception.setVisibility(8);

            } else {

                actionViewHolder.exception.setVisibility(0);

                actionViewHolder.exception.setText(action.getExceptionText());

            }

            // Time is hidden first so a holder bound before does not keep it from an earlier
            // action; it reappears only when there is no exception ID and the selection is manual,
            // showing the time or else the count.
            actionViewHolder.time.setVisibility(8);

            if (TextUtils.isEmpty(action.getExceptionID()) && action.isManualSelection()) {

                actionViewHolder.time.setVisibility(0);

                if (action.isTimeSelection()) {

                    actionViewHolder.time.setText(getContext().getString(2131952136, new Object[]{Integer.valueOf(action.getTime())}));

                } else {

                    actionViewHolder.time.setText(getContext().getString(2131952134, new Object[]{Integer.valueOf(action.getCount())}));

                }

            }

            actionViewHolder.journal.setVisibility(action.isAutoJournal() ? 0 : 8);

            int i;

            if (this.showPlanned) {

                // Only the first action of each planned state gets the section label
                if (!this.selectedByPlanned.containsKey(Boolean.valueOf(action.isPlanned()))) {

                    this.selectedByPlanned.put(Boolean.valueOf(action.isPlanned()), action);

                }

                // The label shows only on the row whose action equals the stored first action of
                // its planned state, naming planned or unplanned; with two planned actions A then
                // B bound in that order, A's row shows the label and B's row hides it.
                if (this.selectedByPlanned.get(Boolean.valueOf(action.isPlanned())).equals(action)) {

                    TextView textView = actionViewHolder.planned;

                    if (action.isPlanned()) {

                        i = 2131952322;

                    } else {

                        i = 2131951952;

                    }

                    textView.setText(i);

                    actionViewHolder.planned.setVisibility(0);

                } else {

                    actionViewHolder.planned.setVisibility(8);

                }

            }

            // With hideDetails off, the details icon keeps whatever visibility it already had.
            if (this.hideDetails) {

                actionViewHolder.details.setVisibility(8);

            }

        }

    }

    @Override

    public final Object createHolder(View row) {

        ActionViewHolder holder = new ActionViewHolder();

        holder.name = (TextView) row.findViewById(2131362760);

        holder.exception = (TextView) row.findViewById(2131361866);

        holder.time = (TextView) row.findViewById(2131361870);

        holder.done = (ImageView) row.findViewById(2131362090);

        holder.journal = (ImageView) row.findViewById(2131361960);

        holder.planned = (TextView) row.findViewById(2131361867);

        holder.details = (ImageView) row.findViewById(2131362117);

        return holder;

    }

    public static final class ActionViewHolder {

        public TextView name;

        public TextView exception;

        public ImageView journal;

        public ImageView done;

        public TextView planned;

        public TextView time;

        public ImageView details;

    }

}
