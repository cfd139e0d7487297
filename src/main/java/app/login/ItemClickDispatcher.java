/*
 * Routes list item taps by kind: 0 picks a department in DepartmentPickerDialog, 1 opens a work
 * shift through LoginNavigator, and any other value opens a message from MessageListFragment. The
 * presenter object must be of the type its kind expects, because each branch casts it.
 */
package app.login;

import android.view.View;
import android.widget.AdapterView;

import app.player.MessageListFragment;
import lss.history.LoginNavigator;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.MessageRecord;
import timber.log.Timber;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object presenter;

    public ItemClickDispatcher(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                DepartmentPickerDialog departmentPickerDialog = (DepartmentPickerDialog) this.presenter;
                // Dismisses first, then reports departments.get(i); the adapter position equals
                // the department index.
                departmentPickerDialog.dismiss();
                departmentPickerDialog.listener.onDepartmentSelected(departmentPickerDialog.departments.get(i));
                return;
            case 1:
                LoginNavigator loginNavigator = (LoginNavigator) this.presenter;
                loginNavigator.viewPresenter.showWorkShift((LssWorkShift) loginNavigator.adapter.getItem(i));
                return;
            default:
                MessageListFragment messageListFragment = (MessageListFragment) this.presenter;
                MessageRecord recordItem = (MessageRecord) messageListFragment.adapter.getItem(i);
                // A missing item is only logged; otherwise the message is opened and the list is
                // redrawn.
                if (recordItem != null) {
                    messageListFragment.viewPresenter.openMessage(recordItem.identifier());
                    messageListFragment.adapter.notifyDataSetChanged();
                    return;
                }
                Timber.w("Selected non existing message");
                return;
        }
    }
}
