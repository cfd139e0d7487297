/*
 * Feeds a RecyclerView list with three kinds of row, kept in order in items as KindValuePair
 * entries: an info header row, action rows and an add-button row. Each entry's kind is also its
 * view type. setActions rebuilds items. onCreateViewHolder inflates the layout for a kind and
 * fills in the holder's view fields. onBindViewHolder fills each row from the adapter's public
 * flags and texts, which are read at bind time, so callers set them before rows are bound. The
 * first-name label state in plannedFirstName, unplannedFirstName and firstNameByPlanned is shared
 * by all action rows.
 */
package visit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bundle.ViewUtils;
import app.view.MainView;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Action;

public final class ActionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that both switches below branch on; the info case is written there as the
     * literal 0, so these values must not change.
     */
    private static final int TYPE_ACTION = 1;
    private static final int TYPE_INFO = 0;
    private static final int TYPE_ADD_BUTTON = 2;
    public MainView permissions;
    public Context context;
    public boolean showHeaderIcon;
    public boolean showPlannedIcons;
    /**
     * Rows in display order; setActions always puts the info row first and the add-button row
     * last.
     */
    public ArrayList<KindValuePair> items = new ArrayList<>();
    public String noteText;
    public String detailText;
    public String extraText;
    public String headerText;
    public boolean showButton;
    public boolean showHeader;
    public boolean hideIcon;
    public int headerCount;
    public boolean hideStatusIcon;
    public boolean showFirstNames = false;
    public String plannedFirstName;
    public String unplannedFirstName;
    /**
     * Maps a planned flag to the action name that carries the planned or unplanned label; this
     * class only adds entries, so once a flag has a name, later rows of that kind are only
     * compared against it.
     */
    public HashMap<Boolean, String> firstNameByPlanned = new HashMap<>();
    public boolean showAddButton;

    /**
     * The first-name fields start as empty strings, not null, because recordFirstNames tests them
     * with isEmpty() and fills only an empty one.
     */
    public ActionListAdapter() {
        plannedFirstName = "";
        unplannedFirstName = "";
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the kind of the pair at index i, so 0, 1 and 2 pick the layout in onCreateViewHolder
     * and the branch in onBindViewHolder.
     */
    public final int getItemViewType(int i) {
        return ((KindValuePair)this.items.get(i)).kind;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KindValuePair item = (KindValuePair)this.items.get(position);
        // A null pair leaves the holder as it is.
        if (item != null) {
            Action action;

            final ActionClickListener mActionClickListener;
            ImageView mActionStatusIcon;
            int i;
            ButtonViewHolder holder2;
            switch (item.kind) {
                case 0: {
                    InfoViewHolder infoViewHolder = (InfoViewHolder) viewHolder;
                    // With showHeader off the title is hidden, and the icon and typeface steps
                    // below are skipped.
                    if (showHeader) {
                        infoViewHolder.titleView.setText(headerText);
                    } else {
                        infoViewHolder.titleView.setVisibility(View.GONE);
                    }
                    // The title gets the same ClickDispatcher2 code 0 as the add button, even when
                    // the title is hidden.
                    infoViewHolder.titleView.setOnClickListener(new ClickDispatcher2(0, this));
                    if (showHeader){
                        if (showHeaderIcon) {
                            infoViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_plus_new, 0);
                        } else {
                            infoViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        // The title is bold when headerText has text and normal when it is null or
                        // empty.
                        if (!TextUtils.isEmpty(headerText)) {
                            infoViewHolder.titleView.setTypeface(null, Typeface.BOLD);
                        } else {
                            infoViewHolder.titleView.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                    // Each optional block is made visible only for non-empty text; isEmpty() is
                    // called directly, so noteText, detailText and extraText must be set before an
                    // info row is bound.
                    if (!this.noteText.isEmpty()) {
                        infoViewHolder.noteView.setText(this.noteText);
                        infoViewHolder.noteContainer.setVisibility(View.VISIBLE);
                    }
                    if (!this.detailText.isEmpty()) {
                        infoViewHolder.detailContainer.setVisibility(View.VISIBLE);
                        infoViewHolder.detailView.setText(this.detailText);
                    }
                    if (!this.extraText.isEmpty()) {
                        infoViewHolder.extraContainer.setVisibility(View.VISIBLE);
                        infoViewHolder.extraView.setText(this.extraText);
                    }
                    if (this.showButton) {
                        infoViewHolder.buttonView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case TYPE_ACTION:
                    ActionViewHolder actionViewHolder = (ActionViewHolder)viewHolder;
                    action = (Action) item.value;
                    // The click listener is attached before the validity check. An invalid action
                    // therefore still gets a listener, but the early return clears its text and
                    // icons.
                    mActionClickListener = new ActionClickListener(this, action);
                    actionViewHolder.itemView.setOnClickListener(mActionClickListener);
                    if (!action.isValid()) {
                        actionViewHolder.nameText.setText("");
                        actionViewHolder.statusIcon.setVisibility(View.GONE);
                        actionViewHolder.exceptionText.setVisibility(View.GONE);
                        actionViewHolder.countText.setVisibility(View.GONE);
                        actionViewHolder.journalIcon.setVisibility(View.GONE);
                        actionViewHolder.firstNameText.setVisibility(View.GONE);
                        return;
                    }

                    actionViewHolder.nameText.setText(action.getName());
                    // The status icon image follows the done state alone; the planned state only
                    // affects its visibility below.
                    i = action.isDone() ? R.drawable.icon_checked_new : R.drawable.icon_unchecked_new;
                    mActionStatusIcon = actionViewHolder.statusIcon;
                    mActionStatusIcon.setImageResource(i);
                    // Visibility rules: a planned action always shows the icon. An unplanned
                    // action that is done hides it unless showPlannedIcons is set. An unplanned
                    // action that is not done shows it.
                    if (action.isPlanned()) {
                        mActionStatusIcon.setVisibility(View.VISIBLE);
                    } else if (!this.showPlannedIcons && action.isDone()) {
                        mActionStatusIcon.setVisibility(View.GONE);
                    } else {
                        mActionStatusIcon.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(action.getExceptionID())) {
                        actionViewHolder.exceptionText.setVisibility(View.VISIBLE);
                        actionViewHolder.exceptionText.setText(action.getExceptionText());
                    } else {
                        actionViewHolder.exceptionText.setVisibility(View.GONE);
                    }

                    // The count is reset to GONE first so that a reused holder does not keep a
                    // count from an earlier row.
                    actionViewHolder.countText.setVisibility(View.GONE);
                    // The count shows only when there is no exception and the action uses manual
                    // selection; time actions format getTime(), the others getCount().
                    if (TextUtils.isEmpty(action.getExceptionID()) && action.isManualSelection()) {
                        actionViewHolder.countText.setVisibility(View.VISIBLE);

                        if (action.isTimeSelection()) {
                            // context was taken from the parent in onCreateViewHolder, which runs
                            // before any bind.
                            actionViewHolder.countText.setText(this.context.getString(R.string.activity_visit_time_info, new Object[]{action.getTime()}));
                        } else {
                            actionViewHolder.countText.setText(this.context.getString(R.string.activity_visit_count_info, new Object[]{action.getCount()}));
                        }
                    }

                    actionViewHolder.journalIcon.setVisibility(action.isAutoJournal() ? View.VISIBLE : View.GONE);

                    // Labels one action per planned flag. Example: the first planned action bound,
                    // "A", finds no true key; recordFirstNames sets plannedFirstName to "A", the
                    // names match, and true maps to "A". A later planned "B" finds the key, does
                    // not match, and hides its label. With showFirstNames off the label's
                    // visibility is left untouched.
                    if (this.showFirstNames) {
                        if (!firstNameByPlanned.containsKey(action.isPlanned())) {
                            recordFirstNames(action);
                            // A name is stored only if it equals one of the recorded first names;
                            // a preset non-empty first name that differs stops the flag from ever
                            // getting an entry.
                            if (action.getName().equals(this.plannedFirstName) || action.getName().equals(this.unplannedFirstName)) {
                                firstNameByPlanned.put(action.isPlanned(), action.getName());
                            }
                        }

                        String firstNameHere = firstNameByPlanned.get(action.isPlanned());
                        // Every action of that kind whose name equals the stored name gets the
                        // label, so duplicate names are all labelled.
                        if (firstNameHere != null && firstNameHere.equals(action.getName())) {
                            actionViewHolder.firstNameText.setText(action.isPlanned() ? R.string.info_planned : R.string.info_unplanned);
                            actionViewHolder.firstNameText.setVisibility(View.VISIBLE);
                        } else {
                            actionViewHolder.firstNameText.setVisibility(View.GONE);
                        }
                    }

                    // hideIcon applies to every action row, while the status icon has its own
                    // rules.
                    if (this.hideIcon) {
                        actionViewHolder.icon.setVisibility(View.GONE);
                    } else {
                        actionViewHolder.icon.setVisibility(View.VISIBLE);
                    }

                    // hideStatusIcon hides the status icon; otherwise the visibility chosen from
                    // the planned and done state above stands.
                    if (this.hideStatusIcon) {
                        mActionStatusIcon.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_ADD_BUTTON:
                    holder2 = (ButtonViewHolder) viewHolder;
                    // With showAddButton off the button row stays in the list but its button is
                    // hidden; when shown it gets the ClickDispatcher2 code 0 listener, like the
                    // header title.
                    if (this.showAddButton) {
                        holder2.button.setVisibility(View.VISIBLE);
                        i = 0;
                        Button button = holder2.button;
                        ClickDispatcher2 listener = new ClickDispatcher2(i, this);
                        button.setOnClickListener(listener);
                    } else {
                        holder2.button.setVisibility(View.GONE);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Stores the parent's context for the string lookups in onBindViewHolder; an unknown viewType
     * returns null.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        this.context = parent.getContext();
        ButtonViewHolder buttonViewHolder;
        switch(viewType) {
            case 0:
                // Each holder's constructor only passes the view up, so its view fields are filled
                // here straight after construction.
                view = ViewUtils.inflate(parent, R.layout.fragment_bottom_text, parent, false);
                viewHolder = new InfoViewHolder(view);
                ((InfoViewHolder)viewHolder).titleView = view.findViewById(R.id.bottom_text_title);
                ((InfoViewHolder)viewHolder).noteContainer = view.findViewById(R.id.bottom_text_note_container);
                ((InfoViewHolder)viewHolder).noteView = view.findViewById(R.id.bottom_text_note_text);
                ((InfoViewHolder)viewHolder).detailContainer = view.findViewById(R.id.bottom_text_detail_container);
                ((InfoViewHolder)viewHolder).detailView = view.findViewById(R.id.bottom_text_details);
                ((InfoViewHolder)viewHolder).extraContainer = view.findViewById(R.id.bottom_text_extra_container);
                ((InfoViewHolder)viewHolder).extraView = view.findViewById(R.id.bottom_text_extra);
                ((InfoViewHolder)viewHolder).buttonView = view.findViewById(R.id.bottom_text_button);
                break;
            case TYPE_ACTION:
                view = ViewUtils.inflate(parent, R.layout.activity_visit_action, parent, false);
                viewHolder = new ActionViewHolder(view);
                ((ActionViewHolder)viewHolder).nameText = view.findViewById(R.id.activity_visit_action_text);
                ((ActionViewHolder)viewHolder).exceptionText = view.findViewById(R.id.activity_visit_action_exception);
                ((ActionViewHolder)viewHolder).countText = view.findViewById(R.id.activity_visit_action_count);
                ((ActionViewHolder)viewHolder).statusIcon = view.findViewById(R.id.activity_visit_action_check);
                ((ActionViewHolder)viewHolder).journalIcon = view.findViewById(R.id.activity_visit_action_journal);
                ((ActionViewHolder)viewHolder).firstNameText = view.findViewById(R.id.activity_visit_action_first_name);
                ((ActionViewHolder)viewHolder).icon = view.findViewById(R.id.icon);
                break;
            case TYPE_ADD_BUTTON:
                view = ViewUtils.inflate(parent, R.layout.activity_visit_user_button, parent, false);
                buttonViewHolder = new ButtonViewHolder(view);
                buttonViewHolder.button = view.findViewById(R.id.bottom_text_button2);
                viewHolder = buttonViewHolder;
                break;
            default:
                return null;
        }

        return viewHolder;
    }

    /**
     * Rebuilds items as one info row, then each action in list order handed to ValueConsumer, then
     * one add-button row; an empty list still yields the info and button rows.
     */
    public final void setActions(List<Action> actions) {
        this.items.clear();
        this.items.add(new KindValuePair(TYPE_INFO, null));
        actions.forEach(new ValueConsumer(0, this));
        this.items.add(new KindValuePair(TYPE_ADD_BUTTON, null));
    }

    /**
     * Records the name of the first action of each planned flag while that field is still empty;
     * if an action's name is empty, the field stays empty and the next action of that kind can
     * fill it.
     */
    public final void recordFirstNames(Action action) {
        if (action.isPlanned() && this.plannedFirstName.isEmpty()) {
            this.plannedFirstName = action.getName();
        }

        if (!action.isPlanned() && this.unplannedFirstName.isEmpty()) {
            this.unplannedFirstName = action.getName();
        }
    }

    /**
     * The fields are public and are set by onCreateViewHolder, not by the constructor.
     */
    public static final class ActionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView statusIcon;
        public ImageView journalIcon;
        public TextView exceptionText;
        public TextView countText;
        public TextView firstNameText;
        public ImageView icon;

        public ActionViewHolder(View view) {
            super(view);
        }
    }

    public static final class ButtonViewHolder extends RecyclerView.ViewHolder {
        public Button button;

        public ButtonViewHolder(View view) {
            super(view);
        }
    }

    public static final class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View noteContainer;
        public TextView noteView;
        public View detailContainer;
        public TextView detailView;
        public View extraContainer;
        public TextView extraView;
        public TextView buttonView;

        public InfoViewHolder(View view) {
            super(view);
        }
    }
}
