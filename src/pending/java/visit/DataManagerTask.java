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
implements LockScanner.DeviceFoundListener, DataManager.ReadValueFromRealm, DataManager.DoWithRealm, DataManager.CreateWithRealm {
	/**
	 * Only withRealm and readFromRealm switch on kind; accept, apply, onScan and fetch always use
	 * the same casts whatever its value.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Argument order is first, second, third, then kind; each callback casts the three values to
	 * the types its branch expects.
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
		// getClass throws NullPointerException here if the presenter is null.
		visitPresenter.getClass();
		Date date = (Date) this.third;
		LockIdentifier lockIdentifier = (LockIdentifier) this.second;
		LockRequestRunnable lockRequestRunnable = new LockRequestRunnable(visitPresenter, found, lockIdentifier, lockCallback, date);
		// The scan result is handled on the data manager thread, not inside the scan callback.
		visitPresenter.dataManager.runOnDataManagerThread(lockRequestRunnable);
	}

	@Override
	public void withRealm(Realm realm) {
		// Only kinds 6, 8 and 11 are matched; every other kind saves an activity note, so a wrong
		// kind fails only at the casts.
		switch (this.kind) {
			case 6: {
				Visit visit = (Visit) this.third;
				((DataManager) this.first).removeActionsFromVisit((List) this.second, visit, realm);
				return;
			}
			case 8: {
				AlarmSource alarmSource = (AlarmSource) this.second;
				DataManager._lambda$saveLssWorkShiftStart$171((LssWorkShift) this.first, (Date) this.third, alarmSource, realm);
				return;
			}
			case 11: {
				String str = (String) this.third;
				DataManager.setLockDescriptionLambda((DataManager) this.first, (LockIdentifier) this.second, str, realm);
				return;
			}
			default: {
				String str = (String) this.third;
				DataManager._lambda$saveActivityType$115((Activity) this.first, (String) this.second, str, realm);
				return;
			}
		}
	}

	/**
	 * Typed constructor for kind 8: the date goes to third and the alarm source to second, as case
	 * 8 reads them.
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
			case 3: {
				Department department = ((PermissionChecker) this.first).dataManager.getDepartment(realm, (String) this.second);
				// Answers false when the department is not found.
				return department != null
						&& department.hasModule((Module) this.third);
			}
			case 5: {
				TimelineEvent timelineEvent = (TimelineEvent) this.first;
				// getClass throws NullPointerException here if the event is null.
				timelineEvent.getClass();
				DataManager dataManager = (DataManager) this.second;
				Department department = dataManager.getDepartment(realm, (String) this.third);
				if (department != null) {
					DatabaseIdentifier currentDepartment = dataManager.getCurrentDepartment();
					// The department name is set only when a current department exists and
					// differs; the branch always returns null.
					if (currentDepartment != null && !currentDepartment.getIdentifier().equals(department.getId())) {
						timelineEvent.departmentName = department.getName();
					}
				}
				return null;
			}
			case 7: {
				String[] fields = (String[]) this.second;
				io.realm.Sort[] orders = (io.realm.Sort[]) this.third;
				return ((DataManager) this.first).personList(fields, orders, realm);
			}
			case 9: {
				String str = (String) this.third;
				return ((DataManager) this.first).createNewLssWorkShift((String) this.second, str, realm);
			}
			case 10: {
				UpdateVisitSentData updateVisitSentData = (UpdateVisitSentData) this.third;
				return ((DataManager) this.first).copyVisitToUpdateVisitSentData((VisitIdentifier) this.second, updateVisitSentData, realm);
			}
			default: {
				DepartmentIdentifier departmentIdentifier = (DepartmentIdentifier) this.third;
				return DataManager.departmentsWithModule((List) this.first,
						(Module) this.second, departmentIdentifier, realm);
			}
		}
	}
}
