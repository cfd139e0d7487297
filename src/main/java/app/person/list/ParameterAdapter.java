/*
 * Shows each Parameter as one line of text in the item_parameter layout, whose spinnerTarget view
 * holds the text from Parameter.getText. Holders are created and bound through
 * GenericArrayAdapter's recycle-and-tag cycle.
 */
package app.person.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Parameter;

public final class ParameterAdapter extends GenericArrayAdapter<Parameter, ParameterAdapter.ParameterViewHolder> {

    public ParameterAdapter(Context context, List<Parameter> parameters) {
        super(context, R.layout.item_parameter, parameters);
    }

    @Override
    public final ParameterViewHolder createHolder(View view) {
        ParameterViewHolder holder = new ParameterViewHolder();
        holder.text = view.findViewById(R.id.spinnerTarget);

        return holder;
    }

    @Override
    public final void bindHolder(Parameter data, ParameterViewHolder holder) {

        holder.text.setText(data.getText());
    }

    public final class ParameterViewHolder {
        public TextView text;
    }
}
