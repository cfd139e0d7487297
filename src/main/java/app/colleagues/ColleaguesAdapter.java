/*
 * Feeds a RecyclerView from a flat list of ColleagueItem entries, where an item's selected flag
 * makes it a department header and otherwise a colleague row. The owning fragment replaces
 * colleagues and unseenMessages and then calls notifyDataSetChanged. Binding reads those two
 * fields together with the three feature flags fixed at construction. Each colleague row shows a
 * name, an optional presence line, an unseen-chat badge and phone, chat and schedule icons, whose
 * click listeners receive this adapter and the bound colleague.
 */
package app.colleagues;

import app.bundle.StringUtils;
import app.bundle.ViewUtils;

import app.tasks.DateUtil;

import visit.ClickDispatcher;


import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.internal.OsResults;

import java.util.ArrayList;

import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import io.realm.RealmResults;
import androidx.fragment.app.FragmentActivity;

public final class ColleaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Department GUID of the current user; a header whose department UUID equals it gets the
     * MyDepartment suffix.
     */
    public final String departmentGuid;
    public final boolean showChatting;
    public final boolean showPresence;
    public final boolean showSchedule;
    /**
     * Raw list of ColleagueItem, set by the fragment; null counts as an empty list in
     * getItemCount.
     */
    public ArrayList colleagues;
    public final FragmentActivity context;
    /**
     * Set by the fragment right after construction, not by the constructor, so it is null until
     * then.
     */
    public ColleaguesFragment fragment;
    /**
     * Unseen-message results searched for each row's badge count; they must be set before binding
     * while chatting is shown.
     */
    public RealmResults unseenMessages;

    public ColleaguesAdapter(FragmentActivity context, boolean showChatting, boolean hasPresence, boolean showSchedule,
                      String departmentGuid) {
        super();
        this.context = context;
        this.showPresence = hasPresence;
        this.showChatting = showChatting;
        this.showSchedule = showSchedule;
        this.departmentGuid = departmentGuid;
    }

    @Override
    public final int getItemCount() {
        return colleagues != null ? colleagues.size() : 0;
    }

    /**
     * The item type comes only from the selected flag, so creation and binding agree on it: a
     * header item always gets a DepartmentViewHolder, and the casts in onBindViewHolder rely on
     * this.
     */
    @Override
    public final int getItemViewType(int position) {
        // 0 is a department header, 1 a colleague row
        return ((ColleagueItem) colleagues.get(position)).selected ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ColleagueItem item =
                (ColleagueItem) colleagues.get(position);
        final ColleagueInfo ci = item.colleague;
        // A missing or no-longer-valid Realm object keeps its slot but is hidden with GONE, so
        // positions stay aligned with the list.
        if (ci == null || !ci.isValid()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            if (item.selected) {
                String departmentName = ci.getDepartmentName();
                // An empty or null name falls back to the unknown string and skips the department
                // check. For example, a header named Sales whose UUID equals departmentGuid reads
                // Sales followed by the MyDepartment string in parentheses.
                if (TextUtils.isEmpty(departmentName)) {
                    departmentName = context.getString(se.dravavia.tesapp.R.string.unknown);
                } else if (ci.getDepartmentUuid().equals(departmentGuid)) {
                    departmentName += " " + '(' + context.getString(se.dravavia.tesapp.R.string.MyDepartment) + ')';
                }
                final DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;
                departmentViewHolder.departmentName.setText(departmentName);
            } else {
                final ColleagueViewHolder colleagueViewHolder = (ColleagueViewHolder) holder;
                colleagueViewHolder.nameView.setText(ci.getName());

                final TextView presenceView = colleagueViewHolder.presenceView;
                if (showPresence) {
                    String presenceTitle = ci.getPresence();
                    String presenceText;
                    // States 0 and 3 both show the presence title with its formatted time and a
                    // green indicator, differing only in format string and separator (a space
                    // versus " - "). Any other state shows the unknown-status text with a grey
                    // indicator.
                    switch (ci.getState()) {
                        case 0:
                            presenceText = context.getString(se.dravavia.tesapp.R.string.PresenceNotLoggedIn, presenceTitle);
                            presenceText = StringUtils.concatToBuilder(presenceText, " ")
                                    .append(DateUtil.formatTime(ci.getPresenceTime()))
                                    .toString();
                            presenceView.setCompoundDrawablesWithIntrinsicBounds(se.dravavia.tesapp.R.drawable.presence_indicator_green, 0, 0, 0);
                            break;
                        case 3:
                            presenceText = context.getString(se.dravavia.tesapp.R.string.PresenceString, presenceTitle)
                                    + " - " + DateUtil.formatTime(ci.getPresenceTime());
                            presenceView.setCompoundDrawablesWithIntrinsicBounds(se.dravavia.tesapp.R.drawable.presence_indicator_green, 0, 0, 0);
                            break;
                        default:
                            presenceText = context.getString(se.dravavia.tesapp.R.string.UserStatusUnknown);
                            presenceView.setCompoundDrawablesWithIntrinsicBounds(se.dravavia.tesapp.R.drawable.presence_indicator_grey, 0, 0, 0);
                    }

                    presenceView.setText(presenceText);
                    presenceView.setVisibility(View.VISIBLE);
                } else {
                    presenceView.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(ci.getPhone())) {
                    colleagueViewHolder.phoneIcon.setVisibility(View.GONE);
                } else {
                    colleagueViewHolder.phoneIcon.setVisibility(View.VISIBLE);
                }

                final TextView unseenCountView = colleagueViewHolder.unseenCountView;
                if (showChatting) {
                    // Linear scan for the first unseen entry whose sender ID equals this
                    // colleague's personnel code; its count is used and later matches are ignored.
                    // No match leaves 0 and hides the badge, while a match with count 3 shows a
                    // badge reading 3.
                    int count = 0;
                    OsResults.Iterator i = unseenMessages.new RealmCollectionIterator();
                    String code = ci.getPersonnelCode();
                    while (i.hasNext()) {
                        final ChatMessageUnseen unseen = (ChatMessageUnseen) i.next();
                        if (unseen.getFromPersonnelId().equals(code)) {
                            count = unseen.getCount();
                            break;
                        }
                    }
                    if (count > 0) {
                        unseenCountView.setText(String.valueOf(count));
                        unseenCountView.setVisibility(View.VISIBLE);
                    } else {
                        unseenCountView.setVisibility(View.GONE);
                    }
                } else {
                    unseenCountView.setVisibility(View.GONE);
                }
                // The chat and schedule icons follow the feature flags alone, while the badge also
                // needs a positive count.
                int chatVisibility = showChatting ? View.VISIBLE : View.GONE;
                colleagueViewHolder.chatIcon.setVisibility(chatVisibility);
                colleagueViewHolder.scheduleIcon.setVisibility(showSchedule ? View.VISIBLE : View.GONE);

                // Listeners are created anew on every bind, so a recycled row acts on the
                // colleague it now shows rather than the one bound before.
                colleagueViewHolder.phoneIcon.setOnClickListener(new ClickDispatcher(11, this, ci));
                colleagueViewHolder.chatIcon.setOnClickListener(new app.listeners.UnlockOnlyClickListener(7, this, ci));
                colleagueViewHolder.scheduleIcon.setOnClickListener(new visit.ActionClickListener2(9, this, ci));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the department title layout and every other type the colleague row.
        // Child views are looked up once here and kept in the holder, so binding does no
        // findViewById.
        if (viewType == 0) {
            final View view = ViewUtils.inflate(parent, se.dravavia.tesapp.R.layout.department_title, parent, false);
            final DepartmentViewHolder viewHolder = new DepartmentViewHolder(view);
            viewHolder.departmentName = view.findViewById(se.dravavia.tesapp.R.id.name);
            return viewHolder;
        } else {
            final View view = ViewUtils.inflate(parent, se.dravavia.tesapp.R.layout.users_list_item, parent, false);
            ColleagueViewHolder viewHolder = new ColleagueViewHolder(view);
            RelativeLayout colleagueParent = view.findViewById(se.dravavia.tesapp.R.id.colleague_parent);
            viewHolder.nameView = view.findViewById(se.dravavia.tesapp.R.id.name);
            viewHolder.presenceView = view.findViewById(se.dravavia.tesapp.R.id.status);
            viewHolder.unseenCountView = view.findViewById(se.dravavia.tesapp.R.id.chat_unseen_count);
            viewHolder.chatIcon = view.findViewById(se.dravavia.tesapp.R.id.iv_chat_icon);
            viewHolder.phoneIcon = view.findViewById(se.dravavia.tesapp.R.id.iv_phone_icon);
            viewHolder.scheduleIcon = view.findViewById(se.dravavia.tesapp.R.id.iv_schedule_icon);
            return viewHolder;
        }
    }

    public static final class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView departmentName;

        public DepartmentViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Holds the colleague row's child views; all fields are assigned in onCreateViewHolder, never
     * in the constructor.
     */
    public static final class ColleagueViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView presenceView;
        public TextView unseenCountView;
        public ImageView phoneIcon, chatIcon, scheduleIcon;

        public ColleagueViewHolder(View view) {
            super(view);
        }

    }

}
