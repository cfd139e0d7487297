/*
 * Routes callbacks from Rx streams, views, Play services tasks and data-layer reads to screens and
 * presenters through one class. The constructor fixes a kind and a target, and each interface
 * method casts the target to the type it expects. Only accept and onClick switch on kind; the
 * other methods ignore it, so the target must match the interface the object is registered under
 * or the cast throws ClassCastException. Selection callbacks keep a list and the screen title in
 * step, and the location check turns a resolvable failure into a dialog.
 */
package app.callbacks;

import android.content.IntentSender;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.ImportFlag;
import io.realm.Realm;
import java.util.ArrayList;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.views.ServiceSelectionView;
import alarm.ui.AlarmListFragment;
import app.alarmlog.AlarmLogPresenter;
import dialog.BaseDialog;
import app.workflow.LocationSettingsChecker;
import app.workflow.NoOpClickListener;
import app.navigation.NavigatorImpl;
import app.person.list.PersonListAdapter;
import ui.selection.PersonAdapter;
import ui.selection.PersonSelectionFragment;
import ui.selection.VisitPersonsPresenter;
import app.alarm.ServiceSelectionFragment;
import app.ui.PasswordChangeErrorCallback;
import timber.log.Timber;
import io.realm.RealmResults;
import io.reactivex.functions.Consumer;
import app.ui2.ConfirmDialog;
import io.reactivex.functions.Function;

/**
 * One adapter implements several single-method interfaces; kind picks the body where a method has
 * more than one. The branches that nothing in the program creates, and the library callbacks
 * (CameraX, Media3, Firebase, DataTransport, ML Kit), are set aside in CallbackAdapter2Copies.java.
 */
public final class CallbackAdapter2 implements Consumer, Function, View.OnClickListener, OnCompleteListener,
        ServiceSelectionView.SelectionChangedListener, PersonListAdapter.PersonClickListener,
        DataManager.ReadValueFromRealm {
    // Chooses which callback body the shared interface methods run.
    public final int kind;
    /**
     * Receiver of every callback; its runtime type must be the one the called method casts it to,
     * which kind alone does not enforce.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a mismatched kind and target only shows up when a callback
     * runs.
     */
    public CallbackAdapter2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 9 and 24 are handled by name; every other kind falls into the default branch,
        // which expects a RealmResults argument and an AlarmLogPresenter target.
        switch (this.kind) {
            case 9:
                ((PasswordChangeErrorCallback) this.target).invoke(obj);
                return;
            // The emitted value is ignored; the event only triggers a full refresh of the alarm
            // list adapter.
            case 24:
                ((AlarmListFragment) this.target).adapter.notifyDataSetChanged();
                return;
            default: {
                RealmResults results = (RealmResults) obj;
                ((AlarmLogPresenter) this.target).view.showRealmResults(results);
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Passes the emitted Message to a call on the Realm target with an empty ImportFlag array;
        // casting the result back to Message throws if anything else is returned.
        return (Message) ((Realm) this.target).Y((Message) obj, new ImportFlag[0]);
    }

    @Override
    public final Object withRealm_2(Realm realm) {
        // Reads the person list from the Realm handed in by the data layer, passing false as the
        // second argument.
        return ((VisitPersonsPresenter) this.target).dataManager.getRealmPersonList(realm, false);
    }

    @Override
    public final void onPersonClick(PersonIdentifier personIdentifier, PersonListAdapter.PersonViewHolder personViewHolder) {
        PersonAdapter personAdapter = (PersonAdapter) this.target;
        ArrayList arrayList = personAdapter.selected;
        ImageView imageView = personViewHolder.personImage;
        PersonSelectionFragment personSelectionFragment = personAdapter.fragment;
        // remove returns true only if the person was already selected, so a successful removal
        // means deselect and a failed one means select; e.g. tapping an unselected person adds it
        // and shows the check, and tapping again removes it and hides the image.
        if (!arrayList.remove(personIdentifier)) {
            arrayList.add(personIdentifier);
            imageView.setImageResource(R.drawable.ic_checked_item);
            // 0 is View.VISIBLE.
            imageView.setVisibility(0);
            if (personSelectionFragment != null) {
                ArrayList arrayList2 = personSelectionFragment.selectedPersons;
                // The fragment keeps its own list, which may already hold this person, so contains
                // prevents a duplicate entry.
                if (!arrayList2.contains(personIdentifier)) {
                    arrayList2.add(personIdentifier);
                }
                personSelectionFragment.updateTitle();
                return;
            }
            return;
        }
        // 4 is View.INVISIBLE, which keeps the image's layout space so the row does not shift.
        imageView.setVisibility(4);
        if (personSelectionFragment != null) {
            personSelectionFragment.selectedPersons.remove(personIdentifier);
            personSelectionFragment.updateTitle();
        }
    }

    @Override
    public final void onSelectionChanged(ArrayList arrayList) {
        ServiceSelectionFragment serviceSelectionFragment = (ServiceSelectionFragment) this.target;
        // A format string that receives the selection count; with three services selected, 3 is
        // passed in.
        String format = serviceSelectionFragment.getString(2131952246);
        int size = arrayList.size();
        serviceSelectionFragment.titleBar.setTitle(String.format(format, Integer.valueOf(size)));
    }

    /**
     * Kind 16 is the sync button of the navigator's offline sync dialog: stored actions are sent
     * again. Kind 19 is the cancel button of its confirm dialog.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 16:
                ((NavigatorImpl) this.target).activity.appComponent.restComponent.getServerHandler().restoreFailedActions();
                return;
            // Every kind other than 16 lands here, so the target must be a ConfirmCallback.
            default:
                ((app.ui2.DialogUtils.ConfirmCallback) this.target).onCancel();
        }
    }

    @Override
    public final void onComplete(Task task) {
        LocationSettingsChecker locationSettingsChecker = (LocationSettingsChecker) this.target;
        // getResult throws ApiException when the settings task failed; on success nothing happens,
        // and failures with any status code other than 6 are dropped silently.
        try {
            ((Task<?>) task).getResult(ApiException.class);
        } catch (ApiException e) {
            // 6: the settings problem can be resolved by asking the user
            if (e.getStatusCode() == 6) {
                try {
                    // If the exception is not resolvable, the cast fails, the ClassCastException
                    // is only logged and no dialog appears.
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    BaseDialog baseDialog = new BaseDialog(locationSettingsChecker.context);
                    baseDialog.setTitle(R.string.gps_dialog_title);
                    baseDialog.setMessage(R.string.gps_dialog_message);
                    // Accepting asks the system to resolve the settings; the answer comes back as
                    // request 199.
                    baseDialog.setPositiveButton(R.string.accept, view -> {
                        try {
                            // The code that handles activity results must check request code 199
                            // to see the outcome.
                            resolvableApiException.startResolutionForResult(locationSettingsChecker.context, 199);
                        } catch (IntentSender.SendIntentException e3) {
                            // A failure to start the resolution is only logged; the user gets no
                            // feedback.
                            Timber.e(e3);
                        }
                    });
                    // Cancel has no action of its own, so the location settings stay as they were.
                    baseDialog.setNegativeButton(R.string.cancel, new NoOpClickListener());
                    baseDialog.show();
                } catch (ClassCastException e2) {
                    Timber.e(e2);
                }
            }
        }
    }
}
