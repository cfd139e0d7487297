/*
 * RecyclerView adapter for a visit info screen with up to three row kinds, chosen by each
 * VisitItem's viewType. Type 0 is a header card with date, time and two text lines. Type 1 is a
 * list card with primary and secondary texts plus buttons for external app configurations. Type 2
 * is an extra card with an icon and a label. Callers set the public flags and values and call
 * rebuildItems to turn the flags into rows; binding then reads the same fields again.
 * onCreateViewHolder inflates each holder, caches its views, and records the Context that binding
 * later uses for a dimension lookup.
 */
package visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import alarmsound.ActionClickListener;
import app.bundle.ViewUtils;
import app.callbacks.DispatchingCallback2;
import app.callbacks.NavigationCallback;
import app.view.MainView;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public final class VisitInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows as VisitItem objects. getItemViewType and onBindViewHolder cast each entry, so any
     * other type here throws ClassCastException.
     */
    public ArrayList items;
    /**
     * Set once external app buttons have been inserted. Nothing in this class resets it, so later
     * binds of a list row add no more buttons even if apps changes.
     */
    public boolean configsAdded;
    public String extraText;
    /**
     * External app configurations shown as buttons on the list row. When null, no buttons are
     * added.
     */
    public List<ExternalAppConfiguration> apps;
    public MainView presenter;
    public boolean showSecondary;
    /**
     * Both formats are used only when date is non-null, and then both must be set or binding the
     * header throws.
     */
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    public boolean showHeader;
    /**
     * Taken from the parent in onCreateViewHolder. A list row with apps needs it set before it is
     * bound.
     */
    public Context context;
    public String firstLine;
    public String secondLine;
    public boolean showExtra;
    public DispatchingCallback2 listener;
    public boolean showPrimary;
    /**
     * Chooses which of two drawables the extra card shows.
     */
    public boolean extraIconAlt;
    public Date date;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's viewType picks the branch. holder must be the class onCreateViewHolder built
        // for that same type, because each branch casts it.
        int viewType = ((VisitItem) this.items.get(position)).viewType;
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType == 2) {
                    ExtraViewHolder extraHolder = (ExtraViewHolder) holder;
                    // When showExtra is false, the card is set to GONE and no click listener is
                    // attached during this bind.
                    if (this.showExtra) {
                        extraHolder.card.setVisibility(View.VISIBLE);

                        int iconRes = this.extraIconAlt ? 2131231048 : 2131231049;
                        extraHolder.icon.setImageResource(iconRes);
                        extraHolder.label.setText(this.extraText);

                        // This ActionClickListener is the alarmsound class, not the one in this
                        // package. It is built with kind 2 and this adapter.
                        ActionClickListener clickListener = new ActionClickListener(2, this);
                        extraHolder.clickArea.setOnClickListener(
                                clickListener);
                    } else {
                        extraHolder.card.setVisibility(8);
                    }
                }
            } else {
                ListViewHolder listHolder = (ListViewHolder) holder;
                if (this.showPrimary) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a hidden text takes no
                    // layout space.
                    listHolder.primaryText.setVisibility(0);
                } else {
                    listHolder.primaryText.setVisibility(8);
                }

                if (this.showSecondary) {
                    listHolder.secondaryText.setVisibility(View.VISIBLE);
                } else {
                    listHolder.secondaryText.setVisibility(8);
                }

                // New listeners are attached on every bind and replace any set earlier on the same
                // views.
                ClickDispatcher2 primaryDispatcher = new ClickDispatcher2(1, this);
                listHolder.primaryText.setOnClickListener(
                        primaryDispatcher);

                NavigationCallback navigationListener = new NavigationCallback(8, this);
                TextView secondaryText = listHolder.secondaryText;
                secondaryText.setOnClickListener(
                        navigationListener);
                // External app buttons are only inserted once per adapter
                if (this.apps != null && !this.configsAdded) {
                    // The dimension's float pixel value is truncated by the int cast, so 47.9 px
                    // becomes 47.
                    int buttonMinHeight =
                            (int) ((this.context.getResources().getDimension(2131165372)));

                    int j;
                    // Walking backwards while inserting each view at index 0 keeps the list order.
                    // For apps A, B, C it inserts C, then B before it, then A, which gives A, B, C
                    // ahead of the container's existing children.
                    for (j = this.apps.size() - 1; j >= 0; --j) {
                        ExternalAppConfiguration config = this.apps.get(j);

                        // The layout is inflated with no parent, so the returned root is the view
                        // itself and is cast to TextView. The layout's root must therefore be a
                        // TextView.
                        View appView =
                                LayoutInflater.from(secondaryText.getContext()).inflate(
                                        2131558496, null);

                        TextView appTextView = (TextView) appView;
                        appTextView.setMinHeight(buttonMinHeight);
                        // Each button copies the primary text's current color.
                        int primaryTextColor = listHolder.primaryText.getCurrentTextColor();
                        appTextView.setTextColor(primaryTextColor);
                        appTextView.setText(config.name);

                        listHolder.container.addView(appView, 0);
                        ClickDispatcher appClickDispatcher = new ClickDispatcher(0, this, config);
                        appView.setOnClickListener(appClickDispatcher);
                        // The flag is set inside the loop, so an empty apps list leaves it false
                        // and a later bind tries again.
                        this.configsAdded = true;
                    }
                }
            }
        } else {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (this.showHeader) {
                headerHolder.card.setVisibility(View.VISIBLE);
            } else {
                headerHolder.card.setVisibility(8);
            }

            // When date is null, the time and date views keep whatever text they held before. The
            // same holds for each text line whose value is null.
            if (this.date != null) {
                String time = this.timeFormat.format(this.date);
                headerHolder.timeText.setText(time);

                String dateStr = this.dateFormat.format(this.date);
                headerHolder.dateText.setText(dateStr);
            }

            if (this.firstLine != null) {
                headerHolder.firstLineText.setText(this.firstLine);
            }

            if (this.secondLine != null) {
                headerHolder.secondLineText.setText(this.secondLine);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return ((VisitItem) this.items.get(position)).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // Cached for onBindViewHolder. Every creation overwrites it with the current parent's
        // context.
        this.context = parent.getContext();
        if (viewType != 0) {
            int layoutId;
            // A viewType other than 0, 1 or 2 falls through every branch and leaves result null.
            if (viewType != 1) {
                if (viewType == 2) {
                    layoutId = 2131558542;
                    View view = ViewUtils.inflate(parent, layoutId, parent, false);

                    ExtraViewHolder extraViewHolder = new ExtraViewHolder(view);
                    result = extraViewHolder;
                    extraViewHolder.icon = (ImageView) view.findViewById(2131362047);
                    extraViewHolder.label = (TextView) view.findViewById(2131362048);
                    extraViewHolder.card = (CardView) view.findViewById(2131362046);
                    extraViewHolder.clickArea = (View) view.findViewById(2131361994);
                }
            } else {
                layoutId = 2131558544;
                result = new ListViewHolder(ViewUtils.inflate(parent, layoutId, parent, false));
                View itemView = result.itemView;
                ((ListViewHolder) result).container = (LinearLayout) itemView.findViewById(2131362874);
                ((ListViewHolder) result).primaryText = (TextView) itemView.findViewById(2131361887);
                ((ListViewHolder) result).secondaryText = (TextView) itemView.findViewById(2131362594);
            }
        } else {
            int layoutId = 2131558539;
            result = new HeaderViewHolder(ViewUtils.inflate(parent, layoutId, parent, false));
            View view = result.itemView;
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) result;

            headerViewHolder.card = (CardView) view.findViewById(2131362470);
            headerViewHolder.dateText = (TextView) view.findViewById(2131362471);
            headerViewHolder.timeText = (TextView) view.findViewById(2131362475);
            headerViewHolder.firstLineText = (TextView) view.findViewById(2131362473);
            headerViewHolder.secondLineText = (TextView) view.findViewById(2131362474);
        }
        return result;
    }

    /**
     * Rebuilds the rows from the flags, appending only in the order header, list, extra. Each row
     * is added only when its noneMatch check against the rows already added passes. The first
     * check always runs on the just-cleared, empty list, where noneMatch is true. No notify method
     * is called here.
     */
    public final void rebuildItems() {
        this.items.clear();
        if (this.showHeader) {
            boolean noHeader = this.items.stream().noneMatch(new ItemFilter(0, 0));
            if (noHeader) {
                this.items.add(new VisitItem(0));
            }
        }
        // The list row is wanted when either of its two texts is to be shown.
        if ((this.showSecondary || this.showPrimary)) {
            boolean noList = this.items.stream().noneMatch(new ItemFilter(1, 0));

            if (noList) {
                this.items.add(new VisitItem(1));
            }
        }
        if (showExtra) {
            boolean filter = this.items.stream().noneMatch(new ItemFilter(2, 0));
            if (filter) {
                this.items.add(new VisitItem(2));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the header card's views, filled in onCreateViewHolder for viewType 0.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView secondLineText;
        public TextView dateText;
        public TextView timeText;
        public TextView firstLineText;
        public CardView card;

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * clickArea, not the card, receives the extra row's click listener.
     */
    public static final class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public CardView card;
        public TextView label;
        public View clickArea;

        public ExtraViewHolder(View view) {
            super(view);
        }
    }

    /**
     * container is the LinearLayout that receives external app buttons at its front.
     */
    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView secondaryText;
        public LinearLayout container;
        public TextView primaryText;

        public ListViewHolder(View view) {
            super(view);
        }
    }
}
