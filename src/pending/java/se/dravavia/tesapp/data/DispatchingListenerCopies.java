package se.dravavia.tesapp.data;

import android.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import camera.ForwardingImage;
import events.EventSink;
import function.ThrowingConsumer;
import function.ThrowingFunction;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;
import media.Seeker;
import media.StreamMetadata;
import app.player.MessagePresenter;
import app.person.list.PersonListAdapter;
import app.view.PeripheralView;
import ui.persons.PersonListFragment;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;
import se.dravavia.tesapp.tesrest.actionhandler.ActionQueue;
import tasks.CompleteListener;
import tasks.TaskResult;
import ui.RefreshController;
import util.Util2;
import viewmodels.VisitItem;
import app.visits.BasePresenter;
import app.visits.SyncFragment;
import app.visits.VisitDependencies;

/*
 * Callbacks of DispatchingListener that nothing creates: only kinds 6 (person click), 11 (unread
 * click handler of VisitAdapter) and 14 (pull to refresh) are made. The Media3 seeker and CameraX
 * image callbacks are library internals. Kept aside here, not compiled. The fields, onPersonClick
 * and onRefresh are main's, which the class needs whole.
 */
final class DispatchingListener implements DataManager.DoWithRealm, Realm.Transaction, DataManager.ReadValueFromRealm,
        CompleteListener, ThrowingConsumer, PersonListAdapter.PersonClickListener, Seeker.TimestampConverter,
        ThrowingFunction, ForwardingImage.CloseListener, SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Object target;

    public DispatchingListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPersonClick(final PersonIdentifier personIdentifier, final PersonListAdapter.PersonViewHolder personViewHolder) {
        ((PersonListFragment) this.target).viewPresenter.showPerson(personIdentifier);
    }

    @Override
    public void onRefresh() {
        ((PeripheralView) this.target).hidePeripherals();
    }

    /**
     * Multiplying before dividing keeps sub-second precision. For example, 500000 µs at a
     * sampleRate of 8000 gives 4000. The result is bounded by Util2.clamp to 0..totalSamples - 1.
     */
    @Override
    public long toTargetTime(final long timeUs) {
        final StreamMetadata metadata = (StreamMetadata) this.target;
        return Util2.clamp(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    /**
     * Kinds 5, 8 and 9 are handled explicitly. Any other kind treats target as a MessagePresenter
     * and ignores o.
     */
    @Override
    public void accept(final Object o) {
        switch (this.kind) {
            case 5: {
                ActionQueue.requeueFailed((ActionQueue) this.target, (Pair) o);
                return;
            }
            case 8: {
                ((EventSink) this.target).post(o);
                return;
            }
            case 9: {
                final List list = (List) o;
                final BasePresenter presenter = (SyncFragment) this.target;
                // The approval mode is set before the items are shown.
                presenter.view.setApproval(presenter.approvalManager.getApproval());
                presenter.view.showItems(list);
                return;
            }
            default: {
                final MessagePresenter presenter = (MessagePresenter) this.target;
                presenter.view.onLoaded();
                presenter.view.update();
                return;
            }
        }
    }

    /**
     * Every element of the results must be a Visit. The list is presized to the result count.
     */
    @Override
    public Object apply(final Object o) {
        final RealmResults results = (RealmResults) o;
        final VisitDependencies dependencies = (VisitDependencies) this.target;
        final ArrayList list = new ArrayList<>(results.size());
        for (Object item : results) {
            final Visit visit = (Visit) item;
            list.add(new VisitItem(visit, dependencies.settings, dependencies.session));
        }
        return list;
    }

    @Override
    public void onImageClose(final ForwardingImage image) {
        final androidx.camera.core.e_2 owner = (androidx.camera.core.e_2) this.target;
        // The increment happens while holding owner.a's monitor. m is called after that monitor is
        // released.
        synchronized (owner.a) {
            owner.c++;
        }
        owner.m(image);
    }

    @Override
    public void onComplete(final TaskResult state) {
        RemoteConfig.handleStartupFetch((RemoteConfig) this.target, state);
    }

    /**
     * Lets any DoWithRealm be passed where Realm expects a Transaction.
     */
    @Override
    public void execute(final Realm realm) {
        ((DataManager.DoWithRealm) this.target).withRealm(realm);
    }

    @Override
    public Object withRealm_2(final Realm realm) {
        return DataManager.personLocksWithTbdn((Person) this.target, realm);
    }

    /**
     * Kind 0 removes an LssShift. Any other kind marks the message of a MessageIdentifier read.
     */
    @Override
    public void withRealm(final Realm realm) {
        switch (this.kind) {
            case 0: {
                DataManager.removeLssShift((LssShift) this.target, realm);
                return;
            }
            default: {
                DataManager.lambda$saveMessageRead$245((MessageIdentifier) this.target, realm);
                return;
            }
        }
    }
}
