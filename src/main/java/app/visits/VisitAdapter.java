/*
 * Renders a list of TimelineEvent items in a RecyclerView using two row layouts: full rows for
 * visits and activities, and compact marker rows for work-shift and schedule start and stop.
 * getItemViewType maps each event's type to a layout, onCreateViewHolder inflates that layout,
 * VisitViewHolder looks up only the views it contains, and onBindViewHolder fills them. Binding
 * reads state the owner sets: the visits list, the optional startTime for schedule rows, and
 * presenter, whose SearchView filter and selection decide the checkboxes on visit rows. Settings
 * and preferences are fetched once from the app component when the adapter is built.
 */
package app.visits;

import app.bundle.ViewUtils;
import app.tasks.DateUtil;
import app.view.SearchView;
import app.wiring.AppPreferences;
import alarmsound.ActionClickListener;
import visit.ClickDispatcher2;
import alerts.ui.BaseActivity;
import timeline.LockKeyInfo;
import timeline.TimelineEvent;
import androidx.core.content.ContextCompat;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DispatchingListener;

public final class VisitAdapter extends RecyclerView.Adapter
{
    /**
     * Formats the schedule start time as 24-hour hours and minutes. The US locale gives the same
     * digits on every device.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Activity used as the Context for strings, date formatting, colors and drawables during
     * binding.
     */
    public final BaseActivity dependencies;
    public DispatchingListener clickHandler;
    /**
     * Its viewPresenter is cast to SearchView to read the active filter and the checkbox
     * selection, so it must be set before any Visit row is bound.
     */
    public TimelineFragment presenter;
    /**
     * Shown as the subtitle of ScheduleStart rows. When it is null, that subtitle is hidden.
     */
    public Date startTime;
    /**
     * Events in display order, indexed directly by adapter position. Date headers and travel time
     * compare each entry with the one before it, so the order matters.
     */
    public final ArrayList<TimelineEvent> visits = new ArrayList<>();
    /**
     * Its ShowVisitTime flag decides which title text a visit or activity row gets.
     */
    public final ApplicationSettings applicationSettings = TESApp.appComponent.getSettings();
    /**
     * Its preferences decide whether travel time and planned durations are shown.
     */
    public final AppPreferences visitSettings = TESApp.appComponent.getConnectivity();

    /**
     * Which fields get filled depends on viewType, and the rest stay null. Binding code must
     * therefore touch only the fields of the layout that was inflated.
     */
    public final class VisitViewHolder extends RecyclerView.ViewHolder
    {
        public View background;
        public View actionLayout;
        public View extraLayout;
        public TextView titleView;
        public TextView nameView;
        public TextView typeView;
        public TextView durationView;
        public TextView durationUnitView;
        public TextView statusView;
        public ImageView iconView;
        public ImageView lockIconView;
        public TextView timeView;
        public ImageView flagView;
        public TextView extraView;
        public TextView noteView;
        public CheckBox checkBox;

        public View leftLayout;
        public View rightLayout;
        public TextView subtitleView;

        /**
         * Set on each bind of a visit or activity row. The checkbox binding reads its id, and the
         * listeners built with this holder can reach the current event through it.
         */
        public TimelineEvent visit;

        public VisitViewHolder(View itemView, int viewType)
        {
            super(itemView);

            // The header views of the visit layout are only looked up into these locals and are
            // not kept on the holder.
            TextView leftTitle;
            TextView leftSubtitle;
            ImageView leftIcon;
            ImageView rightIcon;

            // Every row gets a click listener built with this holder. Marker rows later have
            // clicking turned off during binding.
            itemView.setOnClickListener(new ActionClickListener(15, this));

            // Type 0 uses the full visit layout and type 1 the marker layout. Any other type
            // leaves all view fields null.
            switch (viewType) {
                case 0:
                    this.titleView = itemView.findViewById(R.id.visitDetailTitleTextView);
                    this.nameView = itemView.findViewById(R.id.visitDetailNameTextView);
                    this.timeView = itemView.findViewById(R.id.visitDetailTimeTextView);
                    this.noteView = itemView.findViewById(R.id.visitDetailNoteTextView);
                    this.background = itemView.findViewById(R.id.visitListItemLayout);
                    this.typeView = itemView.findViewById(R.id.visitDetailTypeTextView);
                    this.statusView = itemView.findViewById(R.id.visitStatusTextView);
                    this.durationView = itemView.findViewById(R.id.durationValueTextView);
                    this.durationUnitView = itemView.findViewById(R.id.durationUnitTextView);
                    this.iconView = itemView.findViewById(R.id.visitIconImageView);
                    this.flagView = itemView.findViewById(R.id.flagImageView);
                    this.checkBox = itemView.findViewById(R.id.checkBox);

                    // The checkbox gets its own listener built with this holder, separate from the
                    // row's click listener.
                    checkBox.setOnClickListener(
                            new ClickDispatcher2(19, this));
                    this.lockIconView = itemView.findViewById(R.id.visitTaskLockIcon);
                    leftTitle = itemView.findViewById(R.id.headerTextView);
                    leftSubtitle = itemView.findViewById(R.id.detailTextView);
                    leftIcon = itemView.findViewById(R.id.headerImageView);
                    rightIcon = itemView.findViewById(R.id.rightHeaderImageImageView);
                    this.extraLayout = itemView.findViewById(R.id.extraLayout);
                    this.actionLayout = itemView.findViewById(R.id.actionLayout);
                    this.extraView = itemView.findViewById(R.id.extraTextView);

                    break;
                case 1:
                    this.titleView = itemView.findViewById(R.id.titleTextView);
                    this.subtitleView = itemView.findViewById(R.id.subtitleTextView);
                    this.leftLayout = itemView.findViewById(R.id.leftLayout);
                    this.rightLayout = itemView.findViewById(R.id.rightLayout);

                    break;
                default:
                    break;
            }
        }
    }

    public VisitAdapter(BaseActivity dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Picks one icon from the first flag set, in the order alarm, warning, completed, cancelled,
     * overdue, planned. Cancelled and planned Activity events get their own icons. With no flag
     * set the icon is hidden. For example, a completed visit that also has a warning shows the
     * alert sign. The icon is made visible first, which undoes any earlier hiding on a recycled
     * row.
     */
    public static void bindIcon(TimelineEvent visit, VisitViewHolder holder) {
        holder.iconView.setVisibility(View.VISIBLE);
        if (visit.alarm) {
            holder.iconView.setImageResource(R.drawable.ic_timeline_icon_alarm);
        } else if (visit.warning) {
            holder.iconView.setImageResource(R.drawable.ic_alert_sign);
        } else if (visit.completed) {
            holder.iconView.setImageResource(R.drawable.ic_visit_icon_completed);
        } else if (visit.cancelled) {
            if (visit.type.equals(TimelineEvent.TimelineEventType.Activity)) {
                holder.iconView.setImageResource(R.drawable.ic_timeline_icon_cancel_activity);
            } else {
                holder.iconView.setImageResource(R.drawable.ic_timeline_icon_delete);
            }
        } else if (visit.overdue) {
            holder.iconView.setImageResource(R.drawable.ic_timeline_icon_late);
        } else if (visit.planned) {
            if (visit.type.equals(TimelineEvent.TimelineEventType.Activity)) {
                holder.iconView.setImageResource(R.drawable.ic_timeline_icon_planned_activity);
            } else {
                holder.iconView.setImageResource(R.drawable.ic_timeline_icon_planned);
            }
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the formatted date, a space, then the name; used as the argument of the marker row
     * label strings.
     */
    public final String formatVisitLabel(String name, Date date) {
        return DateUtil.formatDate(date, dependencies) + " " + name;
    }

    /**
     * Duration, unit and name get backgroundColor, while title and status get nameColor. Only the
     * type-0 layout has all these views.
     */
    public static void applyColors(int backgroundColor, int nameColor, VisitViewHolder holder, Drawable background) {
        holder.durationView.setTextColor(backgroundColor);
        holder.durationUnitView.setTextColor(backgroundColor);
        holder.titleView.setTextColor(nameColor);
        holder.nameView.setTextColor(backgroundColor);
        holder.statusView.setTextColor(nameColor);
        holder.background.setBackground(background);
    }

    // View type 0: visit or activity row, 1: work shift or schedule marker row, -1: unknown
    @Override
    public final int getItemViewType(int position) {
        // Switches on the enum ordinal, so the declaration order of TimelineEventType decides the
        // layout; reordering the enum changes which layout a type gets.
        switch (visits.get(position).type.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 1;
            case 0:
            case 5:
                return 0;
        }
        // No layout exists for -1 in onCreateViewHolder.
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves -1, which is not a layout id, so inflation throws.
        int viewId = -1;
        switch (viewType) {
            case 1:
                viewId = R.layout.visit_list_work_shift_item;
                break;
            case 0:
                viewId = R.layout.visit_list_item;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new VisitViewHolder(view, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String text;
        TextView noteView;
        String subtitle;
        TextView statusView;
        TextView durationView;
        TextView durationUnitView;

        // The cast holds because onCreateViewHolder only ever creates VisitViewHolder.
        final VisitViewHolder holder = (VisitViewHolder) viewHolder;
        final ArrayList<TimelineEvent> visits = this.visits;
        final TimelineEvent currentEvent = visits.get(position);
        final TimelineEvent.TimelineEventType type = currentEvent.type;
        final String customerName = currentEvent.title;
        final Date visitDate = currentEvent.date;
        final BaseActivity context = this.dependencies;
        // Marker rows: only titleView, subtitleView, leftLayout and rightLayout exist in their
        // layout.
        if (type != TimelineEvent.TimelineEventType.Visit && type != TimelineEvent.TimelineEventType.Activity) {
            // Resets bold text left over from a recycled WorkShiftStart row before the style is
            // chosen again.
            holder.titleView.setTypeface(null, Typeface.NORMAL);
            // Start markers show the left layout and stop markers the right one.
            if (type == TimelineEvent.TimelineEventType.WorkShiftStart || type == TimelineEvent.TimelineEventType.ScheduleStart) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);

                TextView titleView = holder.titleView;
                TextView subtitleView = holder.subtitleView;

                if (type == TimelineEvent.TimelineEventType.WorkShiftStart) {
                    titleView.setTypeface(null, Typeface.BOLD);
                    titleView.setText(context.getString(R.string.work_shift_start_label, formatVisitLabel(customerName, visitDate)));
                    subtitleView.setVisibility(View.GONE);
                } else {
                    titleView.setText(context.getString(R.string.schedule_start_label, formatVisitLabel(customerName, visitDate)));
                    // For example, a startTime of 7:05 puts 07:05 into the schedule hour string.
                    if (startTime != null) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(context.getString(R.string.schedule_hour_format, timeFormat.format(startTime)));
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);

                TextView titleView = holder.titleView;
                if (type == TimelineEvent.TimelineEventType.WorkShiftStop) {
                    titleView.setText(context.getString(R.string.work_shift_stop_label, formatVisitLabel(customerName, visitDate)));
                } else {
                    titleView.setText(context.getString(R.string.schedule_stop_label, formatVisitLabel(customerName, visitDate)));
                }
            }

            // Holders are recycled only within the same view type, so visit rows never inherit
            // this unclickable state.
            holder.itemView.setClickable(false);
        } else {
            String dateLabel;
            // Stored so the listeners and the checkbox binding work with the event now shown in
            // this row.
            holder.visit = currentEvent;
            // The date header and checkbox start hidden on every bind, because a recycled holder
            // may still show a previous row's state.
            holder.timeView.setVisibility(View.GONE);
            CheckBox checkBox = holder.checkBox;
            checkBox.setVisibility(View.GONE);
            TextView typeView2 = holder.typeView;


            final AppPreferences appPreferences = this.visitSettings;
            // Each later row is compared with the previous event. A date header appears only when
            // the day changes, and the type line shows a direction arrow and, optionally, travel
            // time.
            if (position > 0) {
                final TimelineEvent timelineEvent = visits.get(position - 1);
                if (!DateUtil.isSameDay(timelineEvent.date, visitDate)) {
                    holder.timeView.setVisibility(View.VISIBLE);
                    dateLabel = DateUtil.formatDate(currentEvent.date, context);
                    holder.timeView.setText(dateLabel);
                }
                typeView2.setVisibility(View.VISIBLE);
                int directionIcon;
                // Category ordinals 0, 1 and 2 choose the down, up and up-down arrows. Any other
                // value gives 0, which clears the left drawable.
                switch (currentEvent.category.ordinal()) {
                    case 0:
                        directionIcon = R.drawable.ic_arrow_down_icon;
                        break;
                    case 1:
                        directionIcon = R.drawable.ic_arrow_up_icon;
                        break;
                    case 2:
                        directionIcon = R.drawable.ic_arrow_up_down_icon;
                        break;
                    default:
                        directionIcon = 0;
                        break;
                }
                holder.typeView.setCompoundDrawablesWithIntrinsicBounds(directionIcon, 0, 0, 0);
                if (appPreferences.isShowTravelTime()) {
                    // Time between the end of the previous event and the start of this one
                    Date startDate = timelineEvent.date;
                    // The previous event ends at its start plus its duration in minutes.
                    Date endDate = DateUtil.addMinutes(startDate, timelineEvent.durationMinutes);
                    // A date at or before the epoch counts as missing and gives a gap of 0
                    // minutes.
                    int minutes = visitDate.compareTo(new Date(0L)) <= 0 ? 0 : DateUtil.minutesBetween(endDate, visitDate);
                    // Example: the previous event starts at 08:00 and lasts 30 minutes, and this
                    // one starts at 09:45. The previous event ends at 08:30, the gap is 75
                    // minutes, and hours 1 and minutes 15 give 1, the hours word, 15, the minutes
                    // word.
                    int hours = minutes / 60;
                    int minutes2 = minutes % 60;
                    StringBuilder builder = new StringBuilder();
                    if (hours > 0) {
                        builder.append(hours)
                                .append(" ")
                                .append(context.getString(R.string.txt_hours))
                                .append(" ");
                    }
                    // Minutes are added when nonzero or when there are no hours. So a gap of 0
                    // reads 0 minutes, and exactly 120 reads only 2 hours. A gap between -59 and
                    // -1 minutes has hours 0 and shows as 0 minutes through Math.max.
                    if (minutes2 > 0 || hours == 0) {
                        builder.append(Math.max(0, minutes2))
                                .append(" ")
                                .append(context.getString(R.string.txt_minutes));
                    }
                    typeView2.setText(builder.toString());
                }
            } else {
                // The first row has no previous event, so it always shows its date and hides the
                // type line.
                holder.timeView.setVisibility(View.VISIBLE);
                dateLabel = DateUtil.formatDate(currentEvent.date, context);
                holder.timeView.setText(dateLabel);
                typeView2.setVisibility(View.GONE);
            }

            boolean isPlanned = currentEvent.planned;
            TextView titleView = holder.titleView;
            ApplicationSettings appSettings = this.applicationSettings;
            // The settings test here is true either way, so every planned event gets the planned
            // title whatever ShowVisitTime says.
            if (isPlanned && (!appSettings.getShowVisitTime() || appSettings.getShowVisitTime())) {
                text = String.format(context.getString(R.string.visit_planned), customerName);
            } else if (appSettings.getShowVisitTime()) {
                text =  String.format(context.getString(R.string.visit_name), customerName);
            } else {
                // When the event is not planned and ShowVisitTime is off, the title is blanked but
                // stays visible.
                titleView.setVisibility(View.VISIBLE);
                text = "";
            }

            titleView.setText(text);
            holder.nameView.setText(currentEvent.personName);

            noteView = holder.noteView;
            // Notes appear only on Visit rows with a nonempty note. Both other branches hide the
            // view, so recycled rows drop old notes.
            if (type != TimelineEvent.TimelineEventType.Visit) {
                noteView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(currentEvent.note)) {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(currentEvent.note);
            } else {
                noteView.setVisibility(View.GONE);
            }

            durationView = holder.durationView;
            durationUnitView = holder.durationUnitView;
            int durationMinutes = currentEvent.durationMinutes;
            boolean iscCancelled = currentEvent.cancelled;
            // Duration shows for positive durations when the preference allows, and for every
            // cancelled event, even one of 0 minutes. Otherwise both views become INVISIBLE, which
            // keeps their space.
            if ((durationMinutes > 0 && appPreferences.isShowPlannedVisitTime()) || iscCancelled) {
                durationView.setVisibility(View.VISIBLE);
                durationUnitView.setVisibility(View.VISIBLE);
                // Durations below two hours are shown in minutes, longer ones as hours or h:mm
                int hours = durationMinutes / 60;
                int minutes = durationMinutes % 60;
                String durationValue;
                // Examples: 45 gives 45 minutes, 90 has hours 1 and gives 90 minutes, 150 gives
                // 2:30 hours, and 180 gives 3 hours.
                if (hours > 1) {
                    durationValue = String.valueOf(hours);
                    if (minutes > 0) {
                        durationValue = ViewUtils.builderFrom(durationValue).append(String.format(":%02d", minutes)).toString();
                    }
                } else if (hours == 1) {
                    durationValue = String.valueOf(minutes + 60);
                } else {
                    durationValue = String.valueOf(minutes);
                }
                // Planned events that are not cancelled get italic duration text through HTML
                // tags, which is why fromHtml parses the value.
                if (isPlanned && !iscCancelled) {
                    durationValue = "<i>" + durationValue + "</i>";
                }
                durationView.setText(Html.fromHtml(durationValue));
                // The unit follows the same split: hours only when the duration is at least two
                // whole hours, minutes otherwise.
                durationUnitView.setText(hours > 1 ? R.string.txt_hours : R.string.txt_minutes);
            } else {
                durationView.setVisibility(View.INVISIBLE);
                durationUnitView.setVisibility(View.INVISIBLE);
            }

            ImageView visitFlagView = holder.flagView;
            if (type == TimelineEvent.TimelineEventType.Visit) {
                // The presenter must be set and its viewPresenter must be a SearchView, or binding
                // a Visit row throws.
                int filterIndex = ((SearchView) this.presenter.viewPresenter).getFilter().ordinal();
                // Filter modes 2 and 3 show a selection checkbox for the completed visits, the ones
                // that can be approved
                boolean visible;
                if (filterIndex != 2 && filterIndex != 3) {
                    visible = false;
                } else {
                    visible = true;
                }
                // In filter modes 2 and 3, the checkbox replaces the icon only for completed
                // visits with no warning and no alarm.
                if (visible && currentEvent.completed && !currentEvent.warning && !currentEvent.alarm) {
                    holder.iconView.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);

                    // the selection is read, not toggled, on each bind
                    checkBox.setChecked(
                            ((SearchView) presenter.viewPresenter).matchesQuery(holder.visit.id)
                    );
                } else {
                    checkBox.setVisibility(View.GONE);

                    // bindIcon makes the icon visible again after a recycled checkbox row hid it.
                    bindIcon(currentEvent, holder);
                }
                // The flag shows for a nonempty flagText only while the visit is not completed.
                if (!TextUtils.isEmpty(currentEvent.flagText) && !currentEvent.completed) {
                    visitFlagView.setVisibility(View.VISIBLE);
                } else {
                    visitFlagView.setVisibility(View.GONE);
                }
            } else {
                visitFlagView.setVisibility(View.GONE);
                bindIcon(currentEvent, holder);
            }

            View actionLayout = holder.actionLayout;
            View extrasLayout = holder.extraLayout;
            LockKeyInfo lockInfo = currentEvent.lockKeyInfo;
            // When display returns true the action layout is shown, and the extras layout is left
            // as display set it. With no lock info, or a false result, both layouts are hidden.
            if (lockInfo != null && lockInfo.display(context, extrasLayout)) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
                extrasLayout.setVisibility(View.GONE);
            }

            View background = holder.background;
            // Cancelled rows fade to half opacity. Every other row resets to full opacity because
            // holders are recycled.
            if (iscCancelled) {
                background.setAlpha(0.5f);
            } else {
                background.setAlpha(1.0f);
            }
            boolean showLock = currentEvent.showLock;
            ImageView lockIconView = holder.lockIconView;
            // Only when showLock is set does the icon show, as locked or unlocked according to the
            // locked flag.
            if (showLock) {
                lockIconView.setVisibility(View.VISIBLE);

                lockIconView.setImageResource(
                        currentEvent.locked ? R.drawable.ic_lock_locked : R.drawable.ic_lock_unlocked
                );
            } else {
                lockIconView.setVisibility(View.GONE);
            }

            statusView = holder.statusView;
            // Status is made visible first, and the checks below hide it when the subtitle is
            // empty.
            statusView.setVisibility(View.VISIBLE);

            View extraView = holder.extraView;
            // Hidden by default; only non-activity events with showExtra turn it back on.
            extraView.setVisibility(View.GONE);

            subtitle = currentEvent.subtitle;
            // Activity rows set the subtitle even when it is empty. They pass -1, which as an ARGB
            // int is opaque white, for both colors, on the to-do background.
            if (type == TimelineEvent.TimelineEventType.Activity) {
                if (TextUtils.isEmpty(subtitle)) {
                    statusView.setVisibility(View.GONE);
                }
                statusView.setText(subtitle);
                applyColors(-1, -1, holder, ContextCompat.getDrawable(context, R.drawable.todo_list_item_background));
            } else {
                if (TextUtils.isEmpty(subtitle)) {
                    statusView.setVisibility(View.GONE);
                } else {
                    statusView.setText(subtitle);
                }
                if (currentEvent.showExtra) {
                    extraView.setVisibility(View.VISIBLE);
                }
                // Other visits get white duration, unit and name, black_5 title and status, and
                // the list selector background.
                applyColors(ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.black_5),
                        holder,
                        ContextCompat.getDrawable(context, R.drawable.list_item_selector));
            }

        }
    }

    @Override
    public final int getItemCount() {
        // The count reads the list directly, so the adapter must be notified after visits changes.
        return visits.size();
    }
}
