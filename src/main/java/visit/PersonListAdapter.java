/*
 * RecyclerView adapter for a list of people, with an optional date-range header and a footer
 * button. Each ListItem's viewType picks its row: 0 a date header, 1 a person row, 2 a footer
 * button. onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder
 * back by the same type, so an item's type must not change between the two calls. The public date
 * and flag fields are read on every bind, so changes to them appear only once rows are bound
 * again.
 */
package visit;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import app.bundle.ViewUtils;
import app.callbacks.DialogClickListener;
import app.callbacks.LockClickListener;
import app.tasks.DateUtil;
import app.view.MainView;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

public final class PersonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean dateSelected;

    /**
     * Must be set before the adapter is used; getItemCount and every bind read it directly.
     */
    public ArrayList<ListItem> items;

    public Date fromDate;

    public boolean highlighted;

    public MainView presenter;

    public boolean showDates;

    public Date toDate;

    @Override

    public final int getItemCount() {

        return this.items.size();

    }

    @Override

    public final int getItemViewType(int position) {

        return this.items.get(position).viewType;

    }

    @Override

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A person row with no person keeps the holder's earlier content and click listener.
        if (this.items.get(position).viewType == 1) {

            PersonViewHolder personViewHolder = (PersonViewHolder) holder;

            PersonIdentifier p = this.items.get(position).person;

            if (p != null) {

                personViewHolder.name.setText(p.getName());

                // An empty or missing address hides the line instead of leaving a blank gap.
                if (TextUtils.isEmpty(p.getAddress())) {

                    personViewHolder.address.setVisibility(8);

                } else {

                    personViewHolder.address.setVisibility(0);

                    personViewHolder.address.setText(p.getAddress());

                }

                // Each bind installs a fresh listener carrying this adapter and the bound person.
                personViewHolder.itemView.setOnClickListener(new LockClickListener(1, this, p));

            }

        } else if (this.items.get(position).viewType == 2) {

            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // The button appears only when showDates is set and dateSelected is false; highlighted
            // then picks one of two backgrounds.
            if (!this.showDates || this.dateSelected) {

                footerViewHolder.button.setVisibility(8);

            } else {

                footerViewHolder.button.setVisibility(0);

                footerViewHolder.button.setOnClickListener(new DialogClickListener(3, this));

                if (this.highlighted) {

                    footerViewHolder.button.setBackgroundResource(2131231256);

                } else {

                    footerViewHolder.button.setBackgroundResource(2131231255);

                }

            }

        } else if (this.items.get(position).viewType == 0) {

            DateViewHolder dateViewHolder = (DateViewHolder) holder;

            // With both dates null the header shows nothing; with only fromDate it shows the label
            // and the from text; with only toDate just the to text; with both, all three.
            if (this.fromDate != null) {

                // Hiding toText here is undone by the toDate branch below when toDate is set, so
                // toText's final state depends only on toDate.
                dateViewHolder.toText.setVisibility(8);

                dateViewHolder.fromText.setText(DateUtil.formatDate(this.fromDate));

                dateViewHolder.fromText.setVisibility(0);

                dateViewHolder.dateLabel.setVisibility(0);

            } else {

                dateViewHolder.fromText.setVisibility(8);

                dateViewHolder.dateLabel.setVisibility(8);

            }

            if (this.toDate != null) {

                dateViewHolder.toText.setText(DateUtil.formatDate(this.toDate));

                dateViewHolder.toText.setVisibility(0);

            } else {

                dateViewHolder.toText.setVisibility(8);

            }

        }

    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PersonViewHolder personViewHolder;

        FooterViewHolder footerViewHolder;

        // Any type other than 1 or 2 gets a date header holder, matching the type 0 case of
        // onBindViewHolder.
        if (viewType == 1) {

            // Child views are looked up once here and kept in the holder, so binds need no view
            // searches.
            personViewHolder = new PersonViewHolder(ViewUtils.inflate(parent, 2131558585, parent, false));

            personViewHolder.name = (TextView) personViewHolder.itemView.findViewById(2131362795);

            personViewHolder.address = (TextView) personViewHolder.itemView.findViewById(2131362731);

            ((ImageView) personViewHolder.itemView.findViewById(2131362276)).setImageResource(2131231074);

            return personViewHolder;

        } else if (viewType == 2) {

            footerViewHolder = new FooterViewHolder(ViewUtils.inflate(parent, 2131558541, parent, false));

            footerViewHolder.button = (Button) footerViewHolder.itemView.findViewById(2131361888);

            return footerViewHolder;

        } else {

            DateViewHolder dateViewHolder = new DateViewHolder(ViewUtils.inflate(parent, 2131558545, parent, false));

            dateViewHolder.fromText = (TextView) dateViewHolder.itemView.findViewById(2131362785);

            dateViewHolder.toText = (TextView) dateViewHolder.itemView.findViewById(2131362786);

            dateViewHolder.dateLabel = (TextView) dateViewHolder.itemView.findViewById(2131362784);

            return dateViewHolder;

        }

    }

    public static final class PersonViewHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public TextView address;

        public PersonViewHolder(View itemView) {

            super(itemView);

        }

    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {

        public Button button;

        public FooterViewHolder(View itemView) {

            super(itemView);

        }

    }

    /**
     * Unlike the other two holders this one is an inner class, so each instance also holds a
     * reference to its adapter.
     */
    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView fromText;

        public TextView toText;

        public TextView dateLabel;

        public DateViewHolder(View itemView) {

            super(itemView);

        }

    }

}
