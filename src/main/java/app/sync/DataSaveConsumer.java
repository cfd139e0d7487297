/*
 * Writes downloaded sync payloads into the session Realm, with the constructor's kind choosing the
 * payload type: 0 is a personnel schedule, 1 is a list of LSS work types, and anything else is a
 * list of received visits. Each branch opens its own session Realm from coordinator.realmFactory,
 * puts its writes between calls to a and m, and closes the Realm at the end. Schedule and visit
 * data first drop stale local records through DataManager and then insert the new ones, so the
 * order of those steps matters.
 */
package app.sync;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.OsResults;

import java.text.ParseException;
import java.util.List;

import io.reactivex.functions.Consumer;

import mqtt.alarm.RealmItemConsumer;

import timber.log.Timber;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.personnelschedule.PersonnelSchedule;
import se.dravavia.tesapp.tesrest.model.generaldata.ActivityDto;
import se.dravavia.tesapp.tesrest.model.generaldata.LssWorkTypeDto;
import se.dravavia.tesapp.tesrest.model.generaldata.LssWorkTypesListDto;
import se.dravavia.tesapp.tesrest.model.generaldata.SingleVisitDto;

public final class DataSaveConsumer implements Consumer {

    public final RealmTaskRunner coordinator;
    public final int kind;

    public DataSaveConsumer(RealmTaskRunner coordinator, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
    }

    @Override
    public void accept(Object p1) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                PersonnelSchedule payload = (PersonnelSchedule) p1;
                Realm sessionRealm = coordinator.realmFactory.getSessionRealm();

                try {
                    sessionRealm.a();
                    // Work hours are stored only when both start and stop are present. The id is
                    // the start time in epoch milliseconds, so a resent schedule with the same
                    // start maps to the same id.
                    if (payload.workStartTime != null && payload.workStopTime != null) {
                        PersonnelInfo personnelInfo = new PersonnelInfo();
                        personnelInfo.setId(payload.workStartTime.getTime());
                        personnelInfo.setWorkStart(payload.workStartTime);
                        personnelInfo.setWorkStop(payload.workStopTime);
                        sessionRealm.Y(personnelInfo);
                    }

                    // Unstarted activities and planned visits are removed before the new ones are
                    // added, so items the server no longer sends disappear while started ones
                    // stay.
                    DataManager.removeUnstartedPersonnelActivities(sessionRealm);
                    DataManager.removeUnstartedPlannedVisits(sessionRealm);
                    if (payload.activities != null) {
                        for (ActivityDto activityDto : payload.activities) {
                            sessionRealm.S(DtoMapper.toPersonnelActivity(activityDto));
                        }
                    }
                    if (payload.visits != null) {
                        for (SingleVisitDto visitDto : payload.visits) {

                            ScheduleVisit scheduleVisit = DtoMapper.toScheduleVisit(visitDto);
                            // The inactive flag is read from the DTO because the person on the
                            // visit may be swapped for an existing Realm person below.
                            boolean inactive = visitDto.person.isInactive;

                            Department department =
                                    RealmTaskRunner.findDepartment(sessionRealm, scheduleVisit.getDepartmentId());

                            Person person = sessionRealm.o0(Person.class)
                                    .j("ID", scheduleVisit.getFirstPerson()
                                            .getID(), Case.SENSITIVE)
                                    .m();

                            // An existing Person with the same ID replaces the incoming one on the
                            // visit and takes the new inactive flag. The incoming person's locks
                            // are linked only when no such Person exists.
                            if (person != null) {
                                scheduleVisit.replaceThePerson(person);
                                person.setInactive(inactive);
                            } else if (scheduleVisit.getFirstPerson() != null
                                    && scheduleVisit.getFirstPerson()
                                    .getLocks() != null) {
                                RealmResults<LockInfo> visitPersonLocks = scheduleVisit.getFirstPerson()
                                        .getLocks();

                                OsResults.Iterator locksIterator = visitPersonLocks.new RealmCollectionIterator();
                                while (locksIterator.hasNext()) {
                                    LockInfo lock = (LockInfo) locksIterator.next();
                                    // Locks are matched by DeviceAddress with a case-sensitive
                                    // comparison, so a device address already stored gets the
                                    // extra person instead of a second lock record.
                                    LockInfo existingLock = sessionRealm.o0(LockInfo.class)
                                            .j("DeviceAddress",
                                                    lock.getDeviceAddress(),
                                                    Case.SENSITIVE)
                                            .m();

                                    if (existingLock != null) {
                                        // Lock already exists with this device address
                                        existingLock.getPersons().add(scheduleVisit.getFirstPerson());
                                    } else {
                                        // Link the new lock to its TBDN and to the visit's person
                                        lock.getTBDN().setLock(lock);
                                        lock.getPersons().add(scheduleVisit.getFirstPerson());
                                    }
                                }
                            }
                            // The person is added to the department's inactive list once when
                            // inactive, with contains preventing duplicates, and is removed from
                            // it when active.
                            if (department != null) {
                                if (inactive) {
                                    if (!department.getInactives().contains(scheduleVisit.getFirstPerson())) {
                                        department.getInactives().add(scheduleVisit.getFirstPerson());
                                    }
                                } else {
                                    department.getInactives().remove(scheduleVisit.getFirstPerson());
                                }
                            }
                            // The visit is written last, after its person, locks and department
                            // membership have been settled.
                            sessionRealm.Y(scheduleVisit);
                        }
                    }

                    // The visit writes end here. Group visits are then handled in a separate a/m
                    // pair, with the closing m in the finally block.
                    sessionRealm.m();
                    Iterable groupVisits = payload.groupVisits;
                    sessionRealm.a();
                    if (groupVisits != null) {
                        // RealmItemConsumer kind 2 gets the same session Realm, so group visits
                        // are written there before it is closed.
                        groupVisits.forEach(new RealmItemConsumer(2, sessionRealm));
                    }
                } finally {
                    sessionRealm.m();
                    sessionRealm.close();
                }
                break;
            }
            case 1: {
                LssWorkTypesListDto payload = (LssWorkTypesListDto) p1;
                Realm sessionRealm = coordinator.realmFactory.getSessionRealm();

                sessionRealm.a();
                // Each work type becomes a Parameter of type WORKTYPELIST, with its equivalent
                // value stored as text through String.valueOf.
                for (LssWorkTypeDto item : payload.lssWorkTypes) {
                    Parameter parameter = new Parameter();
                    parameter.setId(item.id);
                    parameter.setText(item.name);
                    parameter.setValue(String.valueOf(item.equivalentValue));
                    parameter.setType("WORKTYPELIST");

                    sessionRealm.Y(parameter);
                }

                sessionRealm.m();
                sessionRealm.close();
                break;
            }
            default: {
                // Any kind other than 0 or 1 is treated as a list of VisitReceivedData; a payload
                // of another type fails this cast.
                List<VisitReceivedData> payload = (List<VisitReceivedData>) p1;
                Realm sessionRealm = coordinator.realmFactory.getSessionRealm();

                try {
                    sessionRealm.a();
                    // Remove all non-ongoing visits from realm
                    DataManager.removeNotOngoingVisits(sessionRealm);
                    Visit localVisit;
                    Person receivedVisitPerson;
                    // Each received visit is handled on its own, and a parse or duplicate-key
                    // failure is logged so the loop goes on with the next visit.
                    for (VisitReceivedData receivedVisit : payload) {
                        try {
                            localVisit = sessionRealm.o0(Visit.class)
                                    .j("ID", receivedVisit.id, Case.SENSITIVE)
                                    .m();

                            if (localVisit != null && !localVisit.isVisitStopped() && localVisit.isVisitStarted()) {
                                // Skip visits that are started but not stopped
                                continue;
                            }
                            // Get the person from the visit
                            receivedVisitPerson = sessionRealm.o0(Person.class)
                                    .j("ID", receivedVisit.personId, Case.SENSITIVE)
                                    .m();

                            // A visit whose person is not in the Realm is logged and skipped, and
                            // no visit is created for it.
                            if (receivedVisitPerson == null) {
                                Timber.e("Could not get person info for personId=%s", receivedVisit.personId);
                                continue;
                            }

                            Visit newVisit = new Visit(receivedVisit.id);
                            // The result of Y replaces newVisit, so the later setters act on the
                            // object Y returns rather than on the one built just above.
                            newVisit = sessionRealm.Y(newVisit);
                            newVisit.getPersons().add(receivedVisitPerson);
                            newVisit.setDepartment(receivedVisit.departmentId);

                            // Convert DTOs to DBOs and set the fields based on previous history
                            DtoMapper.fillVisit(receivedVisit, newVisit, sessionRealm.W(DtoMapper.toActions(receivedVisit.actions)));

                            // Store the visit in the database
                            sessionRealm.S(newVisit);
                        } catch (ParseException e) {
                            Timber.e(e, "Something went wrong when saving visit");
                        } catch (RealmPrimaryKeyConstraintException e) {
                            Timber.w(e, "Value with same primary key exists, skipping this value", new Object[0]);
                        }
                    }
                } finally {
                    sessionRealm.m();
                    sessionRealm.close();
                }
                break;
            }
        }
    }
}
