/*
 * Feeds an Android ExpandableListView from one of two data shapes, chosen by the constructor and
 * fixed in mode. In mode 0, groups holds a list of ServiceGroup whose services become check rows,
 * and selection holds the services shown as checked. In mode 1, selection holds NoteHolder
 * entries, each giving a header note and its child notes, while groups holds the activity used for
 * string lookups. Each override switches on mode and reads those two fields, so a caller that
 * reassigns them must call notifyDataSetChanged for the list to redraw.
 */
package app.alarm;

import alerts.ui.BaseActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import app.tasks.DateUtil;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;

import services.ServiceGroup;

import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.Service;

import visit.NoteHolder;

public final class GroupedExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Typed as Object because it holds a list of ServiceGroup in mode 0 but the BaseActivity in
     * mode 1; the casts in every method depend on mode matching what was stored.
     */
    public Object groups;
    /**
     * In mode 0 it is the checked-service set, read through contains; in mode 1 it is cast to an
     * ArrayList of NoteHolder and is itself the group list.
     */
    public AbstractList selection;
    public final LayoutInflater inflater;
    public final int mode;
    // mode 0 lists grouped services to check, mode 1 lists notes
    public GroupedExpandableAdapter(BaseActivity ctx, ArrayList selection) {
        // The activity goes into groups so getGroupView can fetch the date pattern string; the
        // NoteHolder list goes into selection.
        this.mode = 1;
        this.groups = ctx;
        this.selection = selection;
        inflater = LayoutInflater.from(ctx);
    }
    public GroupedExpandableAdapter(Context ctx) {
        // Both lists start empty, so group and child counts are 0 until a caller assigns real
        // lists, as the search watcher does.
        this.mode = 0;
        this.groups = new LinkedList<>();
        this.selection = new LinkedList<>();
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Mode 1 returns the childPos-th note of the group's holder, and mode 0 returns the
     * childPos-th service of the group; an out-of-range position throws from the list's get.
     */
    public final Object getChild(int groupPos, int childPos)
    {
        switch (this.mode)
        {
            case 1:
                return ((NoteHolder)((ArrayList) this.selection).get(groupPos)).items.get(childPos);
            case 0:
                return ((ServiceGroup) ((AbstractList) groups).get(groupPos)).services.get(childPos);
        }
        return null;
    }

    /**
     * In either mode the id is just the child position.
     */
    public final long getChildId(int groupPos, int childPos)
    {
        switch (this.mode)
        {
            case 1:
                return childPos;
            case 0:
                return childPos;
        }
        return 0L;
    }

    public final View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent)
    {
        switch (this.mode)
        {
            case 1:
                Note item = (Note)getChild(groupPos, childPos);
                // A row is inflated only when none is recycled; the text below is set on every
                // bind either way.
                if (convertView == null)
                {
                    convertView = inflater.inflate(2131558581, parent, false);
                }

                ((TextView)convertView.findViewById(2131362481)).setText(item.getText());
                return convertView;
            case 0:
                Service item0 = (Service)getChild(groupPos, childPos);

                if (convertView == null)
                {
                    convertView = inflater.inflate(2131558590, parent, false);
                    // Only newly inflated rows are marked non-clickable; recycled rows keep that
                    // setting.
                    convertView.setClickable(false);
                }

                CheckedTextView checkedText = (CheckedTextView)convertView.findViewById(2131362018);
                ImageView auto = (ImageView)convertView.findViewById(2131361961);

                // The icon's visibility is set both ways on every bind, because a recycled row may
                // still carry the previous service's state.
                if (item0.isAutoJournal())
                {
                    auto.setVisibility(View.VISIBLE);
                }
                else
                {
                    auto.setVisibility(View.GONE);
                }

                // The checked state comes from membership in selection, which uses Service.equals,
                // so a change to the selection shows only after a redraw.
                checkedText.setChecked(selection.contains(item0));
                checkedText.setText(item0.getText());
                return convertView;
        }
        return null;
    }
    public final int getChildrenCount(int groupPos)
    {
        switch (this.mode)
        {
            case 1:
                // A holder with null items counts as having no children, instead of throwing.
                if (((NoteHolder)((ArrayList) this.selection).get(groupPos)).items != null) {
                    return ((NoteHolder)((ArrayList) this.selection).get(groupPos)).items.size();
                }
                return 0;
            case 0:
                // With an empty list, any count request returns 0 instead of failing on get.
                if (((AbstractList) groups).isEmpty()) {
                    return 0;
                }
                return ((ServiceGroup) ((AbstractList) groups).get(groupPos)).services.size();
        }

        return 0;
    }

    public final Object getGroup(int groupPos)
    {
        switch (this.mode)
        {
            case 1:
                // The mode 1 group object is the holder's note, not the holder itself, and
                // getGroupView casts it to Note.
                return ((NoteHolder)((ArrayList) this.selection).get(groupPos)).note;
            case 0:
                return ((AbstractList) groups).get(groupPos);
        }
        return null;
    }

    public final int getGroupCount()
    {
        switch (this.mode) {
            case 0:
                return ((AbstractList) groups).size();
            case 1:
                return ((ArrayList) this.selection).size();
        }
        return 0;
    }

    public final long getGroupId(int groupPos)
    {
        switch (this.mode)
        {
            case 1:
                return groupPos;
            case 0:
                return groupPos;
        }
        return 0L;
    }

    public final View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent)
    {
        switch (this.mode)
        {
            case 1: {
                if (convertView == null) {
                    convertView = inflater.inflate(2131558579, parent, false);
                }

                TextView date = (TextView) convertView.findViewById(2131362591);
                TextView signature = (TextView) convertView.findViewById(2131362655);
                TextView text = (TextView) convertView.findViewById(2131362795);
                ImageView icon = (ImageView) convertView.findViewById(2131362284);
                final Note item = (Note) getGroup(groupPos);
                // The note time is formatted with a pattern string fetched from the activity kept
                // in groups, which only the mode 1 constructor supplies.
                date.setText(DateUtil.formatDate(item.getTime(), ((BaseActivity)groups).getString(2131952286), false));
                signature.setText(item.getPersonnel());
                text.setText(item.getText());

                // Expanded and collapsed headers get different drawables, set on every bind so a
                // recycled header never keeps a stale indicator.
                if (isExpanded) {
                    icon.setImageResource(2131231062);
                } else {
                    icon.setImageResource(2131231063);
                }

                return convertView;
            }
            case 0:
                ServiceGroup item0 = (ServiceGroup)getGroup(groupPos);

                if (convertView == null)
                {
                    convertView = inflater.inflate(2131558560, parent, false);
                }

                TextView header = (TextView)convertView.findViewById(2131362258);
                header.setText(item0.title);
                // In mode 0 the expand indicator is the header text's right compound drawable
                // rather than a separate ImageView.
                header.setCompoundDrawablesWithIntrinsicBounds(0, 0,  (isExpanded ? 2131231062 : 2131231063), 0);
                return convertView;
        }

        return null;
    }

    /**
     * Mode 1 reports stable ids and mode 0 does not, although both modes use positions as ids.
     */
    public final boolean hasStableIds()
    {
        switch (this.mode)
        {
            case 1:
                return true;
            case 0:
                return false;
        }
        return false;
    }

    /**
     * Children are selectable in both modes, so child click callbacks reach the list's listener.
     */
    public final boolean isChildSelectable(int groupPos, int childPos)
    {
        switch (this.mode)
        {
            case 1:
                return true;
            case 0:
                return true;
        }
        return false;
    }

}
