// Stands in for Realm's RecyclerView adapter (io.realm:android-adapters, not served): a list adapter over live results.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();
    private RealmResults<T> data;

    /** The list follows the results: each commit that changes them redraws it. */
    public RealmRecyclerViewAdapter(RealmResults<T> data) {
        this.data = data;
        if (data != null) {
            data.addChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return data != null && data.isValid() ? data.size() : 0;
    }

    public T getItem(int index) {
        return data != null && data.isValid() && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    /** Shows other results, such as those of a search, and follows them instead. */
    public void updateData(RealmResults<T> data) {
        if (this.data != null) {
            this.data.removeChangeListener(listener);
        }
        this.data = data;
        if (data != null) {
            data.addChangeListener(listener);
        }
        notifyDataSetChanged();
    }
}
