/*
 * Routes two UI callbacks to one SearchView. Text entered in the credential dialog becomes the
 * search query, and a swipe-to-refresh gesture asks the view to show its search.
 */
package app.visits;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shift.CredentialDialog;
import app.view.SearchView;

public final class RefreshCallbacks implements SwipeRefreshLayout.OnRefreshListener, CredentialDialog.Listener {
    public final SearchView presenter;

    public RefreshCallbacks(SearchView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTextEntered(String text) {
        presenter.setQuery(text);
    }

    @Override
    public void onRefresh() {
        presenter.showSearch();
    }

}
