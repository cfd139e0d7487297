/*
 * Fragment that shows the shift history as a list. bindViews builds the list and its adapter,
 * setAdapter2 takes the screen's dependencies and presenter from the injected component, and the
 * presenter later calls showWorkShifts to fill the adapter. Taps on rows are routed through
 * ItemClickDispatcher.
 */
package lss.history;

import app.di.AppComponent;
import app.di.AppServices;

import android.view.View;
import android.widget.ListView;

import app.view.WorkShiftView;

import alarms.LssWorkShiftView;

import ui.BaseStatefulFragment;

import java.util.List;

import app.login.ItemClickDispatcher;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.realm.LssWorkShift;

public class LoginNavigator extends BaseStatefulFragment<WorkShiftView, LssWorkShiftView>
        implements LssWorkShiftView {
    public WorkShiftAdapter adapter;

    @Override
    public final String getScreenName() {
        return "LssShift History";
    }

    @Override
    public final void bindViews(View view) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // The progress bar shows whenever the adapter is empty, so it also stays visible when the
        // history has no shifts.
        listView.setEmptyView(view.findViewById(R.id.progress_bar));

        adapter = new WorkShiftAdapter(getActivity(), R.layout.person_task_list_element);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(1, this));
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        AppComponent component = appServices.parent;
        tesManager = component.connectivityProvider.get();
        notifier = component.scannerProvider.get();
        tracker = component.notifier.get();
        analyticsHelper = component.userProvider.get();
        viewPresenter = (WorkShiftView) appServices.cameraProvider.get();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_case_alarms;
    }

    @Override
    public final void showWorkShifts(List<LssWorkShift> shifts) {
        // Clearing first replaces the old rows instead of appending to them; bindViews must have
        // run already, or adapter is still null.
        adapter.clear();
        adapter.addAll(shifts);
    }
}
