/*
 * Wraps an integer kind and three untyped captured values so one object can serve as a lock-scan
 * listener and as a Realm read. onDeviceFound reads the values as presenter, lock identifier and
 * date, and hands a LockRequestRunnable to the data manager thread. withRealm_2 reads them as
 * permission checker, department id and module, and answers whether that department has the
 * module. The typed constructor sets kind 8, which withRealm_2 sends through the default branch to
 * the same department check.
 */
package visit;



import java.util.Date;
import java.util.List;

import app.workflow.AlarmSource;
import app.workflow.PermissionChecker;
import io.realm.Realm;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanner;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DatabaseIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;
import timeline.TimelineEvent;

/**
 * Shared callback implementation; {@code kind} selects what the three captured values mean.
 */
public final class DataManagerTask
implements LockScanner.DeviceFoundListener, DataManager.ReadValueFromRealm, DataManager.CreateWithRealm {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Takes the captured values in first, second, third order, with the kind last.
	 */
	public DataManagerTask(Object obj, Object obj2, Object obj3, int i) {
		this.kind = i;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
	}

	@Override
	public void onDeviceFound(boolean found, LockCallback lockCallback) {
		VisitPresenter visitPresenter = (VisitPresenter) this.first;
		// getClass is called only for its side effect: it throws NullPointerException at once if
		// first is null.
		visitPresenter.getClass();
		Date date = (Date) this.third;
		LockIdentifier lockIdentifier = (LockIdentifier) this.second;
		LockRequestRunnable lockRequestRunnable = new LockRequestRunnable(visitPresenter, found, lockIdentifier, lockCallback, date);
		// The scan callback does no lock work itself; the runnable is queued on the data manager
		// thread.
		visitPresenter.dataManager.runOnDataManagerThread(lockRequestRunnable);
	}

	/**
	 * Note the order: the alarm source goes into second and the date into third, the opposite of
	 * the argument order.
	 */
	public DataManagerTask(LssWorkShift lssWorkShift, Date date, AlarmSource alarmSource) {
		this.kind = 8;
		this.first = lssWorkShift;
		this.third = date;
		this.second = alarmSource;
	}

	@Override
	public Object withRealm_2(Realm realm) {
		switch (this.kind) {
			// Only kind 3 is created (PermissionChecker.hasModuleForPerson); the other kinds are kept
			// in DataManagerTaskCopies.java.
			default:
			// Default and case 3 share one body, so every kind, including 8, runs the department
			// check.
			case 3: {
				Department department = ((PermissionChecker) this.first).dataManager.getDepartment(realm, (String) this.second);
				// A department that is not found gives false rather than an exception.
				return department != null
						&& department.hasModule((Module) this.third);
			}
		}
	}
}
