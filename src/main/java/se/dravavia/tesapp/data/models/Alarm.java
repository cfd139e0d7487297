/*
 * Holds one alarm as a Realm model. The second constructor maps an incoming AlarmDto and an
 * optional Person into stored fields, filling in defaults, and asAlarmRecord copies those fields
 * out into an AlarmRecord. Status and State are stored as text and turned back into their types
 * when read, so each setter and getter must stay paired. The indoor and outdoor position setters
 * share their location bookkeeping: each moves the current value into a last-known field, records
 * the previous location kind, and raises a changed flag that stays set until the matching update
 * method clears it. Every public accessor goes through the realmGet$ and realmSet$ methods at the
 * end, which read and write the backing fields.
 */
package se.dravavia.tesapp.data.models;

import android.text.TextUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto;

public class Alarm extends RealmObject {
    private String Code;
    /**
     * Holds the text from AlarmStatus.toString(). getStatus turns it back with valueOf, so it must
     * hold a name that valueOf accepts.
     */
    private String Status;
    /**
     * existsInRealm queries this field by the literal name "ID", so renaming the field also means
     * changing that query string.
     */
    private String ID;
    /**
     * May be null. When it is null, the constructor fills PersonName from the alarm code and sets
     * SSN to an empty string.
     */
    private Person person;
    private String SSN;
    private String Address;
    private Date TimeReceived;
    /**
     * Uses the same round trip as Status, through AlarmState.toString() and AlarmState.valueOf.
     */
    private String State;
    /**
     * isEmergency treats 0 as an emergency. The constructor stores 99 when the DTO gives no
     * priority.
     */
    private int Priority;
    private String Color;
    private boolean Swiped;
    private boolean VoiceAlarm;
    private boolean IPACS;
    private String CallbackNumber;
    private String Type;
    private String TypeDescription;
    private RealmList<Action> actions;
    private String AcknowledgeVerification;
    private boolean RequiresPresence;
    private boolean RequiresAction;
    private boolean RequiresReason;
    private String PresenceVerification;
    private Date TimeAcknowledged;
    private String VideoURL;
    private String ResponsePerson;
    /**
     * Only the constructor sets this, from its timeReceivedInApp argument. No public setter
     * changes it.
     */
    private long TimeReceivedInApp;
    /**
     * Filled from the DTO's revokeTimeout through intValue(), so the value passes through int
     * before it is widened to long.
     */
    private long RevokeTimeout;
    private String Dm80Uuid;
    private String AlarmText;
    private String GeoCoordinates;
    /**
     * setGeoCoordinates moves the previous GeoCoordinates into this field each time it runs. It
     * stays null until the first such call.
     */
    private String lastKnownGeoCoordinates;
    private String GeoAccuracy;
    /**
     * Holds "Outdoor", "Indoor" or null. The constructor sets it from what the DTO supplied, and
     * the two position setters overwrite it.
     */
    private String currentLocationKind;
    /**
     * A copy of currentLocationKind, taken just before a position setter overwrites it. It stays
     * null until the first such call.
     */
    private String previousLocationKind;
    /**
     * setGeoCoordinates raises this flag and only setOutdoorPositionUpdated lowers it. The indoor
     * flag below works the same way with its own pair of methods.
     */
    private boolean IsOutdoorPositionChanged;
    private boolean IsIndoorPositionChanged;
    private boolean Rejected;
    private String IndoorPositionName;
    /**
     * setIndoorPositionName moves the previous IndoorPositionName into this field each time it
     * runs.
     */
    private String lastKnownIndoorPosition;
    private Date TimePresence;
    private String DepartmentName;
    private int CurrentStep;
    private int protocol;
    private String ReasonId;
    private String ReasonName;

    /**
     * The display name: the person's name when a Person is given, otherwise the alarm code as
     * text.
     */
    private String PersonName;

    /**
     * Realm requires a public no-argument constructor on model classes. This one sets no fields,
     * so getStatus and getState pass null to valueOf until setStatus and setState have run.
     */
    public Alarm() {
        // A Realm-managed proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds a new alarm in the Unhandled status and the AWAITING state from the DTO. person may
     * be null, and then the person-derived fields come from the alarm code instead.
     */
    public Alarm(AlarmDto alarmDto, Person person, String dm80Uuid,
                        long timeReceivedInApp) {
        // A Realm-managed proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // The DTO's alarmId becomes this alarm's ID, which existsInRealm matches against stored
        // alarms.
        setID(alarmDto.alarmId);
        setCode(alarmDto.alarmCode);
        setType(alarmDto.alarmType);
        setTypeDescription(alarmDto.alarmTypeDescription);
        setPerson(person);
        setStatus(AlarmStatus.Unhandled);
        setState(AlarmState.AWAITING);
        setTimeReceived(alarmDto.timestamp);
        // A missing priority becomes 99. isEmergency tests for 0, so such an alarm is never
        // treated as an emergency.
        setPriority((alarmDto.priority == null ? 99 : alarmDto.priority));
        // TextUtils.isEmpty treats null and "" alike, so either one gives the fallback colour
        // "#FF0000".
        setColor(TextUtils.isEmpty(alarmDto.color) ? "#FF0000" : alarmDto.color);
        setVoiceAlarm(alarmDto.voiceAlarm);
        setIPACS(alarmDto.ipacs);
        // Presence verification always starts as "None", whatever the DTO carries.
        setPresenceVerification("None");
        setRequiresReason(alarmDto.requiresReason);
        setRequiresPresence(alarmDto.requiresPresence);
        setRequiresAction(alarmDto.requiresAction);
        setVideoURL(alarmDto.videoURL);
        setResponsePerson(alarmDto.responsePerson);
        // These fields have no public setters, so they are written through the raw accessors.
        realmSet$TimeReceivedInApp(timeReceivedInApp);
        // intValue() is called on revokeTimeout, so a null revokeTimeout in the DTO throws
        // NullPointerException here.
        realmSet$RevokeTimeout(alarmDto.revokeTimeout.intValue());
        realmSet$Dm80Uuid(dm80Uuid);
        realmSet$AlarmText(alarmDto.alarmText);
        setCurrentStep(alarmDto.currentStep);
        realmSet$GeoCoordinates(alarmDto.geoCoordinates);
        setRejected(false);
        // The DTO's wlrPositionName becomes the indoor position name, which decides the location
        // kind below.
        realmSet$IndoorPositionName(alarmDto.wlrPositionName);

        // With a Person, the name, SSN and callback number are copied from it. Without one,
        // PersonName becomes the code as text, SSN becomes empty and CallbackNumber stays null.
        if (person != null) {
            setSSN(person.getSSN());
            setPersonName(person.getName());
            setCallbackNumber(person.getCallbackNumber());
        } else {
            // The concatenation always yields a String. For example, code "A7" gives "A7", and a
            // null code gives the text "null".
            setPersonName("" + getCode());
            setSSN("");
        }
        // The indoor check runs after this outdoor one, so when the DTO carries both coordinates
        // and an indoor position name the kind ends as "Indoor". With neither, it stays null.
        // previousLocationKind is left null here.
        if (!TextUtils.isEmpty(getGeoCoordinates()))
            realmSet$currentLocationKind("Outdoor");

        if (!TextUtils.isEmpty(getIndoorPositionName()))
            realmSet$currentLocationKind("Indoor");
        realmSet$protocol(alarmDto.protocol);
        realmSet$GeoAccuracy(alarmDto.geoAccuracy);
    }


    /**
     * Copies the stored fields into an AlarmRecord. The arguments are positional, so their order
     * must match the AlarmRecord constructor. getStatus and getState convert through valueOf here,
     * so a record can only be built once Status and State are set.
     */
    public AlarmRecord asAlarmRecord() {

        // personRecord stays null when no Person is linked.
        PersonRecord personRecord = null;
        if (getPerson() != null )
            personRecord = PersonRecord.from(getPerson());

        return new AlarmRecord(

                new AlarmIdentifier(getID()),
                getStatus(),
                getPriority(),
                isSwiped(),
                getPersonName(),
                getCode(),
                getSSN(),
                getTypeDescription(),
                getColor(),
                getTimeReceived(),
                getDepartmentName(),
                getResponsePerson(),
                getIndoorPositionName(),
                getDm80Uuid(),
                isRequiresPresence(),
                personRecord,
                getTimeReceivedInApp(),
                getTimeAcknowledged(),
                getTimePresence(),
                isRequiresReason(),
                isRequiresAction(),
                getState(),
                getLastKnownIndoorPosition(),
                getLastKnownGeoCoordinates(),
                getReasonId(),
                getPresenceVerification(),
                getGeoCoordinates(),
                getGeoAccuracy());
    }

    /**
     * Priority 0 is the only emergency value. The constructor's default of 99 for a missing
     * priority falls outside it.
     */
    public boolean isEmergency() {
        return getPriority() == 0;
    }

    /**
     * Counts the stored Alarm rows whose ID equals this alarm's ID with exact case, so "a1" does
     * not match "A1". Returns true when at least one exists. Only getID() is read from this
     * object, so this also works on an instance that is not stored.
     */
    public boolean existsInRealm(Realm realm) {
        RealmQuery<Alarm> query = realm.where(Alarm.class);
        query.equalTo("ID", getID(), Case.SENSITIVE);
        return query.count() > 0;
    }

    /**
     * Joins the code and the type description with one space. For example, "A12" and "Fall" give
     * "A12 Fall", and a null part appears as the text "null".
     */
    public String getCodeAndType() {
        return getCode() + " " + getTypeDescription();
    }
    public String getID() {
        return realmGet$ID();
    }

    public String getSSN() {
        return realmGet$SSN();
    }

    public String getCode() {
        return realmGet$Code();
    }

    /**
     * Turns the stored text back with AlarmStatus.valueOf. setStatus wrote that text from
     * toString().
     */
    public AlarmStatus getStatus() {
        return AlarmStatus.valueOf(realmGet$Status());
    }

    /**
     * Same round trip as getStatus, for AlarmState.
     */
    public AlarmState getState() {
        return AlarmState.valueOf(realmGet$State());
    }

    public Date getTimeReceived() {
        return realmGet$TimeReceived();
    }

    public long getTimeReceivedInApp() {
        return realmGet$TimeReceivedInApp();
    }

    public String getPersonName() { return realmGet$PersonName();}

    public void setPersonName(String personName) {
        realmSet$PersonName(personName);
    }

    public Date getTimeAcknowledged() {
        return realmGet$TimeAcknowledged();
    }

    public int getPriority() { return realmGet$Priority(); }

    public String getType() {
        return realmGet$Type();
    }

    public int getProtocol() {
        return realmGet$protocol();
    }

    public String getTypeDescription() {
        return realmGet$TypeDescription();
    }

    public String getDepartmentName() {
        return realmGet$DepartmentName();
    }

    public Person getPerson() {
        return realmGet$person();
    }

    public boolean isIPACS() {
        return realmGet$IPACS();
    }

    public String getIndoorPositionName() { return realmGet$IndoorPositionName();}

    public String getLastKnownIndoorPosition() { return realmGet$lastKnownIndoorPosition();}

    public boolean isVoiceAlarm() {
        return realmGet$VoiceAlarm();
    }

    public String getColor() {
        return realmGet$Color();
    }


    /**
     * Records a new outdoor position. The old coordinates move to lastKnownGeoCoordinates and the
     * old kind to previousLocationKind before they are overwritten, so the order of these lines
     * matters. Example: an alarm of kind "Indoor" that gets coordinates ends with previous
     * "Indoor", current "Outdoor", and hasChangedLocationKind returning true.
     */
    public void setGeoCoordinates(String coordinates, String geoAccuracy) {
        realmSet$lastKnownGeoCoordinates(realmGet$GeoCoordinates());
        realmSet$GeoCoordinates(coordinates);
        realmSet$GeoAccuracy(geoAccuracy);
        realmSet$previousLocationKind(realmGet$currentLocationKind());
        realmSet$currentLocationKind("Outdoor");

        // Stays true until setOutdoorPositionUpdated is called, however many further updates
        // arrive.
        realmSet$IsOutdoorPositionChanged(true);
    }

    public void setCode(String code) {
        realmSet$Code(code);
    }

    public void setSSN(String SSN) {
        realmSet$SSN(SSN);
    }

    /**
     * Stores status.toString(), so a null status throws NullPointerException.
     */
    public void setStatus(AlarmStatus status) {
        realmSet$Status(status.toString());
    }

    public String getAlarmText() { return realmGet$AlarmText(); }

    public void setTimeReceived(Date timeReceived) {
        realmSet$TimeReceived(timeReceived);
    }

    public void setPriority(int priority) {
        realmSet$Priority(priority);
    }

    public void setTimeAcknowledged(Date timeAcknowledged) {
        realmSet$TimeAcknowledged(timeAcknowledged);
    }

    public String getAcknowledgeVerification() {
        return realmGet$AcknowledgeVerification();
    }

    public void setType(String type) {
        realmSet$Type(type);
    }

    public void setTypeDescription(String typeDescription) {
        realmSet$TypeDescription(typeDescription);
    }

    /**
     * Returns the linked list as stored. Neither constructor sets it, so it is whatever setActions
     * last stored.
     */
    public RealmList<Action> getActions() { return realmGet$actions(); }

    public void setDepartmentName(String departmentName) {
        realmSet$DepartmentName(departmentName);
    }

    public void setAcknowledgeVerification(String acknowledgeVerificationStatus) {
        realmSet$AcknowledgeVerification(acknowledgeVerificationStatus);
    }

    public void setIPACS(boolean IPACS) {
        realmSet$IPACS(IPACS);
    }

    public void setVoiceAlarm(boolean voiceAlarm) {
        realmSet$VoiceAlarm(voiceAlarm);
    }

    public void setColor(String color) {
        realmSet$Color(color);
    }

    public void setPerson(Person person) {
        realmSet$person(person);
    }

    /**
     * Stores state.toString(), so a null state throws NullPointerException, and getState later
     * reverses this with valueOf.
     */
    public void setState(AlarmState state) {
        realmSet$State(state.toString());
    }

    public void setID(String iD) {
        realmSet$ID(iD);
    }

    /**
     * The indoor counterpart of setGeoCoordinates. The old name moves to lastKnownIndoorPosition
     * and the old kind to previousLocationKind first. Example: an alarm built with coordinates
     * only goes from "Outdoor" to "Indoor", with previous "Outdoor". GeoCoordinates are left
     * untouched.
     */
    public void setIndoorPositionName(String indoorPositionName) {
        realmSet$lastKnownIndoorPosition(realmGet$IndoorPositionName());
        realmSet$IndoorPositionName(indoorPositionName);
        realmSet$previousLocationKind(realmGet$currentLocationKind());
        realmSet$currentLocationKind("Indoor");
        realmSet$IsIndoorPositionChanged(true);
    }

    /**
     * This returns false while currentLocationKind is null, which happens when the alarm was built with
     * neither coordinates nor an indoor position and no position setter has run since.
     * previousLocationKind is null until the first setter call, so after that first update this
     * returns true.
     */
    public boolean hasChangedLocationKind() {
        // Compares with TextUtils.equals, which treats two nulls as equal. Each position setter
        // copies the current kind into previous before setting its own. For an alarm built with
        // coordinates, a first setGeoCoordinates call compares Outdoor with Outdoor and gives
        // false, while a first setIndoorPositionName call compares Indoor with Outdoor and gives
        // true.
        return !TextUtils.equals(realmGet$currentLocationKind(), realmGet$previousLocationKind());
    }

    /**
     * Only this method lowers the flag that setIndoorPositionName raises.
     */
    public void setIndoorPositionUpdated() {
        realmSet$IsIndoorPositionChanged(false);
    }

    /**
     * Only this method lowers the flag that setGeoCoordinates raises.
     */
    public void setOutdoorPositionUpdated() {
        realmSet$IsOutdoorPositionChanged(false);
    }

    public boolean isIndoorPositionChanged() {
        return realmGet$IsIndoorPositionChanged();
    }

    public boolean isOutdoorPositionChanged() {
        return realmGet$IsOutdoorPositionChanged();
    }
    public boolean isRequiresPresence() {
        return realmGet$RequiresPresence();
    }

    public boolean isRequiresAction() {
        return realmGet$RequiresAction();
    }

    public boolean isRequiresReason() {
        return realmGet$RequiresReason();
    }

    public boolean isSwiped() {
        return realmGet$Swiped();
    }

    public String getVideoURL() { return realmGet$VideoURL(); }

    public void setVideoURL(String VideoURL) {
        realmSet$VideoURL(VideoURL);
    }

    public String getGeoCoordinates() {
        return realmGet$GeoCoordinates();
    }

    public String getLastKnownGeoCoordinates() {
        return realmGet$lastKnownGeoCoordinates();
    }

    public String getResponsePerson() {
        return realmGet$ResponsePerson();
    }

    public void setResponsePerson(String responsePerson) {
        realmSet$ResponsePerson(responsePerson);
    }

    public boolean isRejected() {
        return realmGet$Rejected();
    }

    public void setRejected(boolean rejected) {
        realmSet$Rejected(rejected);
    }

    public long getRevokeTimeout() {
        return realmGet$RevokeTimeout();
    }

    public void setActions(RealmList<Action> actions) {
        realmSet$actions(actions);
    }

    public Date getTimePresence() {
        return realmGet$TimePresence();
    }

    public void setTimePresence(Date timePresence) {
        realmSet$TimePresence(timePresence);
    }

    public void setSwiped(boolean swiped) {
        realmSet$Swiped(swiped);
    }

    public int getCurrentStep() {
        return realmGet$CurrentStep();
    }

    public void setCurrentStep(int currentStep) {
        realmSet$CurrentStep(currentStep);
    }

    public String getGeoAccuracy() {
        return realmGet$GeoAccuracy();
    }

    public String getReasonId() { return realmGet$ReasonId(); }

    public void setReasonId(String reasonId) {
        realmSet$ReasonId(reasonId);
    }

    public String getReasonName() { return realmGet$ReasonName(); }

    public void setReasonName(String reasonName) {
        realmSet$ReasonName(reasonName);
    }

    /**
     * Falls back to the code when PersonName is null or empty, for instance when a linked Person
     * has no name or the no-argument constructor was used.
     */
    public String getPersonNameOrCode() {
        String displayedName;
        if(TextUtils.isEmpty(getPersonName()))
            displayedName = getCode();
        else
            displayedName = getPersonName();
        return displayedName;
    }

    public String getCallbackNumber() { return realmGet$CallbackNumber(); }

    public String getDm80Uuid() { return realmGet$Dm80Uuid(); }

    public void setCallbackNumber(String callbackNumber) {
        realmSet$CallbackNumber(callbackNumber);
    }

    public void setRequiresAction(boolean requiresAction) {
        realmSet$RequiresAction(requiresAction);
    }

    public void setRequiresPresence(boolean requiresPresence) {
        realmSet$RequiresPresence(requiresPresence);
    }

    public void setRequiresReason(boolean requiresReason) {
        realmSet$RequiresReason(requiresReason);
    }

    public void setPresenceVerification(String presenceVerification) {
        realmSet$PresenceVerification(presenceVerification);
    }

    public String getPresenceVerification() {
        return realmGet$PresenceVerification();
    }

    /**
     * Reads the raw accessors rather than getStatus and getState, so it never goes through valueOf
     * and prints missing values as "null". Not every field is listed; the location kinds and
     * DepartmentName, for example, are left out.
     */
    @Override
    public String toString() {
        return "Alarm{" +
                "ID='" + realmGet$ID() + '\'' +
                ", Code='" + realmGet$Code() + '\'' +
                ", Status='" + realmGet$Status() + '\'' +
                ", Type='" + realmGet$Type() + '\'' +
                ", TypeDescription='" + realmGet$TypeDescription() + '\'' +
                ", person=" + realmGet$person() +
                ", SSN='" + realmGet$SSN() + '\'' +
                ", Address='" + realmGet$Address() + '\'' +
                ", TimeReceived=" + realmGet$TimeReceived() +
                ", TimeAcknowledged=" + realmGet$TimeAcknowledged() +
                ", TimePresence=" + realmGet$TimePresence() +
                ", State='" + realmGet$State() + '\'' +
                ", PersonName='" + realmGet$PersonName() + '\'' +
                ", ReasonId='" + realmGet$ReasonId() + '\'' +
                ", ReasonName='" + realmGet$ReasonName() + '\'' +
                ", Color='" + realmGet$Color() + '\'' +
                ", Priority=" + realmGet$Priority() +
                ", IPACS=" + realmGet$IPACS() +
                ", VoiceAlarm=" + realmGet$VoiceAlarm() +
                ", CallbackNumber='" + realmGet$CallbackNumber() + '\'' +
                ", actions=" + realmGet$actions() +
                ", PresenceVerification='" + realmGet$PresenceVerification() + '\'' +
                ", RequiresPresence=" + realmGet$RequiresPresence() +
                ", RequiresAction=" + realmGet$RequiresAction() +
                ", RequiresReason=" + realmGet$RequiresReason() +
                ", AcknowledgeVerification='" + realmGet$AcknowledgeVerification() + '\'' +
                ", Swiped=" + realmGet$Swiped() +
                ", VideoURL='" + realmGet$VideoURL() + '\'' +
                ", ResponsePerson='" + realmGet$ResponsePerson() + '\'' +
                ", TimeReceivedInApp=" + realmGet$TimeReceivedInApp() +
                ", RevokeTimeout=" + realmGet$RevokeTimeout() +
                ", Dm80Uuid='" + realmGet$Dm80Uuid() + '\'' +
                ", AlarmText='" + realmGet$AlarmText() + '\'' +
                ", CurrentStep='" + realmGet$CurrentStep() + '\'' +
                ", GeoCoordinates='" + realmGet$GeoCoordinates() + '\'' +
                ", lastKnownGeoCoordinates='" + realmGet$lastKnownGeoCoordinates() + '\'' +
                ", Rejected='" + realmGet$Rejected() + '\'' +
                ", IndoorPositionName='" + realmGet$IndoorPositionName() + '\'' +
                ", lastKnownIndoorPosition='" + realmGet$lastKnownIndoorPosition() + '\'' +
                ", protocol='" + realmGet$protocol() + '\'' +
                ", GeoAccuracy='" + realmGet$GeoAccuracy() + '\'' +
                '}';
    }


    /**
     * Plain field readers used by the public getters above. On an unmanaged instance they return
     * the backing field directly. The constructors' RealmObjectProxy check covers managed
     * instances, whose proxy subclass can override these to read from the database instead.
     */
    public String realmGet$AcknowledgeVerification() {
        return AcknowledgeVerification;
    }

    public String realmGet$Address() {
        return Address;
    }

    public String realmGet$AlarmText() {
        return AlarmText;
    }

    public String realmGet$CallbackNumber() {
        return CallbackNumber;
    }

    public String realmGet$Code() {
        return Code;
    }

    public String realmGet$Color() {
        return Color;
    }

    public int realmGet$CurrentStep() {
        return CurrentStep;
    }

    public String realmGet$DepartmentName() {
        return DepartmentName;
    }

    public String realmGet$Dm80Uuid() {
        return Dm80Uuid;
    }

    public String realmGet$GeoAccuracy() {
        return GeoAccuracy;
    }

    public String realmGet$GeoCoordinates() {
        return GeoCoordinates;
    }

    public String realmGet$ID() {
        return ID;
    }

    public boolean realmGet$IPACS() {
        return IPACS;
    }

    public String realmGet$IndoorPositionName() {
        return IndoorPositionName;
    }

    public boolean realmGet$IsIndoorPositionChanged() {
        return IsIndoorPositionChanged;
    }

    public boolean realmGet$IsOutdoorPositionChanged() {
        return IsOutdoorPositionChanged;
    }

    public String realmGet$PersonName() {
        return PersonName;
    }

    public String realmGet$PresenceVerification() {
        return PresenceVerification;
    }

    public int realmGet$Priority() {
        return Priority;
    }

    public String realmGet$ReasonId() {
        return ReasonId;
    }

    public String realmGet$ReasonName() {
        return ReasonName;
    }

    public boolean realmGet$Rejected() {
        return Rejected;
    }

    public boolean realmGet$RequiresAction() {
        return RequiresAction;
    }

    public boolean realmGet$RequiresPresence() {
        return RequiresPresence;
    }

    public boolean realmGet$RequiresReason() {
        return RequiresReason;
    }

    public String realmGet$ResponsePerson() {
        return ResponsePerson;
    }

    public long realmGet$RevokeTimeout() {
        return RevokeTimeout;
    }

    public String realmGet$SSN() {
        return SSN;
    }

    public String realmGet$State() {
        return State;
    }

    public String realmGet$Status() {
        return Status;
    }

    public boolean realmGet$Swiped() {
        return Swiped;
    }

    public Date realmGet$TimeAcknowledged() {
        return TimeAcknowledged;
    }

    public Date realmGet$TimePresence() {
        return TimePresence;
    }

    public Date realmGet$TimeReceived() {
        return TimeReceived;
    }

    public long realmGet$TimeReceivedInApp() {
        return TimeReceivedInApp;
    }

    public String realmGet$Type() {
        return Type;
    }

    public String realmGet$TypeDescription() {
        return TypeDescription;
    }

    public String realmGet$VideoURL() {
        return VideoURL;
    }

    public boolean realmGet$VoiceAlarm() {
        return VoiceAlarm;
    }

    /**
     * Returns a raw RealmList. getActions hands it out as RealmList<Action> without a check.
     */
    public RealmList realmGet$actions() {
        return actions;
    }

    public String realmGet$currentLocationKind() {
        return currentLocationKind;
    }

    public String realmGet$lastKnownGeoCoordinates() {
        return lastKnownGeoCoordinates;
    }

    public String realmGet$lastKnownIndoorPosition() {
        return lastKnownIndoorPosition;
    }

    public Person realmGet$person() {
        return person;
    }

    public String realmGet$previousLocationKind() {
        return previousLocationKind;
    }

    public int realmGet$protocol() {
        return protocol;
    }

    /**
     * Field writers used by the setters and the constructor. Like the readers, they only assign
     * the backing field on an unmanaged instance.
     */
    public void realmSet$AcknowledgeVerification(String AcknowledgeVerification) {
        this.AcknowledgeVerification = AcknowledgeVerification;
    }

    public void realmSet$Address(String Address) {
        this.Address = Address;
    }

    public void realmSet$AlarmText(String AlarmText) {
        this.AlarmText = AlarmText;
    }

    public void realmSet$CallbackNumber(String CallbackNumber) {
        this.CallbackNumber = CallbackNumber;
    }

    public void realmSet$Code(String Code) {
        this.Code = Code;
    }

    public void realmSet$Color(String Color) {
        this.Color = Color;
    }

    public void realmSet$CurrentStep(int CurrentStep) {
        this.CurrentStep = CurrentStep;
    }

    public void realmSet$DepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public void realmSet$Dm80Uuid(String Dm80Uuid) {
        this.Dm80Uuid = Dm80Uuid;
    }

    public void realmSet$GeoAccuracy(String GeoAccuracy) {
        this.GeoAccuracy = GeoAccuracy;
    }

    public void realmSet$GeoCoordinates(String GeoCoordinates) {
        this.GeoCoordinates = GeoCoordinates;
    }

    public void realmSet$ID(String ID) {
        this.ID = ID;
    }

    public void realmSet$IPACS(boolean IPACS) {
        this.IPACS = IPACS;
    }

    public void realmSet$IndoorPositionName(String IndoorPositionName) {
        this.IndoorPositionName = IndoorPositionName;
    }

    public void realmSet$IsIndoorPositionChanged(boolean IsIndoorPositionChanged) {
        this.IsIndoorPositionChanged = IsIndoorPositionChanged;
    }

    public void realmSet$IsOutdoorPositionChanged(boolean IsOutdoorPositionChanged) {
        this.IsOutdoorPositionChanged = IsOutdoorPositionChanged;
    }

    public void realmSet$PersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public void realmSet$PresenceVerification(String PresenceVerification) {
        this.PresenceVerification = PresenceVerification;
    }

    public void realmSet$Priority(int Priority) {
        this.Priority = Priority;
    }

    public void realmSet$ReasonId(String ReasonId) {
        this.ReasonId = ReasonId;
    }

    public void realmSet$ReasonName(String ReasonName) {
        this.ReasonName = ReasonName;
    }

    public void realmSet$Rejected(boolean Rejected) {
        this.Rejected = Rejected;
    }

    public void realmSet$RequiresAction(boolean RequiresAction) {
        this.RequiresAction = RequiresAction;
    }

    public void realmSet$RequiresPresence(boolean RequiresPresence) {
        this.RequiresPresence = RequiresPresence;
    }

    public void realmSet$RequiresReason(boolean RequiresReason) {
        this.RequiresReason = RequiresReason;
    }

    public void realmSet$ResponsePerson(String ResponsePerson) {
        this.ResponsePerson = ResponsePerson;
    }

    public void realmSet$RevokeTimeout(long RevokeTimeout) {
        this.RevokeTimeout = RevokeTimeout;
    }

    public void realmSet$SSN(String SSN) {
        this.SSN = SSN;
    }

    public void realmSet$State(String State) {
        this.State = State;
    }

    public void realmSet$Status(String Status) {
        this.Status = Status;
    }

    public void realmSet$Swiped(boolean Swiped) {
        this.Swiped = Swiped;
    }

    public void realmSet$TimeAcknowledged(Date TimeAcknowledged) {
        this.TimeAcknowledged = TimeAcknowledged;
    }

    public void realmSet$TimePresence(Date TimePresence) {
        this.TimePresence = TimePresence;
    }

    public void realmSet$TimeReceived(Date TimeReceived) {
        this.TimeReceived = TimeReceived;
    }

    public void realmSet$TimeReceivedInApp(long TimeReceivedInApp) {
        this.TimeReceivedInApp = TimeReceivedInApp;
    }

    public void realmSet$Type(String Type) {
        this.Type = Type;
    }

    public void realmSet$TypeDescription(String TypeDescription) {
        this.TypeDescription = TypeDescription;
    }

    public void realmSet$VideoURL(String VideoURL) {
        this.VideoURL = VideoURL;
    }

    public void realmSet$VoiceAlarm(boolean VoiceAlarm) {
        this.VoiceAlarm = VoiceAlarm;
    }

    public void realmSet$actions(RealmList actions) {
        this.actions = actions;
    }

    public void realmSet$currentLocationKind(String currentLocationKind) {
        this.currentLocationKind = currentLocationKind;
    }

    public void realmSet$lastKnownGeoCoordinates(String lastKnownGeoCoordinates) {
        this.lastKnownGeoCoordinates = lastKnownGeoCoordinates;
    }

    public void realmSet$lastKnownIndoorPosition(String lastKnownIndoorPosition) {
        this.lastKnownIndoorPosition = lastKnownIndoorPosition;
    }

    public void realmSet$person(Person person) {
        this.person = person;
    }

    public void realmSet$previousLocationKind(String previousLocationKind) {
        this.previousLocationKind = previousLocationKind;
    }

    public void realmSet$protocol(int protocol) {
        this.protocol = protocol;
    }
}
