/*
 * Provides the view-holder pattern for ArrayAdapter lists. getView inflates layoutId only when no
 * recycled view is offered, builds a holder with the subclass's createHolder and keeps it in the
 * view's tag. It then calls bindHolder on every call, so subclasses only map views once and fill
 * them per item.
 */
package app.person.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class GenericArrayAdapter<T, Y> extends ArrayAdapter<T> {
    public final int layoutId;

    /**
     * Constructor
     *
     * @param context   The current context.
     * @param layoutId  The resource ID for a layout file.
     * @param resources The objects to represent in the ListView.
     */
    public GenericArrayAdapter(Context context, int layoutId, final List<T> resources) {
        super(context, layoutId, resources);
        this.layoutId = layoutId;
    }

    /**
     * Starts with an empty backing list; items must be added through ArrayAdapter before anything
     * is shown.
     */
    public GenericArrayAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
    }

    public abstract Y createHolder(View view);

    public abstract void bindHolder(T data, Y holder);

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        Y holder;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());

            getItemViewType(position);

            v = vi.inflate(layoutId, parent, false);

            holder = createHolder(v);
            v.setTag(holder);
        }
        bindHolder(getItem(position), (Y) v.getTag());

        return v;
    }

}
