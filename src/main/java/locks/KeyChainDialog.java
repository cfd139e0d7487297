package locks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import alarms.RouteView;
import app.di.AppServices;
import app.view.LockListView;
import exempt.ExemptFragment;
import app.model.KeyLockChain;
import lock.LockScreen2;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import ui.BaseListFragment;
import visit.LockListenerHolder;

/**
 * The key chain: the locks of a person (or of the department) that a scan finds nearby, each with
 * lock and unlock buttons as the mode allows. Opened by the visit flow with a listener, a tapped
 * lock is handed to that listener instead.
 */
public final class KeyChainDialog extends BaseListFragment<LockListView, RouteView>
        implements RouteView, LockScreen2, ExemptFragment {

    /** Which of the lock and unlock buttons the rows show. */
    public enum Mode {
        BOTH,
        ONLY_LOCK,
        ONLY_UNLOCK
    }

    public LockListenerHolder listenerHolder;
    public Mode mode = Mode.BOTH;
    public final ArrayList<KeyLockChain> chains = new ArrayList<>();
    public LockListAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        emptyView = new TextView(requireContext());
        emptyView.setText(R.string.warning_no_entries);
        emptyView.setVisibility(View.GONE);
        ListView listView = new ListView(requireContext());
        listView.setId(android.R.id.list);
        root.addView(progressBar);
        root.addView(emptyView);
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void setAdapter2(AppServices adapter) {
        adapterPresenter = adapter.mapSource.get();
    }

    @Override
    public void bindViews(View root) {
        // Shown as a dialog the fragment has no view of its own yet: the list is built for the dialog
        if (root == null) {
            root = createView(LayoutInflater.from(requireContext()), null);
            dialogHelper.setView(root);
        }
        dialogHelper.setTitle(R.string.select_lock_description);
        dialogHelper.setNegativeButton(R.string.cancel, null);
        adapter = new LockListAdapter(getHostActivity(), mode, adapterPresenter, chains);
        ListView listView = root.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        if (listenerHolder != null) {
            ((LockListPresenterImpl) adapterPresenter).lockListener = listenerHolder;
            listView.setOnItemClickListener((parent, view, position, id) -> {
                listenerHolder.listener.onLockSelected(chains.get(position).lock.lockIdentifier());
                dismiss();
            });
        }
    }

    /** The person's locks, or all of the department's without a person, are scanned for. */
    @Override
    public void loadData() {
        PersonIdentifier person = requireArguments().getParcelable("person_id");
        adapterPresenter.selectLockPerson(person);
    }

    @Override
    public String getScreenName() {
        return "Key Chain";
    }

    @Override
    public void showRoute() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRoute() {
        progressBar.setVisibility(View.GONE);
    }

    /** A lock operation finished: the key chain closes. */
    @Override
    public void onRouteStart() {
        dismiss();
    }

    @Override
    public void showRouteStops(List routeStops) {
        chains.clear();
        chains.addAll(routeStops);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(chains.isEmpty() && progressBar.getVisibility() != View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearRoute() {
        chains.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectStop(int message) {
        hideRoute();
        showWarning(message);
    }

    /** The tapped lock is no longer in range. */
    @Override
    public void showRouteEmpty() {
        showWarning(R.string.lock_action_status_code_connection_failed);
    }
}
