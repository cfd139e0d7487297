/*
 * Binds alarm records to rows of item_alarm, and each row holds a content layout and a
 * confirmation layout. Binding chooses between them by the record's status and swiped flag. An
 * ItemTouchHelper created on attach lets the user swipe a row left or right. The swipe shows the
 * confirmation layout at once and reports the state through the fragment's presenter.
 * AcceptClickListener and the row click listeners reach the presenter the same way, through
 * fragmentRef, so the fragment must set it before the first swipe or click.
 */
package alarm.ui;

import app.bundle.ViewUtils;

import app.tasks.DateUtil;

import visit.ClickDispatcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.ui2.ViewPositioner;

import java.util.List;

import app.listeners.UnlockOnlyClickListener;

import app.wiring.AppPreferences;

import alerts.ui.BaseActivity;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.domain.Dm80Feature;

import app.workflow.FeatureSettings;

import checks.ServerHandlerChecks;

public final class AlarmAdapter extends RecyclerView.Adapter {
    public final BaseActivity context;
    public final FeatureSettings featureSettings;
    /**
     * Session source: getItemCount reports no rows while it has no session, whatever records
     * holds.
     */
    public final AppPreferences alarmSource;

    /**
     * Replaced wholesale by the fragment. Null counts as empty, and each change is announced with
     * notifyDataSetChanged.
     */
    public List<AlarmRecord> records;

    /**
     * Set when the adapter is attached; AcceptClickListener reads it to reset a swiped row.
     */
    public RecyclerView recyclerView;

    /**
     * Set by the fragment's bindViews. onSwiped and AcceptClickListener dereference it without a
     * null check, while the row click listener checks it.
     */
    public AlarmListRef fragmentRef;

    public AlarmAdapter(BaseActivity context, FeatureSettings featureSettings, AppPreferences pref) {
        this.context = context;
        this.featureSettings = featureSettings;
        this.alarmSource = pref;
    }

    /**
     * Picks one of three row states. A rejected record hides both layouts, so the row takes no
     * visible space. A swiped record shows only the confirmation layout with the name and
     * description. Any other record shows the full content layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        AlarmViewHolder holder = (AlarmViewHolder) holder2;
        AlarmRecord record = records.get(position);

        boolean rejected = record.status().equals(AlarmStatus.Rejected);

        final View actionView = holder.actionLayout;
        final View contentView = holder.contentLayout;

        if (rejected) {
            contentView.setVisibility(View.GONE);
            actionView.setVisibility(View.GONE);
        } else if (record.isSwiped()) {
            contentView.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);

            TextView personNameView = holder.personNameView;
            TextView descriptionView2 = holder.descriptionView2;

            View cancelButton = holder.cancelButton;
            View confirmButton = holder.confirmButton;

            personNameView.setText(record.getPersonNameOrCode());
            descriptionView2.setText(record.description());

            // Listeners are set again on every bind because notifyDataSetChanged can bind the same
            // holder again with a different state.
            cancelButton.setOnClickListener(
                    new UnlockOnlyClickListener(4, this, holder));
            confirmButton.setOnClickListener(
                    new visit.ActionClickListener2(4, this, holder));
        } else {
            actionView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            final String personName = record.personName();

            TextView nameView = holder.nameView;
            TextView codeView = holder.codeView;
            // Reset to visible first, since an earlier bind of this holder may have hidden it.
            codeView.setVisibility(View.VISIBLE);

            // With no person name, the code takes the name row and the code row is hidden.
            // Example: name "" and code "A12" show "A12" once. With a name, the second row shows
            // the SSN only if ShowSSN is enabled and the SSN is non-empty, and the code otherwise.
            if (TextUtils.isEmpty(personName)) {
                nameView.setText(record.code());
                codeView.setVisibility(View.GONE);
            } else {
                nameView.setText(personName);
                if (featureSettings.dm80Features.contains(Dm80Feature.ShowSSN) &&
                        !TextUtils.isEmpty(record.ssn())) {
                    codeView.setText(record.ssn());
                } else {
                    codeView.setText(record.code());
                }
            }

            holder.descriptionView.setText(record.description());
            holder.colorView.setBackgroundColor(ViewPositioner.parseColorOrDefault(context, record.color()));

            // Without ShowTimeStampInAlarm, the fallback formatter may write the alarm_old_param
            // text. onViewAttachedToWindow compares the text against that string to decide on
            // blinking.
            if (featureSettings.dm80Features.contains(Dm80Feature.ShowTimeStampInAlarm)) {
                holder.timeView.setText(DateUtil.formatTime(record.timeReceived()));
            } else {
                holder.timeView.setText(
                        DateUtil.formatTimeWithFallback(record.timeReceived(), context.getString(R.string.alarm_old_param), false));
            }

            // Accepted alarms are dimmed to 75% and made non-clickable, with their blink stopped.
            // Any other status gets full opacity and a fresh kind-0 listener that opens the alarm.
            if (record.status().equals(AlarmStatus.Accepted)) {
                contentView.setAlpha(0.75F);
                contentView.setClickable(false);

                View timeView = holder.timeView;
                if (timeView != null) {
                    timeView.clearAnimation();
                }
            } else {
                contentView.setAlpha(1F);
                contentView.setOnClickListener(new ActionClickListener(this, record, holder, 0));
            }

            final String name = record.responsePerson();

            TextView parameterBox;

            // Stays null unless a response person is present, in which case the response row is
            // hidden below.
            String param = null;

            if (!ServerHandlerChecks.isEmpty(name)) {
                param = context.getString(R.string.alarm_response_person_param, name);

                parameterBox = holder.responseView;

                // The color is set after the text appearance so that it takes precedence over any
                // text color the style defines.
                parameterBox.setTextAppearance(R.style.alarm_parameter_important);
                parameterBox.setTextColor(
                        ContextCompat.getColor(context, R.color.main_text));
            }

            parameterBox = holder.responseView;

            if (!ServerHandlerChecks.isEmpty(param)) {
                parameterBox.setText(param);
                parameterBox.setVisibility(View.VISIBLE);
            } else {
                parameterBox.setVisibility(View.GONE);
            }

            final String positionName = record.indoorPositionName();

            // The indoor position row is shown only for a non-empty position name, and hidden
            // otherwise so that an earlier bind's text does not linger.
            if (!ServerHandlerChecks.isEmpty(positionName)) {
                parameterBox = holder.positionView;
                parameterBox.setText(positionName);
                parameterBox.setVisibility(View.VISIBLE);
            } else {
                holder.positionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every row uses item_alarm. Each holder is marked non-recyclable, so RecyclerView does not
     * hand it back to the pool for reuse at other positions.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = ViewUtils.inflate(group, R.layout.item_alarm, group, false);

        RecyclerView.ViewHolder holder = new AlarmViewHolder(view);

        holder.setIsRecyclable(false);

        return holder;
    }

    /**
     * A single view type, so every position gets the same holder class.
     */
    @Override
    public int getItemViewType(int n) {
        return 0;
    }

    /**
     * Starts an endless fade for a row whose time text equals alarm_old_param. The fade goes from
     * 0 to 1 alpha over 400 ms after a 20 ms offset, then reverses. Any other text clears the
     * animation, so a reattached row that stopped being old stops blinking.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        TextView timeView = ((AlarmViewHolder) holder).timeView;
        if (timeView.getText().toString().equals(context.getString(R.string.alarm_old_param))) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(400L);
            anim.setStartOffset(20L);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            if (timeView != null) {
                timeView.startAnimation(anim);
            }
        } else {
            if (timeView != null) timeView.clearAnimation();
        }
    }

    /**
     * Clears the animation when a row leaves the window, so an endless fade does not keep running
     * off screen.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        View timeView = ((AlarmViewHolder) holder).timeView;
        if (timeView != null) {
            timeView.clearAnimation();
        }
    }

    /**
     * Returns 0 when there is no session or records is null, and records.size() otherwise.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (alarmSource.hasSession()) {
            if (records != null) {
                count = records.size();
            }
        }

        return count;
    }

    /**
     * Attaches a new swipe helper for each RecyclerView this adapter is attached to. The view is
     * also kept for AcceptClickListener.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        ItemTouchHelper ith = new ItemTouchHelper(new SwipeCallback());
        ith.attachToRecyclerView(rv);

        recyclerView = rv;
    }

    /**
     * Looks up the content views inside content_layout and the confirmation views inside
     * action_layout. item_alarm must contain both layouts and all their child ids, or a field
     * stays null.
     */
    public static final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public final View contentLayout;
        public final View actionLayout;

        public final TextView timeView;
        public final TextView nameView;
        public final TextView codeView;
        public final View colorView;
        public final TextView descriptionView;
        public final TextView responseView;
        public final TextView positionView;

        public final TextView confirmButton;
        public final TextView cancelButton;

        public final TextView personNameView;
        public final TextView descriptionView2;

        public AlarmViewHolder(View view) {
            super(view);

            contentLayout = view.findViewById(R.id.content_layout);
            actionLayout = view.findViewById(R.id.action_layout);

            timeView = contentLayout.findViewById(R.id.time);
            nameView = contentLayout.findViewById(R.id.name);
            codeView = contentLayout.findViewById(R.id.code);
            descriptionView = contentLayout.findViewById(R.id.description);
            colorView = contentLayout.findViewById(R.id.color);
            responseView = contentLayout.findViewById(R.id.response);
            positionView = contentLayout.findViewById(R.id.position);

            confirmButton = actionLayout.findViewById(R.id.button_accept);
            cancelButton = actionLayout.findViewById(R.id.button_cancel);

            personNameView = actionLayout.findViewById(R.id.textview_personname);
            descriptionView2 = actionLayout.findViewById(R.id.textview_alarmdescription);
        }
    }

    /**
     * No drag directions, and swipes allowed both left and right.
     */
    public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        /**
         * Outer adapter exposed so AcceptClickListener can reach records, recyclerView and
         * fragmentRef through the callback.
         */
        final AlarmAdapter adapter = AlarmAdapter.this;

        SwipeCallback() {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swiping is disabled while the confirmation layout is shown.
            View view = viewHolder.itemView.findViewById(R.id.action_layout);
            if (view.isShown()) {
                return 0;
            }
            return super.getSwipeDirs(recyclerView, viewHolder);
        }

        /**
         * Returning false rejects any move; with drag directions at 0, none starts.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder p2, int direction) {
            // onSwiped() turns the swiped row into its confirmation layout.
            int pos = p2.getAdapterPosition();
            AlarmAdapter adapter = AlarmAdapter.this;

            final AlarmRecord record = adapter.records.get(pos);

            final View itemView = p2.itemView;

            View contentView = itemView.findViewById(R.id.content_layout);
            // The layouts are switched on this view right away instead of waiting for the rebind
            // that notifyDataSetChanged triggers at the end.
            contentView.setVisibility(View.GONE);

            adapter.fragmentRef.fragment.viewPresenter.setAlarmState(record, true);

            View actionView = itemView.findViewById(R.id.action_layout);

            TextView personNameView = itemView.findViewById(R.id.textview_personname);
            TextView descriptionView = itemView.findViewById(R.id.textview_alarmdescription);

            Button cancelButton = itemView.findViewById(R.id.button_cancel);
            Button confirmButton = itemView.findViewById(R.id.button_accept);

            // Fills the same confirmation fields that onBindViewHolder fills for swiped records.
            personNameView.setText(record.getPersonNameOrCode());
            descriptionView.setText(record.description());

            cancelButton.setOnClickListener(
                    new ClickDispatcher(7, AlarmAdapter.this, record));

            confirmButton.setOnClickListener(
                    new AcceptClickListener(this, p2, actionView, contentView, record));

            actionView.setVisibility(View.VISIBLE);

            // A full rebind lets onBindViewHolder reapply the row state from the record after the
            // presenter update.
            adapter.notifyDataSetChanged();
        }
    }
}
