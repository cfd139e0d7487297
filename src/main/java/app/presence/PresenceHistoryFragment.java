/*
 * Screen that lists past presence records in a ListView. bindViews builds the PresenceListAdapter
 * and wires the list's empty placeholder. setAdapter2 takes the helpers and the presenter from the
 * injected AppServices. The presenter then pushes records through showPresences, which replaces
 * the adapter's contents. bindViews must run before showPresences, because the adapter field stays
 * null until then.
 */
package app.presence;

import app.di.AppComponent;
import app.di.AppServices;

import app.view.BaseScreenView;

import alarms.PresenceView;

import ui.BaseStatefulFragment;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.Presence;

public class PresenceHistoryFragment extends BaseStatefulFragment<BaseScreenView, PresenceView>
        implements PresenceView {

    public PresenceListAdapter historyAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_presence_history;
    }

    @Override
    public final String getScreenName() {
        return "Presence History";
    }

    @Override
    public final void bindViews(View view) {

        ListView list = view.findViewById(R.id.list);
        // With an empty adapter the list hides itself and shows the list_empty view instead, so an
        // empty history still shows something.
        list.setEmptyView(view.findViewById(R.id.list_empty));

        historyAdapter = new PresenceListAdapter(getActivity(), R.layout.listview_row_history);
        list.setAdapter(historyAdapter);
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;

        this.tesManager = appComponent.connectivityProvider.get();
        this.notifier = appComponent.scannerProvider.get();
        this.analyticsHelper = appComponent.userProvider.get();
        this.tracker = appComponent.notifier.get();

        // The presenter is the only dependency taken from AppServices itself rather than its
        // parent component; the cast fails at runtime if that provider yields anything other than
        // a BaseScreenView.
        this.viewPresenter = (BaseScreenView) appServices.paymentProvider.get();
    }

    @Override
    public final void showPresences(List<Presence> presences) {
        // Clearing first makes each call replace rather than append, so repeated pushes never
        // duplicate rows; an empty list leaves the empty view showing.
        historyAdapter.clear();
        historyAdapter.addAll(presences);
    }
}
