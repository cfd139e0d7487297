/*
 * Converts between sync DTOs and the app's Realm models in both directions: outgoing actions
 * become ActionDto lists, while received history, chat, lock, person, activity and schedule data
 * become model objects. The methods are static and keep no state between calls, so callers may use
 * them in any order. toLockInfo and toScheduleVisit reuse toTbdn and toPerson for nested data.
 * Null optional strings are mostly replaced with empty strings, and missing nested lists are left
 * as null.
 */
package app.sync;

import android.text.TextUtils;

import io.realm.RealmList;
import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.CoWorkerInfo;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.NextPlannedVisitInfo;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.Relative;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ScheduledService;
import se.dravavia.tesapp.data.models.ServiceId;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.VisitStatusUtil;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.PerformedActionReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ActivityDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;
import se.dravavia.tesapp.tesrest.model.generaldata.GrouppedVisitDto;
import se.dravavia.tesapp.tesrest.model.generaldata.LockDto;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;
import se.dravavia.tesapp.tesrest.model.generaldata.RelativeDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ScheduledServiceDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ShiftDto;
import se.dravavia.tesapp.tesrest.model.generaldata.ShiftTypeDto;
import se.dravavia.tesapp.tesrest.model.generaldata.SingleVisitDto;
import se.dravavia.tesapp.tesrest.model.generaldata.TBDNDto;
import se.dravavia.tesapp.tesrest.model.generaldata.VisitDto;

public final class DtoMapper {

    /**
     * Builds one ActionDto per action, in iteration order. Count and time are sent only for
     * actions that have no exception ID and were manually selected, and only when positive;
     * otherwise those DTO fields keep their defaults. Example: a manual action with count 3 and
     * time 0 sends count 3 and leaves time unset, while the same action with an exception ID sends
     * neither.
     */
    public static LinkedList<ActionDto> toActionDtoList(RealmList<Action> actions) {
        LinkedList<ActionDto> dtoList = new LinkedList<>();

        for (Action action : actions) {
            ActionDto dto = new ActionDto();

            dto.serviceTypeID = action.getServiceID();
            dto.done = action.isDone();

            dto.exceptionID = action.getExceptionID();

            // TextUtils.isEmpty treats both null and "" as having no exception.
            if (TextUtils.isEmpty(dto.exceptionID)) {
                if (action.isManualSelection()) {
                    if (action.getCount() > 0) {
                        dto.count = action.getCount();
                    }

                    if (action.getTime() > 0) {
                        dto.time = action.getTime();
                    }
                }
            }

            dtoList.add(dto);
        }

        return dtoList;
    }

    /**
     * Maps each performed action from history into a new unplanned Action. Time selection is
     * derived from the count: a count of 0 marks the action as time-based, and any other count
     * marks it as count-based. Example: count 0 with time 15 gives a time-selected action, while
     * count 2 gives a count-selected one.
     */
    public static ArrayList<Action> toActions(List<PerformedActionReceivedData> actions) {
        ArrayList<Action> list = new ArrayList<>();

        for (PerformedActionReceivedData dto : actions) {
            Action action = new Action();
            action.setActionID(dto.actionID);
            action.setName(dto.serviceTypeName);
            action.setCount(dto.count);
            action.setDone(true);
            action.setPlanned(false);
            action.setServiceID(dto.serviceTypeID);
            action.setTime(dto.time);
            action.setTimeSelection(dto.count == 0);
            action.setDone(dto.done);

            list.add(action);
        }

        return list;
    }

    /**
     * Overwrites the given visit's fields in place from received history data and marks it
     * unplanned. The actions go into a new RealmList, so adding to or removing from the passed
     * ArrayList afterwards does not change the visit's list. The done flag is derived from the
     * status through VisitStatusUtil, and both values are stored. Attested is taken from the DTO's
     * locked flag.
     */
    public static void fillVisit(final VisitReceivedData dto, final Visit visit, final ArrayList<Action> actions) throws ParseException {
        RealmList<Action> actionList = new RealmList<>();
        actionList.addAll(actions);

        visit.setActions(actionList);
        visit.setEndDate(dto.actualStopTime);
        visit.setExceptionId(dto.exceptionId);
        visit.setExceptionReason(dto.exceptionText);
        visit.setDone(VisitStatusUtil.getDoneFromStatus(dto.status));
        visit.setStatus(dto.status);
        visit.setIsPlanned(false);
        visit.setName(dto.name);
        visit.setStartDate(dto.actualStartTime);
        visit.setApproved(dto.approved);
        visit.setAttested(dto.locked);
        visit.setDepartment(dto.departmentId);
    }

    /**
     * Copies each chat field one-to-one with no defaults applied, so nulls in the DTO pass
     * straight through.
     */
    public static ChatMessage toChatMessage(ChatMessageDto dto) {
        ChatMessage message = new ChatMessage();
        message.setFromPersonnelId(dto.fromPersonnelId);
        message.setToPersonnelId(dto.toPersonnelId);
        message.setMessageBody(dto.messageBody);
        message.setId(dto.id);
        message.setSequenceNumber(dto.sequenceNumber);
        message.setTime(dto.time);
        message.setSeen(dto.seen);

        return message;
    }

    /**
     * Builds LockInfo from a lock DTO plus context the DTO does not carry: the department, the
     * persons, and three recommended firmware versions, of which one is chosen by lock kind.
     * deviceAddress and battStatus must be non-null, since both are dereferenced. Null optional
     * text fields become "".
     */
    public static LockInfo toLockInfo(LockDto lockDto, String firmwareRecommendedVersionAce, String firmwareRecommendedVersionBt, String firmwareRecommendedVersionMini, RealmList<Person> persons, Department department) {
        LockInfo info = new LockInfo();

        info.setDeviceAddress(lockDto.deviceAddress.toUpperCase());
        info.setSerialNumber(lockDto.serialNumber);
        info.setDeviceName(lockDto.deviceName == null ? "" : lockDto.deviceName);
        info.setDeviceType(lockDto.deviceType);
        info.setDescription(lockDto.description == null ? "" : lockDto.description);

        // Without a lock location, fall back to the first person's address
        String location = "";
        if (!TextUtils.isEmpty(lockDto.location)) {
            location = lockDto.location;
        } else if (!persons.isEmpty()) {
            location = persons.get(0).getAddress();
            // The first person's address may itself be null or empty, so it is normalised to "".
            // This keeps location non-null on every path.
            location = TextUtils.isEmpty(location) ? "" : location;
        }
        info.setLocation(location);

        // Converts between two BatteryStatus enums by constant name. Every value on the DTO side
        // needs a constant of the same name in the network enum, or valueOf throws
        // IllegalArgumentException.
        info.setBattStatus(se.dravavia.android.network.dtos.LockDto.BatteryStatus.valueOf(lockDto.battStatus.toString()));
        info.setBattLevel(lockDto.battLevel);
        info.setBattLowLevel(lockDto.battLowLevel);
        // A missing TBDN stays null instead of being mapped.
        info.setTBDN(lockDto.tbdn != null ? toTbdn(lockDto.tbdn) : null);
        info.setInstallationType(lockDto.installationType);
        info.setInstalledFirmwareVersion(lockDto.firmwareVersion == null ? "" : lockDto.firmwareVersion);

        info.setDepartment(department);
        info.setPersons(persons);

        // Checks run in this order and the first match wins. If no check matches, the recommended
        // version is left unset. A null version for the matching kind is stored as "".
        if (lockDto.isMiniLock()) {
            info.setRecommendedFirmwareVersion(firmwareRecommendedVersionMini == null ? "" : firmwareRecommendedVersionMini);
        } else if (lockDto.isLorvoRio()) {
            info.setRecommendedFirmwareVersion(firmwareRecommendedVersionAce == null ? "" : firmwareRecommendedVersionAce);
        } else if (lockDto.isIxleTia()) {
            info.setRecommendedFirmwareVersion(firmwareRecommendedVersionBt == null ? "" : firmwareRecommendedVersionBt);
        }

        return info;
    }

    /**
     * Builds a Person by trimming names, joining alarm codes and normalising address fields to "".
     * Relatives, granted services and planned shifts each stay null when the DTO list is null, but
     * become an empty list when the DTO list is empty.
     */
    public static Person toPerson(PersonDto dto) {
        String firstName = dto.firstName == null ? "" : dto.firstName.trim();
        String lastName = dto.lastName == null ? "" : dto.lastName.trim();
        StringBuilder codeBuilder = new StringBuilder();

        if (dto.alarmCodes != null) {
            // Each code is followed by ", " and the trailing separator is then cut off. Example:
            // ["12", "34"] builds "12, 34, ", which becomes "12, 34". An empty or null code list
            // gives "".
            for (String code : dto.alarmCodes) {
                codeBuilder.append(code).append(", ");
            }

            if (codeBuilder.length() > 0) {
                codeBuilder.setLength(codeBuilder.length() - 2);
            }
        }

        Person person = new Person();

        person.setID(dto.id);
        person.setSSN(dto.ssn);

        person.setAlarmCode(codeBuilder.toString());

        // The full name is joined with a single space, so an empty last name leaves a trailing
        // space in the name.
        person.setName(firstName + " " + lastName);
        person.setFirstName(firstName);
        person.setLastName(lastName);

        person.setPhoneNo(dto.phoneNo);
        person.setMobilePhone(dto.mobilePhone);
        person.setCallbackNumber(dto.callbackNumber);
        person.setHealthInformation(dto.healthInformation);

        person.setAddress(dto.address == null ? "" : dto.address);
        person.setZipCode(dto.zipCode == null ? "" : dto.zipCode);
        person.setCity(dto.city == null ? "" : dto.city);
        person.setDoorCode(dto.doorCode == null ? "" : dto.doorCode);
        person.setKeyInfo(dto.keyInfo == null ? "" : dto.keyInfo);

        person.setRouteDescription(dto.routeDescription);
        person.setRFID(dto.rfid);
        person.setHasNotes(dto.hasNotes);
        person.setHasRelay(dto.hasRelay);
        person.setInactive(dto.isInactive);
        person.setHasCamera(dto.hasCamera);
        // The model stores the inverse of the DTO flag: showAllServices true becomes
        // showOnlyGrantedServices false.
        person.setShowOnlyGrantedServices(!dto.showAllServices);

        RealmList<Relative> relatives = null;

        if (dto.relatives != null) {
            relatives = new RealmList<>();

            for (RelativeDto relativeDto : dto.relatives) {
                Relative relative = new Relative();

                relative.setName(relativeDto.name);
                relative.setDesc(relativeDto.desc);
                relative.setPhone(relativeDto.phone);
                relative.setMobile(relativeDto.mobile);

                relatives.add(relative);
            }
        }

        person.setRelatives(relatives);

        RealmList<ServiceId> grantedServices = null;

        if (dto.grantedServices != null) {
            grantedServices = new RealmList<>();

            for (String serviceId : dto.grantedServices) {
                grantedServices.add(new ServiceId(serviceId));
            }
        }

        person.setGrantedServices(grantedServices);
        person.setRFIDSecond(dto.rfid2);

        RealmList<LssPlannedShift> lssPlannedShifts = null;

        if (dto.lssSchedule != null) {
            lssPlannedShifts = new RealmList<>();

            // Flattens the schedule so that every shift of every type becomes one LssPlannedShift
            // carrying its group's type string. Each type's shifts list must be non-null. A shift
            // whose from or to value fails to parse is logged and skipped, and the remaining
            // shifts are still added.
            for (ShiftTypeDto lssType : dto.lssSchedule) {
                for (ShiftDto shift : lssType.shifts) {
                    try {
                        String type = lssType.type;
                        LssPlannedShift plannedShift = new LssPlannedShift();

                        // The pattern expects an offset such as +0100 after the seconds. A new
                        // SimpleDateFormat is created for each shift, and SimpleDateFormat is not
                        // thread-safe, so the instance is never shared.
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                        plannedShift.setFrom(parser.parse(shift.from));
                        plannedShift.setTo(parser.parse(shift.to));
                        plannedShift.setType(type);

                        lssPlannedShifts.add(plannedShift);
                    } catch (ParseException e) {
                        Timber.d(e, "Could not add LssPlannedShift because of incorrect date format");
                    }
                }
            }
        }

        person.setLssSchedule(lssPlannedShifts);

        return person;
    }

    public static PersonnelActivity toPersonnelActivity(ActivityDto activityDto) {
        PersonnelActivity activity = new PersonnelActivity();
        activity.setActivityName(activityDto.name);
        activity.setDescription(activityDto.description);
        activity.setStartDateTime(activityDto.startTime);
        activity.setDuration(activityDto.duration);
        activity.setTravelMode(activityDto.travelMode);
        activity.setActivityID(activityDto.id);
        activity.setInstanceID(activityDto.instanceID);
        activity.setInfo(activityDto.info);

        return activity;
    }

    /**
     * Builds a ScheduleVisit from either visit kind. A single visit adds its one mapped person,
     * and a grouped visit sets the list to all of its mapped persons. Any other subtype gets no
     * persons set here. Next-visit, co-worker and service data are copied into new model objects,
     * or left null when absent.
     */
    public static ScheduleVisit toScheduleVisit(VisitDto dto) {
        ScheduleVisit scheduleVisit = new ScheduleVisit();

        if (dto instanceof SingleVisitDto) {
            SingleVisitDto visitDto = (SingleVisitDto) dto;

            scheduleVisit.addPerson(toPerson(visitDto.person));
        } else if (dto instanceof GrouppedVisitDto) {
            GrouppedVisitDto visitDto = (GrouppedVisitDto) dto;
            RealmList<Person> persons = new RealmList<>();
            visitDto.persons.forEach(person -> persons.add(toPerson(person)));

            scheduleVisit.setPersons(persons);
        }

        scheduleVisit.setVisitName(dto.visitName);
        scheduleVisit.setDepartmentId(dto.departmentGuid);
        scheduleVisit.setDescription(dto.description);
        scheduleVisit.setStartDateTime(dto.startDateTime);
        scheduleVisit.setDuration(dto.duration);
        scheduleVisit.setVisitID(dto.visitID);
        scheduleVisit.setNote(dto.note);
        scheduleVisit.setTravelMode(dto.travelMode);

        NextPlannedVisitInfo nextPlannedVisit = null;

        if (dto.nextPlannedVisit != null) {
            nextPlannedVisit = new NextPlannedVisitInfo();
            nextPlannedVisit.setDateTime(dto.nextPlannedVisit.dateTime);
            nextPlannedVisit.setVisitName(dto.nextPlannedVisit.visitName);
            nextPlannedVisit.setPersonnel(dto.nextPlannedVisit.personnel);
        }

        scheduleVisit.setNextPlannedVisit(nextPlannedVisit);

        CoWorkerInfo coWorker = null;

        if (dto.coWorker != null) {
            coWorker = new CoWorkerInfo();
            coWorker.setDateTime(dto.coWorker.dateTime);
            coWorker.setPersonnel(dto.coWorker.personnel);
            coWorker.setPhone(dto.coWorker.phone);
            coWorker.setMainVisit(dto.coWorker.mainVisit);
        }

        scheduleVisit.setCoWorker(coWorker);

        RealmList<ScheduledService> scheduledServiceList = null;

        if (dto.serviceList != null) {
            scheduledServiceList = new RealmList<>();

            for (ScheduledServiceDto scheduledServiceDto : dto.serviceList) {
                ScheduledService service = new ScheduledService();

                service.setType(scheduledServiceDto.type);
                service.setSubType(scheduledServiceDto.subType);
                service.setServiceID(scheduledServiceDto.serviceID);
                service.setServiceName(scheduledServiceDto.serviceName);
                service.setAutoJournal(scheduledServiceDto.autoJournal);
                // A missing item count is stored as 0. Example: null gives 0, and 4 is unboxed to
                // 4.
                service.setItemCount(scheduledServiceDto.itemCount == null ? 0 : scheduledServiceDto.itemCount);

                scheduledServiceList.add(service);
            }
        }

        scheduleVisit.setScheduledServiceList(scheduledServiceList);

        scheduleVisit.setInactive(dto.personInactive);
        scheduleVisit.setStatus(dto.status);

        return scheduleVisit;
    }

    /**
     * Copies the DTO's fields into a new TBDN. The address must be non-null and is upper-cased;
     * the validity bounds are copied unchanged.
     */
    public static TBDN toTbdn(TBDNDto tbdnDto) {
        TBDN tbdn = new TBDN();
        tbdn.setKey(tbdnDto.tbdnk);
        tbdn.setAddress(tbdnDto.address.toUpperCase());
        tbdn.setValidFromSeconds(tbdnDto.validFromSeconds);
        tbdn.setValidUntilSeconds(tbdnDto.validUntilSeconds);
        return tbdn;
    }
}
