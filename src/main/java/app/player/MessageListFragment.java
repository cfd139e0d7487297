/*
 * List screen for messages, driven by a MessageDetailView presenter injected in setAdapter2.
 * bindViews gives both the list and its empty view a pull-to-refresh layout, so refreshing works
 * whether or not messages exist. The presenter pushes results back through showMessages and the
 * status callbacks. onMessagesLoaded stops both refresh spinners.
 */
package app.player;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alarms.MessageView;
import app.di.AppComponent;
import app.di.AppServices;
import app.login.ItemClickDispatcher;
import app.view.MessageDetailView;
import ui.BaseStatefulFragment;
import ui.persons.ActionCallback;

import java.util.List;

import se.dravavia.tesapp.data.record.MessageRecord;

public class MessageListFragment extends BaseStatefulFragment<MessageDetailView, MessageView> implements MessageView {

    public MessageListAdapter adapter;

    public SwipeRefreshLayout swipeLayout;

    public SwipeRefreshLayout emptySwipeLayout;

    @Override
    public final int getLayoutId() {
        return 2131558524;
    }

    @Override
    public final String getScreenName() {
        return "Message List";
    }

    @Override
    public final void bindViews(View view) {
        // The empty view is its own SwipeRefreshLayout, so a pull still refreshes when the list is
        // empty.
        this.emptySwipeLayout = (SwipeRefreshLayout) view.findViewById(2131362136);
        // Reads viewPresenter, so injection must happen before bindViews.
        this.emptySwipeLayout.setOnRefreshListener(new ActionCallback(this.viewPresenter, 3));
        ListView listView = (ListView) view.findViewById(2131362335);
        listView.setEmptyView(this.emptySwipeLayout);
        this.adapter = new MessageListAdapter(getHostActivity(), 2131558579);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(2, this));
        this.swipeLayout = (SwipeRefreshLayout) view.findViewById(2131362733);
        // Both layouts use the same callback, so either pull triggers the same presenter action.
        this.swipeLayout.setOnRefreshListener(new ActionCallback(this.viewPresenter, 3));
    }

    @Override
    public final void showMessages(List<MessageRecord> list) {
        // Clearing first makes each call replace the list, not append to it.
        this.adapter.clear();
        this.adapter.addAll(list);
    }

    @Override
    public final void onMessagesChanged() {
        showErrorText(2131951962);
    }

    @Override
    public final void onMessagesError() {
        showMessageId(2131951961);
    }

    @Override
    public final void onMessagesLoaded() {
        // Both are stopped because either layout may have started the refresh.
        this.emptySwipeLayout.setRefreshing(false);
        this.swipeLayout.setRefreshing(false);
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent appComponent = appServices.parent;
        this.tesManager = appComponent.connectivityProvider.get();
        this.notifier = appComponent.scannerProvider.get();
        this.analyticsHelper = appComponent.userProvider.get();
        this.tracker = appComponent.notifier.get();
        // The presenter comes from calendarSource and is used through
        // MessageDetailView.
        this.viewPresenter = (MessageDetailView) appServices.calendarSource.get();
    }
}
