/*
 * Shows ongoing alarms or presences as a list and acts as the presenter's view. Dependencies
 * arrive through setAdapter2, bindViews builds the RecyclerView and adapter, then loadData reads
 * the list type from the arguments and passes it to the presenter, whose setItems and refreshItems
 * calls fill and redraw the adapter. For the presence type the fragment registers for scan
 * callbacks while tracking and unregisters on pause, and strings reported through
 * onAttachmentError go to the presenter's onTagScanned. showAlarmChooser lists external apps in a
 * dialog whose choice ends in openExternalApp.
 */
package app.obrevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import alarm.ui.AlarmListAdapter;

import app.di.AppComponent;
import app.di.AppServices;
import app.sync.ColleagueConsumer;
import app.ui2.MessageUtils;
import app.util3.ExternalAppIntentBuilder;
import app.workflow.FeatureSettings;

import alerts.ui.BaseActivity;

import ui.AttachmentListener;
import ui.BaseStatefulFragment;

import dialog.BaseDialog;
import bluetooth.BluetoothSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

public class ObreViaFragment extends BaseStatefulFragment<ObreViaPresenter, ObreViaView>
        implements ObreViaView, AttachmentListener {

    /**
     * Set by loadData; onPause and onResumeTracking read it, so it must be set before the fragment
     * pauses or resumes tracking.
     */
    public OngoingActionType actionType;
    public AlarmListAdapter adapter;
    /**
     * Read by setItems to decide whether the adapter offers assistance.
     */
    public FeatureSettings features;

    @Override
    public final void onAttachmentLoaded(String str) {
    }

    @Override
    public final void showNfcTagError() {
        // The tag extra is removed from the host activity's intent after the message, as
        // showNfcTagScanned and showTagMessage also do.
        showWarning(R.string.alarm_assigned_tag_error);
        getHostActivity().getIntent().removeExtra("android.nfc.extra.TAG");
    }

    @Override
    public final void showErrorResource(int i) {
        BluetoothSettings settings = this.notifier;
        // Shows the text of the given string resource as a notice with the SOS icon in blue.
        settings.showNotice(R.drawable.ic_sos_call_white_24dp, R.color.colorBlue, settings.context.getString(i));
    }

    @Override
    public final void showUnknownTag() {
        String text = getString(R.string.incoming_alarms_unassigned_tag_warning);
        this.notifier.showNotice(R.drawable.no_access, R.color.colorBlue, text);
    }

    @Override
    public final String getScreenName() {
        return "Ongoing actions";
    }

    @Override
    public final void showNfcTagScanned() {
        showWarning(R.string.alarm_attached_by_rfid_scan);
        getHostActivity().getIntent().removeExtra("android.nfc.extra.TAG");
    }

    @Override
    public final void bindViews(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), DividerItemDecoration.VERTICAL));
        ObreViaPresenter viewPresenter = this.viewPresenter;
        // The adapter starts with fromAlarmList false; loadData may overwrite it from the
        // arguments.
        AlarmListAdapter actionAdapter = new AlarmListAdapter();
        actionAdapter.fromAlarmList = false;
        // Rows reach the presenter through this reference.
        actionAdapter.presenter = viewPresenter;
        // loadData writes to adapter, so bindViews must run before it.
        adapter = actionAdapter;
        recyclerView.setAdapter(actionAdapter);
    }

    @Override
    public final void loadData() {
        Bundle arguments = getArguments();
        // Alarm is used when the fragment has no arguments; with arguments, both the type and the
        // from-alarm-list flag come from the bundle.
        actionType = OngoingActionType.Alarm;
        if (arguments != null) {
            actionType = (OngoingActionType) arguments.getSerializable("arg_ongoing_action_list_enum");
            adapter.fromAlarmList = arguments.getBoolean("arg_from_alarm_list");
        }
        // The presenter keeps the type and branches on its position in collectItems to list either
        // alarm records or presences.
        viewPresenter.setActionType(actionType);
    }

    @Override
    public final void setAdapter2(AppServices appServices) {
        // Fills the collaborators from the component graph; the presenter comes from the services
        // object and is cast, so a provider of another type fails here.
        AppComponent appComponent = appServices.parent;
        tesManager = appComponent.connectivityProvider.get();
        notifier = appComponent.scannerProvider.get();
        analyticsHelper = appComponent.userProvider.get();
        tracker = appComponent.notifier.get();
        viewPresenter = (ObreViaPresenter) appServices.sensorProvider.get();
        features = appComponent.errorReporterProvider.get();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_list_item_list;
    }

    @Override
    public final void showAlarmStarted(String str) {
        showMessageText(getString(R.string.alarm_attached_by_scan, str));
        MessageUtils.vibrate2(getHostActivity(), 600L);
    }

    @Override
    public final void setItems(ArrayList arrayList, List list) {
        AlarmListAdapter adapter = this.adapter;
        // Setting contents to null and notifying before installing the new list makes the adapter
        // drop its old rows first; the second notify then draws the new ones.
        adapter.contents = null;
        adapter.notifyDataSetChanged();
        adapter.contents = arrayList;
        adapter.notifyDataSetChanged();
        adapter.externalApps = list;
        adapter.fragment = this;
        // Assistance is offered only when the feature set contains Assistance.
        adapter.assistanceEnabled = this.features.dm80Features.contains(Dm80Feature.Assistance);
    }

    /**
     * Builds a dialog listing each configuration's name in list order; the click listener gets the
     * same list, so a row's position picks its configuration, and str is carried through to
     * openExternalApp.
     */
    public final void showAlarmChooser(String str, List list) {
        BaseActivity activity = getHostActivity();
        BaseDialog dialog = new BaseDialog(activity);
        BaseActivity adapterContext = getHostActivity();
        ArrayList arrayList = new ArrayList();
        // The list must hold ExternalAppConfiguration values, or this loop fails on the cast.
        for (ExternalAppConfiguration externalAppConfiguration : (List<ExternalAppConfiguration>) list) {
            arrayList.add(externalAppConfiguration.name);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(adapterContext, android.R.layout.simple_list_item_1, arrayList);
        dialog.setTitle(R.string.alarm_assign_reason_dialog_title);
        dialog.setItems(arrayAdapter, -1, new ExternalAppClickListener(this, str, list, dialog));
        dialog.build();
        dialog.show();
    }

    public final void openExternalApp(String label, ExternalAppConfiguration configuration) {
        ExternalAppIntentBuilder builder = new ExternalAppIntentBuilder(configuration);
        // An empty result means no intent could be built for the configuration, and the failure
        // message is shown instead.
        Optional<Intent> optional = builder.createIntent();
        if (optional.isPresent()) {
            Intent opened = optional.get();
            tesManager.getStringOrEmpty("USERNAME");
            tesManager.getStringOrEmpty("NATIONAL_ID");
            // When resolveIntent yields an intent, ColleagueConsumer receives it with this
            // fragment, the builder and the configuration; when it yields nothing, no message is
            // shown.
            builder.resolveIntent(opened).ifPresent(new ColleagueConsumer(this, builder, configuration));
        } else {
            showMessageId(R.string.alarm_assign_reason_external_app_failed_start);
        }
    }

    @Override
    public final void onAttachmentError(String str) {
        // The reported string is treated as a tag id and run through the presenter's scan
        // handling.
        viewPresenter.onTagScanned(str);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only presence lists listen for scans, so this removal mirrors the add in
        // onResumeTracking.
        if (actionType.equals(OngoingActionType.Presence)) {
            callbacks.removeListener(this);
        }
    }

    @Override
    public final void showNoAlarm() {
        showMessageId(R.string.alarm_from_rfid_message_no_alarm);
    }

    @Override
    public final void showPresenceStatus(String str, String str2) {
        String text = getString(R.string.presence_status, str, str2);
        this.notifier.showNotice(R.drawable.no_access, R.color.colorBlue, text);
    }

    @Override
    public final void refreshItems() {
        this.adapter.notifyDataSetChanged();
        AlarmListAdapter adapter = this.adapter;
        // An empty list after a refresh closes the screen through back navigation, for example
        // when the presenter's collectItems returned no records.
        if (adapter != null && adapter.getItemCount() == 0) {
            getHostActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onResumeTracking() {
        super.onResumeTracking();
        // Presence lists register for scan callbacks and start scanning each time tracking
        // resumes.
        if (actionType.equals(OngoingActionType.Presence)) {
            callbacks.addListener(this);
            callbacks.startScan();
        }
    }

    @Override
    public final void showTagMessage(String str) {
        showMessageText(getString(R.string.alarm_attached_by_scan_with_error, str));
        // Vibrates for 300 ms, half the 600 ms used by showAlarmStarted when a presence starts.
        MessageUtils.vibrate2(getHostActivity(), 300L);
        getHostActivity().getIntent().removeExtra("android.nfc.extra.TAG");
    }

    @Override
    public final void showNoPresence() {
        notifier.showToast(R.string.toast_failed_stop_presence_incorrect_tag);
    }

    @Override
    public final void showMessage(int message) {
        showMessageId(message);
    }

    @Override
    public final void onAlarmFailed() {
        showErrorText(R.string.action_failed);
    }
}
