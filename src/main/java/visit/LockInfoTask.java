/*
 * Gives one object four callback roles, chosen by which interface method is invoked and by what
 * was captured. apply joins a fetched person list with lock info and starts two async transactions
 * for one department. It completes the captured emitter through a merged Completable. One of those
 * transactions is another LockInfoTask whose execute2 replaces the department's persons and
 * inactives. It then publishes alarm infos from the same list. run sends a login request with a
 * timeout. withRealm looks up the visit's first person and asks the presenter's lock sender to
 * unlock.
 */
package visit;



import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.callbacks.DispatchingCallback;
import app.login.ConnectionCheckCallback;
import app.login.ExternalAuthResetCallback;
import app.login.LoginSettingsPresenterImpl;
import app.login.LoginStateCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.sync.AlarmInfoMapper;
import app.sync.DtoMapper;
import app.sync.RealmTask;
import app.sync.RealmTaskRunner;
import app.sync.RemoteDataSyncer;
import app.tasks.DispatchRunnable;
import app.workflow.AlarmSource;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.functions.BiFunction;
import lock.bluetooth.LockCallback;
import timber.log.Timber;
import io.reactivex.Single;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.tesrest.model.actiondata.department.LockInfoReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import app.session.SessionManager;

/**
 * Shared callback implementation; {@code kind} selects what the three captured values mean.
 */
public final class LockInfoTask
implements DataManager.DoWithRealm, BiFunction, RealmTaskRunner.RealmTransaction, io.reactivex.functions.Action {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Takes the values in first, second, third order and stores the kind given last.
	 */
	public LockInfoTask(Object obj, Object obj2, Object obj3, int i) {
		this.kind = i;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
	}

	@Override
	public Object apply(Object obj, Object obj2) {
		// In this role, obj is the fetched PersonDto list and obj2 is the lock info. Second holds
		// the department id and third holds the emitter to complete.
		List list = (List) obj;
		LockInfoReceivedData lockInfoReceivedData = (LockInfoReceivedData) obj2;
		RealmTaskRunner realmTaskRunner = ((RemoteDataSyncer) this.first).store;
		realmTaskRunner.getClass();
		String departmentId;
		// The task gets the runner as first, the department id as second and the list as third,
		// which is the layout execute2 reads.
		Completable personsTransaction = realmTaskRunner.transactAsync(new LockInfoTask(realmTaskRunner, departmentId = (String) this.second, list, 7));
		Completable lockInfoTransaction = realmTaskRunner.transactAsync(new RealmTask(1, departmentId, realmTaskRunner, lockInfoReceivedData, list));
		// mergeArray completes only after both transactions complete, and it errors on the first
		// error, so the emitter sees one combined outcome.
		Completable.mergeArray(personsTransaction, lockInfoTransaction).subscribe(new DispatchingCallback(27, (CompletableEmitter) this.third));
		// The returned value is always TRUE; the real result goes through the emitter.
		return Boolean.TRUE;
	}

	@Override
	public void execute2(Realm realm) {
		((RealmTaskRunner) this.first).getClass();
		Department department = RealmTaskRunner.findDepartment(realm, (String) this.second);
		// If the department is not found, the transaction changes nothing.
		if (department != null) {
			RealmList persons = department.getPersons();
			RealmList inactives = department.getInactives();
			inactives.clear();
			// Both lists are cleared before the null check, so a null list leaves the department
			// with no persons and no inactives.
			persons.clear();
			List list = (List) this.third;
			if (list != null) {
				// Collecting the mapped persons into a Set collapses persons that are equal before
				// they are added.
				persons.addAll(realm.Z((Set) ((List<PersonDto>) list).stream().map(DtoMapper::toPerson).collect(Collectors.toSet())));
				RealmQuery where = persons.where();
				where.g("Inactive", Boolean.TRUE);
				// Inactives is refilled from a query over the just-added persons, built with the
				// field name Inactive and TRUE.
				inactives.addAll(where.k());
				ArrayList arrayList = new ArrayList<>();
				for (PersonDto personDto : (List<PersonDto>) list) {
					List<PersonDto.AlarmInfoDto> alarmInfos = personDto.alarmInfos;
					if (alarmInfos != null && !alarmInfos.isEmpty()) {
						// Only alarm infos that pass isNavilDevice are kept, and each is mapped
						// with its owning PersonDto.
						List list2 = (List) personDto.alarmInfos.stream().filter(PersonDto.AlarmInfoDto::isNavigilDevice).map(new AlarmInfoMapper(personDto))
								.collect(Collectors.toList());
						if (!list2.isEmpty()) {
							arrayList.addAll(list2);
						}
					}
				}
				SessionManager sessionManager = SessionManager.instance;
				ArrayList arrayList2 = new ArrayList<>();
				if (!arrayList.isEmpty()) {
					arrayList2.addAll(arrayList);
				}
				// This runs whenever the list is non-null. If no person has a matching alarm info,
				// the list passed is empty.
				sessionManager.alarmInfoStore.setAlarmInfos(arrayList2);
			}
		}
	}

	@Override
	public void run() {
		// In this role, first is the presenter, second the transport and third the request.
		LoginSettingsPresenterImpl presenter = (LoginSettingsPresenterImpl) this.first;
		Single request = (Single) this.third;
		if (request != null) {
			presenter.getClass();
			// A request with no answer after 15 seconds fails with a timeout, and the results are
			// delivered on the Android main thread.
			Single timedRequest = request.timeout(15L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
			ConnectionCheckCallback connectionCheckCallback = new ConnectionCheckCallback(presenter, 2);
			// On any error, including the timeout, the connection check runs first. The error then
			// reaches the error consumer.
			Single resumedRequest = timedRequest.doOnError(connectionCheckCallback);
			LoginStateCallback loginStateCallback = new LoginStateCallback(presenter, 1);
			ExternalAuthResetCallback externalAuthResetCallback = new ExternalAuthResetCallback(presenter, (Connection.Transport) this.second);
			// Success goes to the login state callback and errors go to the external auth reset
			// callback.
			ConsumerSingleObserver consumerPair = new ConsumerSingleObserver<>(loginStateCallback, externalAuthResetCallback);
			resumedRequest.subscribe(consumerPair);
			// The subscribed consumer pair is kept on the presenter as secondarySubscription.
			presenter.secondarySubscription = consumerPair;
		} else {
			// With no request to send, the login control is only re-enabled.
			presenter.view.setLoginEnabled(true);
		}
	}

	/**
	 * Stores the lock identifier in third and obj in second. withRealm later reads second as the
	 * LockCallback.
	 */
	public LockInfoTask(DataManager dataManager, LockIdentifier lockIdentifier, Object obj, int i) {
		this.kind = i;
		this.first = dataManager;
		this.third = lockIdentifier;
		this.second = obj;
	}

	@Override
	public void withRealm(Realm realm) {
		// Only kind 0 is created for this Realm callback; the other kinds are kept in
		// LockInfoTaskCopies.java.
		switch (this.kind) {
			// Only kind 0 does work; any other kind returns without doing anything.
			case 0: {
				VisitPresenter visitPresenter = (VisitPresenter) this.first;
				Visit visitWithRealm = visitPresenter.dataManager.getVisitWithRealm(realm, visitPresenter.visitIdentifier);
				// The visit found for the presenter's identifier is used without a null check; its
				// first person is the one sent with the unlock.
				PersonIdentifier personIdentifier = new PersonIdentifier(visitWithRealm.getFirstPerson());
				LockIdentifier lockIdentifier;
				// The dispatch runnable, kind 4, carries the presenter and lock identifier, and is
				// given to unlock as its follow-up action.
				DispatchRunnable dispatchRunnable = new DispatchRunnable(4, visitPresenter, lockIdentifier = (LockIdentifier) this.third);
				visitPresenter.lockCommandSender.unlock(personIdentifier, (LockCallback) this.second, lockIdentifier, dispatchRunnable);
				return;
			}
		}
	}
}
