/*
 * Shows the alarm list screen. The dependencies from the component must be wired before bindViews
 * builds the AlarmAdapter with the features and session source. bindViews also links the adapter
 * back through AlarmListRef and adds an empty-state observer. Presenter callbacks replace the
 * records or show history dialogs and messages. A 10-second poll runs from onResumeTracking until
 * the next onStart or onDestroy, and the presence receiver is registered in onResume and
 * unregistered in onPause. The Presence feature or a presence broadcast decides whether the
 * fragment is a registered listener.
 */
package alarm.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackAdapter2;

import alarms.AlarmHistoryView;

import dialog.BaseDialog;

import io.reactivex.disposables.Disposable;

import ui.AttachmentListener;
import ui.BaseStatefulFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import app.di.AppComponent;
import app.di.AppServices;

import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.dradatix.MissedAlarmDialog;

import io.reactivex.Observable;

import app.view.AlarmView;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.domain.Dm80Feature;

import app.workflow.FeatureSettings;

public class AlarmListFragment extends BaseStatefulFragment<AlarmView, AlarmHistoryView>
        implements AlarmHistoryView, AttachmentListener {

    public AlarmActivity alarmActivity;

    /**
     * Pending work of the presence handler, taken after an attachment error and disposed in
     * onPause.
     */
    public Disposable subscription;
    /**
     * Ten-second poll started in onResumeTracking; any earlier poll is disposed before a new one
     * is stored.
     */
    public Disposable pollSubscription;

    public DataManager dataManager;

    public TextView emptyView;
    public RecyclerView recyclerView;
    public AlarmAdapter adapter;

    public FeatureSettings features;
    public PresenceHandler requestHelper;

    /**
     * One instance for the fragment's life, so the same object can be registered in onResume and
     * unregistered in onPause.
     */
    public final PresenceReceiver presenceReceiver = new PresenceReceiver();

    /**
     * Fills inherited and own fields from the component. bindViews passes features and tesManager
     * to the adapter, so this has to run first.
     */
    @Override
    public void setAdapter2(AppServices provider) {
        AppComponent wiring = provider.parent;
        tesManager = wiring.connectivityProvider.get();
        notifier = wiring.scannerProvider.get();

        analyticsHelper = wiring.userProvider.get();
        tracker = wiring.notifier.get();

        viewPresenter = (AlarmView) provider.historyProvider.get();
        features = wiring.errorReporterProvider.get();
        dataManager = wiring.dataManagerProvider.get();

        requestHelper = provider.module.presenterProvider.get();
    }

    @Override
    public void bindViews(View view) {
        emptyView = view.findViewById(R.id.empty_view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        AlarmAdapter adapter = new AlarmAdapter(getHostActivity(), features, tesManager);

        recyclerView.setAdapter(adapter);

        this.adapter = adapter;

        adapter = this.adapter;

        // The reference lets swipe and click handlers reach the presenter and activity. The
        // observer updates the empty view on every notifyDataSetChanged.
        adapter.fragmentRef = new AlarmListRef(this);
        adapter.registerAdapterDataObserver(new EmptyStateObserver(this));
    }

    /**
     * Clears the list and then sets it, each with its own notification. The empty-state observer
     * therefore runs once with no rows and once with the new records.
     */
    @Override
    public void showAlarmRecords(List<AlarmRecord> records) {
        AlarmAdapter adapter = this.adapter;
        adapter.records = null;
        adapter.notifyDataSetChanged();

        adapter = this.adapter;
        adapter.records = records;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHistoryEmpty() {
        callbacks.showErrorCode(R.string.warning_no_entries);
    }

    @Override
    public void refreshHistory() {
        clearHistory();
    }

    /**
     * Shows the missed-alarm dialog at most once while the shown flag stays set. Example: with 3
     * entries and the flag false, the dialog opens and the flag becomes true, so a second call
     * shows nothing. With no entries the flag is set without a dialog, so entries that appear
     * later do not bring the dialog up from here.
     */
    @Override
    public void hideHistoryLoading() {
        RealmResults<MissedAlarmEntry> dradaTix = dataManager.getDradaTix();
        MissedAlarmDialog dialog = new MissedAlarmDialog(getHostActivity(), dradaTix, features);

        if (dradaTix.isEmpty()) {
            tesManager.setMissedAlarmDialogShown(true);
        }

        if (!tesManager.isMissedAlarmDialogShown() && !dradaTix.isEmpty()) {
            dialog.show();
            tesManager.setMissedAlarmDialogShown(true);
        }
    }

    @Override
    public void showHistoryLoading() {
        clearHistory();
        BaseDialog dialog = new BaseDialog(getActivity());
        dialog.setTitle(R.string.alarm_list_message_title);
        dialog.setMessage(R.string.loading_alarm_history);
        dialog.setPositiveButton(R.string.action_ok, null);
        dialog.show();
    }

    /**
     * An empty error gives a delayed try-again message. Otherwise the error text is formatted into
     * alarm_handled_by.
     */
    @Override
    public void showHistoryError(String error) {
        clearHistory();
        if (TextUtils.isEmpty(error)) {
            showMessageDelayed(R.string.try_again_later);
        } else {
            showMessageText(getString(R.string.alarm_handled_by, error));
        }
    }

    @Override
    public void hideHistoryEmpty() {
        callbacks.showMessage(R.string.alarm_list_message_title, R.string.alarm_history_error);
    }

    /**
     * Undoes onResume. Unregistering a receiver that was never registered throws
     * IllegalArgumentException, so the two must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        Dm80Feature presenceFeature = Dm80Feature.Presence;
        if (features.dm80Features.contains(presenceFeature)) {
            callbacks.removeListener(this);
        }
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        getActivity().unregisterReceiver(presenceReceiver);
    }

    @Override
    public final String getScreenName() {
        return "Alarm List";
    }

    @Override
    public void clearHistory() {
        callbacks.hideProgress();
    }

    @Override
    public void onAttachmentLoaded(String voicePath) {
    }

    /**
     * The attachment path is handed to the presence handler as an RFID tag. The refresher is set
     * before handleRfidTag so it is in place during handling, and the handler's pending state is
     * kept for disposal in onPause.
     */
    @Override
    public void onAttachmentError(String path) {
        PresenceHandler requestHelper = this.requestHelper;
        requestHelper.refresher = new app.callbacks.DispatchingCallback(19, this);
        requestHelper.handleRfidTag(path);
        subscription = this.requestHelper.pendingState;
    }

    /**
     * Removes the NFC tag extra from the host activity's intent, so later reads of that intent
     * find no tag. Also stops any running poll.
     */
    @Override
    public void onStart() {
        super.onStart();

        getActivity().getIntent().removeExtra(NfcAdapter.EXTRA_TAG);
        Disposable pollSubscription = this.pollSubscription;
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
    }

    /**
     * Syncs listener registration with the Presence feature, then restarts the activity timeout
     * with 10 when alarmActivity is set. Then starts the poll, which first ticks after 10 s and
     * then every 10 s. It runs on the computation scheduler and delivers ticks on the main thread.
     * Functions.ON_ERROR_MISSING sends any error to RxJava's global error handler.
     */
    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        var features = this.features;
        var presenceFeature = Dm80Feature.Presence;
        if (features.dm80Features.contains(presenceFeature)) {
            callbacks.addListener(this);
        } else {
            callbacks.removeListener(this);
        }

        AlarmActivity activity = alarmActivity;
        if (activity != null) {
            activity.startTimeout(10);
        }

        long timerStep = 10;

        Observable observable = Observable.interval(timerStep, timerStep, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackAdapter2 onTick = new CallbackAdapter2(24, this);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Disposable previousPoll = pollSubscription;
        if (previousPoll != null) {
            previousPoll.dispose();
        }
        Disposable observer = observable.subscribe(onTick, onError);
        pollSubscription = observer;
    }

    /**
     * The host must be an AlarmActivity, since the cast happens before any null check.
     */
    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void onResume() {
        super.onResume();

        AlarmActivity activity = (AlarmActivity) getActivity();

        var lockable = this;

        activity.updateDrawerLock(lockable);

        // The receiver is registered here and unregistered in onPause, so each resume pairs with
        // the next pause.
        if (getActivity() != null) {
            final int sdkVersion = Build.VERSION.SDK_INT;
            final PresenceReceiver receiver = presenceReceiver;

            // From API 33 on, the receiver is registered as not exported, so only broadcasts from
            // this app reach it. Older versions use the two-argument form.
            if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                int exported = Context.RECEIVER_NOT_EXPORTED;
                getActivity().registerReceiver(receiver, new IntentFilter("com.dravavia.tesapp.update.presence"), exported);
            } else {
                getActivity().registerReceiver(receiver, new IntentFilter("com.dravavia.tesapp.update.presence"));
            }
        }

        Dm80Feature presenceFeature = Dm80Feature.Presence;
        if (features.dm80Features.contains(presenceFeature)) {
            callbacks.addListener(this);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_alarm_list;
    }

    /**
     * Disposes the poll before the base class tears down, so no tick reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        Disposable pollSubscription = this.pollSubscription;
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * A true presence_enabled extra adds the fragment as listener; a false or missing one removes
     * it.
     */
    public final class PresenceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("presence_enabled", false)) {
                callbacks.addListener(AlarmListFragment.this);
            } else {
                callbacks.removeListener(AlarmListFragment.this);
            }
        }
    }
}
