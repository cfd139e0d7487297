/*
 * Supplies a single action row, or no row at all, for a RecyclerView. getItemCount reads
 * showFooter, so whoever flips the flag must call notifyDataSetChanged for the list to see the
 * change. onCreateViewHolder inflates the action item layout into a FooterHolder, which looks up
 * the row's views once, and onBindViewHolder fills them and routes header clicks to clickListener.
 */
package ui.persons;

import alarmsound.ActionClickListener;

import app.bundle.ViewUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.dravavia.tesapp.R;

/** Shows one action row while showFooter is set. */
public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ActionClickListener clickListener;
    public boolean showFooter;

    @Override
    public final int getItemCount() {
        // The count is either 1 or 0, never more.
        return showFooter ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new FooterHolder(ViewUtils.inflate(parent, R.layout.action_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder tholder, int position) {
        // Position is ignored because the adapter never has more than one row.
        final FooterHolder holder = (FooterHolder) tholder;
        holder.subtitleText.setVisibility(View.VISIBLE);
        // The listener is set on every bind, so a new clickListener takes effect the next time the
        // row is bound.
        holder.headerView.setOnClickListener(clickListener);
        holder.titleText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the status icon's space in the layout, unlike the views set to GONE
        // below, which take none.
        holder.statusIcon.setVisibility(View.INVISIBLE);
        holder.subtitleText.setText(R.string.new_person_title);
        holder.titleText.setText("*");

        holder.divider.setVisibility(View.GONE);
        holder.spacer.setVisibility(View.GONE);
        holder.badgeIcon.setVisibility(View.GONE);
        holder.arrowIcon.setVisibility(View.GONE);
        holder.firstIcon.setVisibility(View.GONE);
        holder.actionIcon.setVisibility(View.GONE);
    }

    /**
     * Caches the row's views by id so the bind step does not search the view tree each time.
     */
    public static final class FooterHolder extends RecyclerView.ViewHolder {

        public final View headerView;

        public final TextView subtitleText;

        public final TextView firstIcon;

        public final View divider;

        public final View spacer;

        public final TextView titleText;

        public final ImageView statusIcon;

        public final ImageView actionIcon;

        public final ImageView badgeIcon;

        public final ImageView arrowIcon;


        public FooterHolder(final View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header);
            titleText = (TextView) itemView.findViewById(R.id.title);
            subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
            firstIcon = (TextView) itemView.findViewById(R.id.info_text);
            statusIcon = (ImageView) itemView.findViewById(R.id.icon);
            divider = itemView.findViewById(R.id.divider);
            spacer = itemView.findViewById(R.id.spacer);
            badgeIcon = (ImageView) itemView.findViewById(R.id.badge_icon);
            arrowIcon = (ImageView) itemView.findViewById(R.id.arrow_icon);
            actionIcon = (ImageView) itemView.findViewById(R.id.action_icon);
        }
    }
}
