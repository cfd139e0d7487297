/*
 * Hosts the person and peripheral list screen and carries out the presenter's view calls.
 * setAdapter2 fills in the injected services and the presenter, which bindViews then needs for the
 * swipe-to-refresh listener. Search stays disabled until showSearchResults delivers the first
 * results. Each result set is pushed into the single PersonAdapter together with the sort flag and
 * the last search text. Refresh feedback is spread over the progress bar, the swipe spinner and
 * messages, and several of these paths end in clearRefreshState.
 */
package app.peripherals;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.AppComponent;
import app.di.AppServices;

import app.lock.NumberTextWatcher;

import app.person.list.ClickListener;

import app.sync.TaskListener;

import app.view.PeripheralView;

import alarms.PersonSearchView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;

import tasks.PostedTask;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.DispatchingListener;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.views.widgets.SearchEditText;

import ui.BaseStatefulFragment;

public class PersonListFragment extends BaseStatefulFragment<PeripheralView, PersonSearchView> implements PersonSearchView {
    public Dialog dialog;
    public Handler handler;
    public LinearLayoutManager layoutManager;
    public PersonAdapter adapter;

    public View rootView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public SearchEditText searchView;

    @Override
    public final int getLayoutId() {
        return 2131558525;
    }

    @Override
    public final String getScreenName() {
        return null;
    }

    @Override
    public final void bindViews(View rootView) {
        // clearRefreshState uses this main-looper handler to post its delayed task.
        handler = new Handler(Looper.getMainLooper());
        this.rootView = rootView;
        progressBar = (ProgressBar) rootView.findViewById(2131362536);
        recyclerView = (RecyclerView) rootView.findViewById(2131362535);

        searchView = (SearchEditText) rootView.findViewById(2131362630);
        // Stays disabled until showSearchResults runs, because applySearch needs persons to be set
        // on the adapter.
        searchView.setEnabled(false);
        searchView.addTextChangedListener(new NumberTextWatcher(2, this));

        TaskListener listener = new TaskListener(24, this);
        // The adapter starts with no data, so rows appear only after showSearchResults calls
        // updateData.
        PersonAdapter adapter = new PersonAdapter(null);
        adapter.listener = listener;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(2131362733);

        PeripheralView presenter = this.viewPresenter;
        // Throws if the presenter has not been injected yet, so setAdapter2 must run before this
        // method.
        Objects.requireNonNull(presenter);
        refreshLayout.setOnRefreshListener(new DispatchingListener(14, presenter));
    }

    @Override
    public final void setAdapter2(AppServices componentHolder) {
        AppComponent component = componentHolder.parent;
        tesManager = component.connectivityProvider.get();
        notifier = component.scannerProvider.get();
        analyticsHelper = component.userProvider.get();
        tracker = component.notifier.get();
        viewPresenter = (PeripheralView) componentHolder.dayProvider.get();
        DataManager dataManager = component.dataManagerProvider.get();
    }

    @Override
    public final void hideRefreshIndicator() {
        progressBar.setVisibility(View.GONE);
        clearRefreshState();
    }

    @Override
    public final void showRefreshIndicator() {
        if (layoutManager != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Both positions are -1 when no rows are laid out. With rows 3 to 7 visible, 5 rows
            // from position 3 are rebound, and each of them rebuilds its nested peripheral list.
            if (firstVisibleItem > -1 && lastVisibleItem > -1) {
                int itemCount = lastVisibleItem - firstVisibleItem + 1;
                adapter.notifyItemRangeChanged(firstVisibleItem, itemCount);
            }
        }
    }

    @Override
    public final void onRefreshStart() {
        showMessageId(2131951955);
    }

    @Override
    public final void onRefreshError() {
        clearRefreshState();
        showErrorText(2131952316);
    }

    @Override
    public final void onRefreshRetry() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void clearRefreshState() {
        recyclerView.scrollToPosition(0);
        // Scrolls to the top at once, then runs a PostedTask on the main thread 200 ms later.
        handler.postDelayed(new PostedTask(5, this), 200L);
    }

    @Override
    public final void onRefreshDone() {
        // SwipeRefreshLayout keeps its spinner running after a pull until this call stops it.
        refreshLayout.setRefreshing(false);
        clearRefreshState();
    }

    @Override
    public final void onRefreshCancel() {
        showMessageId(2131952315);
    }

    @Override
    public final void showSearchHistory(ArrayList options) {
        ArrayList filterOptions = options;
        // The button is looked up in rootView, so bindViews must have run first. Each call
        // installs a new ClickListener with the given options.
        View chooseCategoryButton = this.rootView.findViewById(2131362886);
        chooseCategoryButton.setVisibility(View.VISIBLE);
        chooseCategoryButton.setOnClickListener(new ClickListener(this, chooseCategoryButton, filterOptions, 1));
    }

    @Override
    public final void showSearchResults(RealmResults<Person> persons, boolean sortByLastName) {
        searchView.setEnabled(true);
        PersonAdapter adapter = this.adapter;
        // Set before updateData(persons), so rows bound from here on use the new ordering flag.
        adapter.sortByLastName = sortByLastName;
        adapter.updateData(persons);
        // persons is stored after updateData so that applySearch filters from the full results.
        // Re-applying the stored search text keeps the user's search across refreshes.
        adapter.persons = persons;
        adapter.applySearch(adapter.searchText);
    }
}
