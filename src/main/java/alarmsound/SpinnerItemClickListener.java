/*
 * Handles item clicks for two fragments: kind 0 sets the user settings presenter's maximum value
 * from the clicked item's label, and any other kind stores the position as the login fragment's
 * primary transport index.
 */
package alarmsound;

import android.view.View;
import android.widget.AdapterView;

import ui.BaseViewFragment;
import listitem.IconListItem;
import app.login.LoginSettingsFragment;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final BaseViewFragment owner;

    /**
     * Takes the owner before the kind, the reverse of the sibling dispatchers.
     */
    public SpinnerItemClickListener(BaseViewFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                {
                    UserSettingsFragment fragment = (UserSettingsFragment) this.owner;
                    fragment.viewPresenter.setMaxValue(((IconListItem) fragment.toggleAdapter.getItem(position)).label);
                    return;
                }
            default:
                ((LoginSettingsFragment) this.owner).primaryTransportIndex = position;
                return;
        }
    }
}
