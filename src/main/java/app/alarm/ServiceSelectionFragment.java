/*
 * Screen where services are picked for one visit. bindViews wires the search box, the service
 * list, the confirm and cancel buttons and a keyboard listener. loadData asks the presenter to
 * open the visit named in the arguments. The presenter then calls back showVisitResults or
 * showVisits with what it found, or hideVisits when it is given an empty service list.
 */
package app.alarm;

import app.callbacks.CallbackAdapter2;
import app.callbacks.ConfirmClickListener;
import app.callbacks.DialogClickListener;

import app.di.AppComponent;
import app.di.AppServices;

import app.view.ServiceListView;

import alarms.VisitListView;

import ui.BaseStatefulFragment;

import io.realm.RealmList;

import services.ServiceGroup;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.views.ServiceSelectionView;
import se.dravavia.tesapp.views.TitleBar;
import se.dravavia.tesapp.views.layouts.KeyboardToggleLayout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class ServiceSelectionFragment extends BaseStatefulFragment<ServiceListView, VisitListView> implements VisitListView {


    public ServiceSelectionView serviceList;
    public TitleBar titleBar;

    public ServiceSelectionFragment() {
    }

    public final void bindViews(View view) {
        this.titleBar = (TitleBar)view.findViewById(R.id.titlebar);
        KeyboardToggleLayout keyboardToggleLayout = (KeyboardToggleLayout)view;
        this.serviceList = (ServiceSelectionView)view.findViewById(R.id.serviceList);

        // The action bar is kept so the keyboard toggle can hide it while the keyboard is up.
        View actionBar = view.findViewById(R.id.actionBar);
        ((EditText)view.findViewById(R.id.searchEditText)).addTextChangedListener(new SearchTextWatcher(0, this));

        this.serviceList.setSelectionChangedListener(new CallbackAdapter2(2, this));
        ((Button)view.findViewById(R.id.confirmBtn)).setOnClickListener(new ConfirmClickListener(1, this));
        ((Button)view.findViewById(R.id.cancelBtn)).setOnClickListener(new DialogClickListener(1, this));

        keyboardToggleLayout.setKeyboardToggleListener(new ViewVisibilityToggle(actionBar));
    }

    public final void loadData() {
        // Expects a "visit_id" parcelable in the arguments, and viewPresenter must already be set
        // by setAdapter2.
        VisitIdentifier visitId = (VisitIdentifier)(this.getArguments().getParcelable("visit_id"));
        this.viewPresenter.openServices(visitId);
    }

    public final String getScreenName() {
        return "Visit Service Selection";
    }

    /**
     * Takes the shared helpers from the parent component and the presenter from contactProvider,
     * cast to ServiceListView.
     */
    public final void setAdapter2(AppServices AppServices) {
        AppComponent component = AppServices.parent;
        this.tesManager = component.connectivityProvider.get();
        this.notifier = component.scannerProvider.get();
        this.analyticsHelper = component.userProvider.get();
        this.tracker = component.notifier.get();
        this.viewPresenter = (ServiceListView)AppServices.contactProvider.get();
    }

    public final int getLayoutId() {
        return R.layout.layout_services_picker;
    }

    public final void showVisitResults(ArrayList groups, RealmList actions) {
        // Reads the first group, so groups must be non-empty; the presenter calls this only when
        // grouping found something. The flag is whether that first group's title equals the
        // modifyingDefaultVisit string.
        this.serviceList.loadSelection(groups, actions, ((ServiceGroup) groups.get(0)).title.equals(this.getString(R.string.modifyingDefaultVisit)));
    }

    /**
     * showVisits and hideVisits each show one fixed message, covering the presenter's
     * empty-grouping and empty-selection cases.
     */
    public final void showVisits() {
        this.showMessageId(R.string.emptyDefaultVisits);
    }

    public final void hideVisits() {
        this.showMessageId(R.string.emptyService);
    }

}
