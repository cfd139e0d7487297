/*
 * Drives the screen for one person's LSS work shift, which holds a start, a stop, a done flag and
 * a list of shifts of typed work time. setShiftNote loads the work shift by id and must run before
 * any method that reads the workShift field. Starting saves the start time and queues a start
 * action. Stopping saves the stop time and splits the period into shifts from the person's planned
 * schedule. Finishing marks the work shift done and queues an end action listing each shift's
 * times and type, while updateView redraws the screen from the stored state.
 */
package app.shift;

import app.tasks.DateUtil;

import app.workflow.LssShiftFactory;

import app.workflow.AlarmSource;

import app.view.ShiftView;

import alarms.WorkShiftView;

import app.sync.ActionSender;

import ui.BasePersonPresenter;

import app.navigation.AlarmInteractor;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.tesrest.actionhandler.actions.EndAssistanceAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StartAssistanceAction;
import se.dravavia.tesapp.tesrest.model.actiondata.assistance.EndAssistanceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.assistance.StartAssistanceSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.WorkTimeDto;

/**
 * Presenter for an LSS work shift: starting, stopping and editing its shifts.
 */
public final class WorkShiftPresenter extends BasePersonPresenter<WorkShiftView> implements ShiftView {
	/**
	 * Null until setShiftNote loads it.
	 */
	public LssWorkShift workShift;
	/**
	 * Supplies the data manager, the action sender, the preferences and the default shift factory
	 * used below.
	 */
	public LssShiftFactory interactor;

	/**
	 * Picks the view state from the stored times. No start means not begun, a start without a stop
	 * means running, a stop without the done flag means stopped but not yet ended, and otherwise
	 * the work shift is finished. The last two states both list the shifts sorted by start; only
	 * the finished state shows the actions.
	 */
	public void updateView() {

		if (workShift.getStart() == null) {
			view.hideShiftDetails();
		} else if (workShift.getStop() == null) {

			view.hideShiftLoading();

			view.showShifts();
			view.showShiftLoading();

			view.setShiftEnd(workShift.getStart());

		} else if (!workShift.isDone()) {

			view.showShiftError();
			view.closeShift();
			view.showShiftsEmpty();
			refreshShiftList();
			view.hideShiftNote();

			view.setShiftEnd(workShift.getStart());
			view.setShiftStart(workShift.getStop());

		} else {

			view.saveShift();
			view.closeShift();
			view.showShiftError();
			refreshShiftList();

			view.setShiftEnd(workShift.getStart());
			view.setShiftStart(workShift.getStop());
			view.showShiftActions();

		}
	}

	/**
	 * Starting from here records AlarmSource.None, while the path through toggleShift records
	 * AlarmSource.RFID.
	 */
	@Override
	public void showShifts() {
		startShift(AlarmSource.None);
	}

	@Override
	public void hideShifts() {
		RealmList<LssShift> allShifts = workShift.getShifts();

		boolean overlap = false;
		// Compares each pair once, with j starting after i, and stops at the first overlap found;
		// with zero or one shift no pair exists and the end action is sent.
		for (int i = 0; i < allShifts.size(); ++i) {
			for (int j = i+1; j < allShifts.size(); ++j) {
				if (allShifts.get(i).shiftOverlaps(allShifts.get(j))) {
					overlap = true;
					break;
				}
			}
			if (overlap) {
				break;
			}
		}
		if (overlap) {
			// Any overlap blocks ending: nothing is saved or queued.
			view.hideShiftTitle();
		} else {
			// The work shift is marked done before the end action is queued. From then on
			// setShiftActive refuses edits.
			interactor.dataManager.saveLssWorkShiftDone(workShift, true);

			ActionSender actionSender = interactor.actions;
			EndAssistanceAction action = new EndAssistanceAction();
			RealmList<LssShift> shifts = workShift.getShifts();
			// The work times are gathered in shift order before being copied to the list. The sent
			// order therefore follows the order of the shifts.
			List<WorkTimeDto> workTimes = new ArrayList<>();
			for (LssShift shift : shifts) {
				WorkTimeDto dto = new WorkTimeDto();
				dto.Start = shift.getFrom();
				dto.Stop = shift.getTo();
				dto.Type = shift.getTypeId();
				workTimes.add(dto);
			}
			ArrayList<WorkTimeDto> workTimeList = new ArrayList<>(shifts.size());
			workTimeList.addAll(workTimes);
			action.setEndAssistanceSentData(new EndAssistanceSentData(workShift.getPerson().getID(), workShift.getStart(),
					workShift.getStartVerification(), workShift.getStop(), workShift.getStopVerification(),
					workShift.isTimeChanged(), workTimeList));
			// The department GUID from shared preferences goes with the action, as in startShift.
			String departmentGuid = actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
			actionSender.actionHandler.addAction(action, departmentGuid);

			view.showShiftTitle();
		}
	}

	@Override
	public void setShiftActive(LssShift shift, boolean isNew) {
		// A done work shift is read only, so opening is skipped without any message.
		if (!workShift.isDone()) {
			view.openShift(workShift, shift, interactor.dataManager.getTesList("WORKTYPELIST"), isNew);
		}
	}

	@Override
	public void showShiftEmpty() {

		// The same work-type list later feeds the shift editor in setShiftActive.
		List<Parameter> workTypes = interactor.dataManager.getTesList("WORKTYPELIST");

		personRepository.showReasonDialog(R.string.shift_selection_show, workTypes, item -> {
			Parameter workType = (Parameter) item;
			// The new shift is not stored here; showShiftDetails adds it to the work shift when
			// the edit is saved.
			LssShift shift = new LssShift();
			shift.setTypeId(workType.getId());
			shift.setType(workType.getText());
			setShiftActive(shift, true);
		});
	}

	@Override
	public void showShiftDetails(LssShift shift, String typeId, String typeName, Date startDate, Date stopDate, boolean newShift) {

		// A shift not yet in the list is added first, and the instance returned by addLssShift
		// replaces the local one so the following save targets it.
		if (!workShift.getShifts().contains(shift)) {
			shift = interactor.dataManager.addLssShift(workShift, shift);
		}
		interactor.dataManager.saveLssShift(shift, typeId, typeName, startDate, stopDate);

		// Only a newly created shift reshapes the others; editing an existing shift changes that
		// shift alone.
		if (newShift) {

			//Parts split off other shifts, added to the work shift after the loop
			List<LssShift> splitShifts = new LinkedList<>();

			//Adjust intervals of other LSSShifts
			for (int i = 0; i < workShift.getShifts().size(); i++) {
				LssShift other = workShift.getShifts().get(i);

				//Changing times on the current shift is handled differently
				if (other.equals(shift)) {
					continue;
				}

				// Example: other runs 08:00 to 16:00 and the new shift 10:00 to 12:00. Both ends
				// of the new shift lie inside other, so a split part from 12:00 to 16:00 with
				// other's type is queued, and other is cut to end at 10:00.
				if (DateUtil.isBetween(shift.getFrom(), other.getFrom(), other.getTo())) {

					if (DateUtil.isBetween(shift.getTo(), other.getFrom(), other.getTo())) {
						LssShift intervalSplit = new LssShift();
						intervalSplit.setType(other.getType());
						intervalSplit.setTypeId(other.getTypeId());
						intervalSplit.setFrom(shift.getTo());
						intervalSplit.setTo(other.getTo());
						splitShifts.add(intervalSplit);
					}

					interactor.dataManager.saveLssShiftTo(other, shift.getFrom());
				}

				//A zero-length new shift leaves the start of the other shifts unchanged
				if (shift.getFrom().getTime() != shift.getTo().getTime()) {

					//If the end date of the new shift overlaps with the shift
					if (DateUtil.isBetween(shift.getTo(), other.getFrom(), other.getTo())) {
						// When the end of the new shift reaches into other, other now starts where
						// the new shift ends, so the two meet without overlapping.
						interactor.dataManager.saveLssShiftFrom(other, shift.getTo());
					}
				}

				//Remove shifts starting inside the new shift and empty shifts
				Date fromWork = other.getFrom();
				Date fromNew = shift.getFrom();
				Date toNew = shift.getTo();
				// The null checks apply to the start-inside test only. Separately, any other shift
				// with no positive length, such as one trimmed to end where it starts, is removed
				// too. Strict comparisons keep a shift that starts exactly at the new shift's
				// start or end.
				if (fromWork != null && fromNew != null && toNew != null && (fromWork.getTime() > fromNew.getTime() && fromWork.getTime() < toNew.getTime())
						|| other.getFrom().getTime() >= other.getTo().getTime()) {

					interactor.dataManager.removeLssShift(other);

					// If the removal drops other from the work shift's list, stepping i back keeps
					// the shift that moves into slot i from being skipped.
					i--;
				}
			}

			//Remove all zero-length split parts
			for (Iterator<LssShift> iter = splitShifts.iterator(); iter.hasNext(); ) {
				LssShift s = iter.next();
				// A split part is empty when the new shift ends exactly where other ended.
				if (s.getFrom().equals(s.getTo())) {
					iter.remove();
				}
			}

			//Add the remaining split parts to the work shift
			for (LssShift s : splitShifts) {

				interactor.dataManager.addLssShift(workShift, s);

			}
		}

		updateView();
	}

	@Override
	public void openShift(LssShift shift) {

		// Removal is refused for the last remaining shift, so this path never leaves a work shift
		// with no shifts; the view's selectShift runs instead.
		if (workShift.getShifts().size() > 1) {
			interactor.dataManager.removeLssShift(shift);
			updateView();
		} else {
			view.selectShift();
		}
	}

	@Override
	public void showContent() {

	}

	@Override
	public void setShiftTitle(final String actionText) {

		// The entered text is matched against the person's ID inside a Realm read; a match toggles
		// the shift and any other text does nothing.
		dataManager.readValueFromRealm(realm -> {
			if (actionText.equals(workShift.getPerson().getID())) {
				toggleShift();
			}
			return null;
		});
	}

	@Override
	public void hideShiftDetails() {
		stopShift(AlarmSource.None);
	}

	@Override
	public void close() {

	}

	@Override
	public boolean isInactive() {
		// True when no stored work shift is running (started and not stopped). Also true when none
		// are stored.
		return (boolean) dataManager.readValueFromRealm(realm ->
				realm.where(LssWorkShift.class).isNotNull("start").isNull("stop").findAll().size() == 0);
	}

	@Override
	public void setShiftNote(String shiftId, boolean toggleShift) {
		// Loads the work shift and its person before drawing. Passing true for toggleShift then
		// starts it, stops it or shows the note, just as a matching ID does.
		workShift = interactor.dataManager.getLssWorkShift(shiftId);
		loadPerson(new PersonIdentifier(workShift.getPerson()));
		updateView();

		if (toggleShift) {
			toggleShift();
		}
	}

	/**
	 * Moves one step along start, stop and note: an unstarted work shift starts, a running one
	 * stops, and a stopped one shows the note. Both changes are recorded as RFID.
	 */
	public void toggleShift() {

		if (workShift.getStart() == null) {
			startShift(AlarmSource.RFID);
		} else {
			if (workShift.getStop() == null) {
				stopShift(AlarmSource.RFID);
			} else {
				view.showShiftNote();
			}
		}
	}

	public void refreshShiftList() {
		// Sorted ascending by the from field, so the list runs in time order.
		RealmQuery<LssShift> query = workShift.getShifts().where();
		query.sort("from");
		view.showShiftResults(query.findAll());
	}

	public void startShift(final AlarmSource alarmSource) {

		// The start is the current device time. The action is built after the save, so it carries
		// the stored start, its verification and the time-changed flag.
		interactor.dataManager.saveLssWorkShiftStart(workShift, new Date(), alarmSource);

		ActionSender actionSender = interactor.actions;
		StartAssistanceAction action = new StartAssistanceAction();
		action.setStartAssistancSentData(new StartAssistanceSentData(workShift.getPerson().getID(), workShift.getStart(),
				workShift.getStartVerification(), workShift.isTimeChanged()));
		String departmentGuid = actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
		actionSender.actionHandler.addAction(action, departmentGuid);

		view.showShiftSummary();
		updateView();
	}

	public void stopShift(AlarmSource alarmSource) {

		// The work shift must already be started, since compareTo on a null start throws.
		Date stop = new Date();

		// A device clock earlier than the stored start saves nothing; the view only refreshes.
		if (stop.compareTo(workShift.getStart()) < 0) {
			view.refreshShifts();
		} else {
			if (stop.compareTo(workShift.getStart()) < 0) {
				throw new IllegalArgumentException("Cannot stop shift before start");
			}
			interactor.dataManager.saveLssWorkShiftStop(workShift, stop, alarmSource);

			//Split the work shift by the planned shifts of the person's schedule
			if (workShift.getPerson().getLssSchedule().size() > 0) {
				RealmQuery<LssPlannedShift> query = workShift.getPerson().getLssSchedule().where();
				// Realm's between is inclusive, so a planned shift ending exactly at the work
				// start is still picked up, then clipped to zero length and dropped below.
				query.between("From", workShift.getStart(), workShift.getStop());
				query.or();
				query.between("To", workShift.getStart(), workShift.getStop());
				query.or();
				//Planned shifts covering the whole work shift
				query.beginGroup();
				query.u("From", workShift.getStart());
				query.n("To", workShift.getStop());
				query.endGroup();
				query.sort("From");
				RealmResults<LssPlannedShift> plannedShifts = query.findAll();
				ArrayList<LssShift> shifts = new ArrayList<>();
				// No matching planned shift gives one shift over the whole work period.
				if (plannedShifts.isEmpty()) {
					shifts.add(interactor.createLssShift(workShift.getStart(), workShift.getStop()));
				} else {
					Date firstFrom = workShift.getStop();
					Date lastTo = workShift.getStart();
					for (LssPlannedShift plannedShift : plannedShifts) {
						String type = plannedShift.getType();
						Parameter workType = interactor.dataManager.getParameter("WORKTYPELIST", type);
						// Planned shifts whose type is missing from the work-type list are skipped
						// and do not move firstFrom or lastTo.
						if (workType == null) {
							continue;
						}
						LssShift shift = new LssShift(plannedShift.getFrom(), plannedShift.getTo(), workType.getId(),
								workType.getText());
						// firstFrom and lastTo track the earliest planned start and the latest
						// planned end before clipping. Starting them at the opposite ends of the
						// work shift lets any planned shift replace them.
						if (shift.getFrom().compareTo(firstFrom) < 0) {
							firstFrom = shift.getFrom();
						}
						if (shift.getTo().compareTo(lastTo) > 0) {
							lastTo = shift.getTo();
						}
						if (shift.getFrom().compareTo(workShift.getStart()) < 0) {
							shift.setFrom(workShift.getStart());
						}
						if (shift.getTo().compareTo(workShift.getStop()) > 0) {
							shift.setTo(workShift.getStop());
						}
						// Shifts that clipping leaves with no length are dropped.
						if (shift.getTo().getTime() - shift.getFrom().getTime() > 0L) {
							shifts.add(shift);
						}
					}
					//Fill the time before and after the planned shifts
					if (firstFrom.after(workShift.getStart())) {
						// Example: work 08:00 to 17:00 with planned shifts 09:00 to 12:00 and
						// 13:00 to 18:00. firstFrom is 09:00, so 08:00 to 09:00 is inserted first.
						// lastTo is 18:00, so nothing is appended, and the second part is clipped
						// to 13:00 to 17:00. The gap from 12:00 to 13:00 stays unfilled.
						shifts.add(0, interactor.createLssShift(workShift.getStart(), firstFrom));
					}
					if (lastTo.before(workShift.getStop())) {
						shifts.add(interactor.createLssShift(lastTo, workShift.getStop()));
					}
				}
				if (shifts.size() >= 2) {
					// The grace period is in minutes, and 60000 turns it into milliseconds, so a
					// 15 minute grace gives 900,000 ms.
					int minimumDuration = interactor.preferences.getLssGracePeriod() * 60000;
					if (interactor.findDefaultWorkType() != null) {
						//Drop too short shifts at the edges of the work shift
						LssShift first = shifts.get(0);
						LssShift last = shifts.get(shifts.size() - 1);
						long firstDuration = first.getTo().getTime() - first.getFrom().getTime();
						long minimumMillis = minimumDuration;
						if (firstDuration <= minimumMillis) {
							shifts.remove(first);
						}
						if (last.getTo().getTime() - last.getFrom().getTime() <= minimumMillis) {
							shifts.remove(last);
						}
					}
				}
				interactor.dataManager.addLssShift(workShift, shifts);
			}
			// When the person has no schedule, or the schedule yielded nothing while the list was
			// already empty, one shift over the whole period is added unless createLssShift
			// returns null.
			if (workShift.getShifts().size() == 0) {
				LssShift shift = interactor.createLssShift(workShift.getStart(), workShift.getStop());
				if (shift != null) {
					interactor.dataManager.addLssShift(workShift, shift);
				}
			}
			view.clearShifts();
			updateView();
		}
	}

	/**
	 * The navigator and data manager go to the base presenter; workShift and interactor are public
	 * fields set outside the constructor.
	 */
	public WorkShiftPresenter(AlarmInteractor navigator, DataManager dataManager) {
		super(navigator, dataManager);
	}
}
