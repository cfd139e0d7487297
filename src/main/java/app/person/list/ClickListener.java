/*
 * Turns a view click into one of two actions chosen by kind: kind 0 forwards a person-row tap to
 * the adapter's PersonClickListener, and any other kind opens a small checkbox filter popup
 * anchored near the clicked view. The three Object fields mean different things per kind and are
 * cast in onClick, so the caller must pass the matching types. For kind 0 these are adapter,
 * person and view holder; otherwise fragment, anchor view and ArrayList of filter items. The
 * popup's Dialog is stored on the fragment, replacing any earlier reference.
 */
package app.person.list;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import app.peripherals.FilterAdapter;
import app.peripherals.FilterItemClickListener;
import app.peripherals.PersonListFragment;
import app.ui2.ViewPositioner;

import java.util.ArrayList;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;

/**
 * One class serves every click kind; onClick casts the fields, so a wrong kind/type pairing fails
 * with ClassCastException at click time.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PersonListAdapter adapter = (PersonListAdapter) owner;
                // Reads adapter.clickListener when the click happens, not when the row was bound,
                // so the listener current at that moment receives the person and holder.
                adapter.clickListener.onPersonClick(new PersonIdentifier((Person) item), (PersonListAdapter.PersonViewHolder) data);
                break;
            }
            default: {
                PersonListFragment fragment = (PersonListFragment) owner;
                // The fragment's root view is passed only for layout parameter context;
                // attachToRoot is false, so the popup is not added to the fragment's hierarchy.
                ViewGroup rootView = (ViewGroup) LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_list_activation_popup, (ViewGroup) fragment.rootView, false);
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ListView listView = rootView.findViewById(R.id.activationList);
                FilterAdapter adapter = new FilterAdapter(fragment.requireContext(), R.layout.item_list_checkbox_filter, (ArrayList) data);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new FilterItemClickListener(fragment, adapter));
                fragment.dialog = new Dialog(fragment.requireContext());
                // Android requires window features to be requested before setContentView, so this
                // call must stay ahead of the next line.
                fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.dialog.setContentView(rootView);
                Window window = fragment.dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // Clearing FLAG_DIM_BEHIND leaves the screen behind the popup undimmed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                int[] offsets = ViewPositioner.computePopupLocation(rootView, (View) item);
                // With TOP | LEFT gravity, the x and y offsets from computePopupLocation are
                // measured from the window's top-left corner.
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                layoutParams.x = offsets[0];
                layoutParams.y = offsets[1];
                fragment.dialog.setCanceledOnTouchOutside(true);
                fragment.dialog.show();
                break;
            }
        }
    }

    /**
     * Argument order (owner, item, data, kind) differs from field order; kind 0 expects a
     * PersonListAdapter, a Person and a PersonViewHolder.
     */
    public ClickListener(Object owner, Object item, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.data = data;
    }
}
