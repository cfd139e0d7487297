/*
 * Connects 48 persisted model classes to their per-class persistence code through one fixed lookup
 * per operation. Schema names and classes map both ways through getClazzImpl and
 * getSimpleClassNameImpl. createColumnInfo uses those same names to read columns out of the schema
 * being opened. copyOrUpdate, insert, insertOrUpdate and e each take an object, reduce a proxy to
 * its model superclass, and forward to one static method of the matching helper, whose result they
 * return. newInstance is the one method that touches shared mutable state: it fills the per-thread
 * object context before a no-argument constructor runs and empties it afterwards.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mmp.MmpRealmObject;
import network.StoredMessage;
import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Attachment;
import se.dravavia.tesapp.data.models.CareRecipientPosition;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.CoWorkerInfo;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.DetachedVisit;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.data.models.NextPlannedVisitInfo;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.data.models.Relative;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ScheduledService;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.ServiceId;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;

/**
 * This class routes every per-class operation for this schema to the helper class for that model.
 * Each method is an if-chain keyed on the exact model class or its schema name, and every chain
 * must cover the same 48 classes as MODEL_CLASSES. A class added to the set but left out of one
 * chain fails only at run time, through getMissingProxyClassException. The annotation here is the
 * imported io.realm.annotations.RealmModule, not the model class of the same simple name.
 */
@RealmModule
class SessionSchemaModuleMediator extends RealmProxyMediator {

    /**
     * The set is unmodifiable, so getModelClasses can hand out this single instance. A caller that
     * tries to add or remove a class gets UnsupportedOperationException instead of changing the
     * schema for every later caller.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A capacity of 48 suits exactly 48 entries. HashSet rounds 48 up to a table of 64 with a
        // resize threshold of 64 × 0.75 = 48, and a rehash happens only when the size exceeds 48.
        // Raise the number when models are added.
        Set<Class<? extends RealmModel>> set = new HashSet<>(48);
        // A HashSet does not keep the order of these adds, so nothing that walks MODEL_CLASSES may
        // rely on this order. Adding a class that is already present returns false and leaves the
        // size unchanged. A duplicated line here would therefore leave the set at 47 classes with
        // no error raised.
        set.add(MmpRealmObject.class);
        // MmpRealmObject and StoredMessage are imported from packages outside the models package,
        // but they take part in every dispatch like the others. In each chain below they are the
        // first two branches.
        set.add(StoredMessage.class);
        // LssWorkShift comes from a different package than WorkShift, LssShift and
        // LssPlannedShift. All four are separate entries, and exact class equality keeps them
        // apart in every chain.
        set.add(LssWorkShift.class);
        set.add(WorkShift.class);
        set.add(Visit.class);
        set.add(UnseenEmergencyAlarm.class);
        set.add(TBDN.class);
        set.add(StoredFeature.class);
        set.add(SessionUser.class);
        set.add(ServiceId.class);
        set.add(Service.class);
        set.add(ScheduledService.class);
        set.add(ScheduleVisit.class);
        set.add(Relative.class);
        set.add(RealmRole.class);
        // This must be fully qualified, because the simple name RealmModule already refers to the
        // annotation imported above. The same applies in every chain below.
        set.add(se.dravavia.tesapp.data.models.RealmModule.class);
        set.add(Presence.class);
        set.add(PersonnelInfo.class);
        set.add(PersonnelActivity.class);
        set.add(Person.class);
        set.add(Peripheral.class);
        set.add(PerformerRelay.class);
        set.add(Parameter.class);
        set.add(Note.class);
        set.add(NextPlannedVisitInfo.class);
        set.add(MissedAlarmEntry.class);
        set.add(Message.class);
        set.add(LssShift.class);
        set.add(LssPlannedShift.class);
        set.add(LockInfo.class);
        set.add(LockHistory.class);
        set.add(FirmwareVersion.class);
        set.add(FirmwareSignature.class);
        set.add(DetachedVisit.class);
        set.add(Department.class);
        set.add(ColleagueInfo.class);
        set.add(CoWorkerInfo.class);
        set.add(ChatMessageUnseen.class);
        set.add(ChatMessage.class);
        set.add(CareRecipientPosition.class);
        set.add(Attachment.class);
        set.add(AlarmSound.class);
        set.add(AlarmLogEntry.class);
        set.add(AlarmForward.class);
        set.add(Alarm.class);
        set.add(Activity.class);
        set.add(Action.class);
        // ActionDataImpl is the last entry here and the last branch of every if-chain below. A
        // lookup for it therefore runs through 47 failed comparisons first. A new model may go
        // anywhere in this set, but every chain must also gain a branch for it.
        set.add(ActionDataImpl.class);
        // The set is wrapped only after all 48 classes are added, and the raw set is never
        // exposed.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * There are no instance fields. Every method works only from its arguments and the static set,
     * so one instance serves any number of calls.
     */
    public SessionSchemaModuleMediator() {}

    /**
     * Each call reads one static OsObjectSchemaInfo per model from that model's helper. Which
     * field holds it varies between helpers, so a new line must name the field that its helper
     * actually declares. Only the map is new on each call; the schema info objects in it are the
     * same references read from static fields every time.
     */
    @Override
    public final HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new mutable map is built on each call, so a caller may change its copy without
        // affecting later calls. The same sizing applies as for MODEL_CLASSES: 48 entries reach
        // the threshold of 48 but do not exceed it.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(48);
        // The keys must be exactly the classes in MODEL_CLASSES. Reading each static field also
        // initializes its helper class the first time this runs.
        map.put(MmpRealmObject.class, c1_2.g);
        map.put(StoredMessage.class, b1_2.k);
        map.put(LssWorkShift.class, a1_2.d);
        // For each of the seven models whose column info createColumnInfo builds inline, starting
        // with WorkShift here, the field read in this map is the same field that the inline branch
        // reads into expectedInfo. Both places therefore refer to one schema object.
        map.put(WorkShift.class, Z0_2.c);
        map.put(Visit.class, Y0_2.e);
        map.put(UnseenEmergencyAlarm.class, X0_2.c);
        map.put(TBDN.class, W0_2.c);
        map.put(StoredFeature.class, V0_2.c);
        map.put(SessionUser.class, U0_2.e);
        map.put(ServiceId.class, S0_2.d);
        map.put(Service.class, T0_2.c);
        map.put(ScheduledService.class, R0_2.c);
        map.put(ScheduleVisit.class, Q0_2.e);
        map.put(Relative.class, P0_2.d);
        map.put(RealmRole.class, O0_2.c);
        // Used as a key, the model class again has to be written with its full package. The value
        // read for it is N0_2.c, the same field the RealmModule branch of createColumnInfo reads.
        map.put(se.dravavia.tesapp.data.models.RealmModule.class, N0_2.c);
        map.put(Presence.class, M0_2.c);
        map.put(PersonnelInfo.class, L0_2.c);
        map.put(PersonnelActivity.class, K0_2.c);
        map.put(Person.class, J0_2.n);
        map.put(Peripheral.class, I0_2.c);
        map.put(PerformerRelay.class, H0_2.c);
        map.put(Parameter.class, G0_2.c);
        map.put(Note.class, F0_2.c);
        map.put(NextPlannedVisitInfo.class, E0_2.c);
        map.put(MissedAlarmEntry.class, D0_2.c);
        map.put(Message.class, C0_2.c);
        map.put(LssShift.class, B0_2.c);
        map.put(LssPlannedShift.class, A0_2.d);
        map.put(LockInfo.class, y0_2.d);
        map.put(LockHistory.class, x0_2.c);
        map.put(FirmwareVersion.class, w0_2.c);
        map.put(FirmwareSignature.class, v0_2.c);
        map.put(DetachedVisit.class, u0_2.e);
        map.put(Department.class, DepartmentRealmProxy.i);
        map.put(ColleagueInfo.class, s0_2.c);
        map.put(CoWorkerInfo.class, CoWorkerInfoRealmProxy.c);
        map.put(ChatMessageUnseen.class, ChatMessageUnseenRealmProxy.c);
        map.put(ChatMessage.class, ChatMessageRealmProxy.c);
        map.put(CareRecipientPosition.class, o0.c);
        map.put(Attachment.class, n0_2.c);
        map.put(AlarmSound.class, AlarmSoundRealmProxy.c);
        map.put(AlarmLogEntry.class, AlarmLogEntryRealmProxy.c);
        map.put(AlarmForward.class, j0_2.c);
        map.put(Alarm.class, l0_2.d);
        map.put(Activity.class, i0_2.c);
        map.put(Action.class, ActionRealmProxy.c);
        map.put(ActionDataImpl.class, ActionDataImplRealmProxy.c);
        // put replaces the value for a key that is already present. A copied line that repeated a
        // key would return 47 entries and leave one model without expected schema info, and
        // nothing here would raise an error.
        return map;
    }

    /**
     * getExpectedObjectSchemaInfoMap reads fixed static schema; this method instead reads columns
     * out of the OsSchemaInfo passed in, the schema that is actually being opened. 41 of the 48
     * classes hand schemaInfo to a static method on their helper. Seven build their column info
     * inline here: WorkShift, UnseenEmergencyAlarm, ServiceId, RealmRole, RealmModule,
     * ChatMessageUnseen and AlarmForward.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The argument is validated before any branch. A class that passes but matches no branch
        // falls through to the exception at the end.
        checkClass(clazz);

        // Matching is by exact class. A subclass of a listed model, such as a proxy type, matches
        // no branch and ends at the exception at the bottom.
        if (clazz.equals(MmpRealmObject.class)) {
            // The name of the method called on the helper differs between branches: h here, r for
            // StoredMessage, and d for most of the others. A copied branch must be checked against
            // the method its own helper declares.
            return c1_2.h(schemaInfo);
        }
        if (clazz.equals(StoredMessage.class)) {
            return b1_2.r(schemaInfo);
        }
        if (clazz.equals(LssWorkShift.class)) {
            return a1_2.d(schemaInfo);
        }
        // This is built inline rather than through a helper call. The first constructor argument,
        // 2, matches the two addColumnDetails calls below, so adding a field to WorkShift means
        // raising both together.
        if (clazz.equals(WorkShift.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = Z0_2.c;
            // The nested column info type belongs to the same helper whose static field was read
            // just above. copyOrUpdate casts the realm's WorkShift column info to Z0_2.a_2, the
            // type built here, so the two must stay the same type.
            Z0_2.a_2 columnInfo = new Z0_2.a_2(2, true);
            // The schema name must equal what getSimpleClassNameImpl returns for WorkShift.
            // Otherwise the lookup resolves a different object schema, or none.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkShift");
            // The Java name and the stored column name are the same string here, so the column
            // keeps the field's name.
            columnInfo.e = columnInfo.addColumnDetails("startDate", "startDate", objectSchemaInfo);
            // Both calls take the one objectSchemaInfo fetched above, so the WorkShift schema is
            // looked up once for two columns. Each name passed must be a column that exists in
            // that stored schema.
            columnInfo.f = columnInfo.addColumnDetails("stopDate", "stopDate", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Visit.class)) {
            return Y0_2.d(schemaInfo);
        }
        // Two stored columns, Id and Alarm, so the count passed is 2.
        if (clazz.equals(UnseenEmergencyAlarm.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = X0_2.c;
            // This branch has the same shape as WorkShift's. The nested type matches the X0_2.a_2
            // cast in copyOrUpdate's UnseenEmergencyAlarm branch, and one schema lookup serves
            // both columns.
            X0_2.a_2 columnInfo = new X0_2.a_2(2, true);
            // The string must equal the one getSimpleClassNameImpl returns for
            // UnseenEmergencyAlarm. Changing only one side leaves column info built against a
            // schema that the rest of this mediator does not name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UnseenEmergencyAlarm");
            columnInfo.e = columnInfo.addColumnDetails("Id", "Id", objectSchemaInfo);
            // Here Alarm is only a column name inside the UnseenEmergencyAlarm schema. It is
            // passed as a plain string, and nothing in this branch maps it to the Alarm model
            // class.
            columnInfo.f = columnInfo.addColumnDetails("Alarm", "Alarm", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(TBDN.class)) {
            return W0_2.d(schemaInfo);
        }
        if (clazz.equals(StoredFeature.class)) {
            return V0_2.d(schemaInfo);
        }
        if (clazz.equals(SessionUser.class)) {
            return U0_2.d(schemaInfo);
        }
        // Only one stored column, Id, so the count passed is 1. The backlink added below is
        // registered separately and is not part of that count.
        if (clazz.equals(ServiceId.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = S0_2.d;
            S0_2.a_2 columnInfo = new S0_2.a_2(1, true);
            // The ServiceId schema is fetched inline because only this single column reads it. The
            // backlink call below gets the whole schemaInfo instead, together with the name
            // Person, so that it can reach a second class's schema.
            columnInfo.e = columnInfo.addColumnDetails("Id", "Id", schemaInfo.getObjectSchemaInfo("ServiceId"));
            // persons on ServiceId is a backlink filled from the GrantedServices field of Person;
            // it is not a stored column. Person must stay in MODEL_CLASSES and GrantedServices
            // must keep that exact name, or the backlink cannot be resolved against schemaInfo.
            columnInfo.addBacklinkDetails(schemaInfo, "persons", "Person", "GrantedServices");
            // On return, the column info describes Id plus the persons backlink. ServiceId is also
            // one of the eight models absent from hasPrimaryKeyImpl, so copyOrUpdate calls its
            // helper without an update flag.
            return columnInfo;
        }
        if (clazz.equals(Service.class)) {
            return T0_2.d(schemaInfo);
        }
        if (clazz.equals(ScheduledService.class)) {
            return R0_2.d(schemaInfo);
        }
        if (clazz.equals(ScheduleVisit.class)) {
            return Q0_2.d(schemaInfo);
        }
        if (clazz.equals(Relative.class)) {
            return P0_2.d(schemaInfo);
        }
        // A single stored column, role, so the count passed is 1.
        if (clazz.equals(RealmRole.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = O0_2.c;
            // The nested type matches the O0_2.a_2 cast in copyOrUpdate's RealmRole branch.
            O0_2.a_2 columnInfo = new O0_2.a_2(1, true);
            // The RealmRole schema is looked up inside the call itself, because only one column
            // needs it. The stored column name role is the same as the Java name.
            columnInfo.e = columnInfo.addColumnDetails("role", "role", schemaInfo.getObjectSchemaInfo("RealmRole"));
            return columnInfo;
        }
        // This is the model class, not the annotation. Its schema name is "RealmModule", the same
        // string getClazzImpl maps back to it.
        if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = N0_2.c;
            // The nested type matches the N0_2.a_2 cast in copyOrUpdate's branch for this model
            // class.
            N0_2.a_2 columnInfo = new N0_2.a_2(1, true);
            // The schema is looked up under the string RealmModule, which getSimpleClassNameImpl
            // returns for this model class. Its single stored column is module.
            columnInfo.e = columnInfo.addColumnDetails("module", "module", schemaInfo.getObjectSchemaInfo("RealmModule"));
            return columnInfo;
        }
        if (clazz.equals(Presence.class)) {
            return M0_2.d(schemaInfo);
        }
        if (clazz.equals(PersonnelInfo.class)) {
            return L0_2.d(schemaInfo);
        }
        if (clazz.equals(PersonnelActivity.class)) {
            return K0_2.d(schemaInfo);
        }
        if (clazz.equals(Person.class)) {
            // Person's column info comes from its helper. ServiceId's backlink above names Person
            // and its GrantedServices field, so the columns produced here must keep that field
            // under that name.
            return J0_2.d(schemaInfo);
        }
        if (clazz.equals(Peripheral.class)) {
            return I0_2.d(schemaInfo);
        }
        if (clazz.equals(PerformerRelay.class)) {
            return H0_2.d(schemaInfo);
        }
        if (clazz.equals(Parameter.class)) {
            return G0_2.d(schemaInfo);
        }
        if (clazz.equals(Note.class)) {
            return F0_2.d(schemaInfo);
        }
        if (clazz.equals(NextPlannedVisitInfo.class)) {
            return E0_2.d(schemaInfo);
        }
        if (clazz.equals(MissedAlarmEntry.class)) {
            return D0_2.d(schemaInfo);
        }
        if (clazz.equals(Message.class)) {
            return C0_2.d(schemaInfo);
        }
        if (clazz.equals(LssShift.class)) {
            return B0_2.d(schemaInfo);
        }
        if (clazz.equals(LssPlannedShift.class)) {
            return A0_2.d(schemaInfo);
        }
        if (clazz.equals(LockInfo.class)) {
            return y0_2.d(schemaInfo);
        }
        if (clazz.equals(LockHistory.class)) {
            return x0_2.d(schemaInfo);
        }
        if (clazz.equals(FirmwareVersion.class)) {
            return w0_2.d(schemaInfo);
        }
        if (clazz.equals(FirmwareSignature.class)) {
            return v0_2.d(schemaInfo);
        }
        if (clazz.equals(DetachedVisit.class)) {
            return u0_2.d(schemaInfo);
        }
        if (clazz.equals(Department.class)) {
            return DepartmentRealmProxy.d(schemaInfo);
        }
        if (clazz.equals(ColleagueInfo.class)) {
            return s0_2.d(schemaInfo);
        }
        if (clazz.equals(CoWorkerInfo.class)) {
            return CoWorkerInfoRealmProxy.d(schemaInfo);
        }
        // Two stored columns, FromPersonnelId and Count, so the count passed is 2.
        if (clazz.equals(ChatMessageUnseen.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = ChatMessageUnseenRealmProxy.c;
            // The nested type matches the cast in copyOrUpdate's ChatMessageUnseen branch.
            // ChatMessage, just below, is a separate model and gets its column info from its
            // helper instead.
            ChatMessageUnseenRealmProxy.a_2 columnInfo = new ChatMessageUnseenRealmProxy.a_2(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessageUnseen");
            // The order of these two calls decides which assigned field receives which column's
            // details. Swapping the calls would swap the columns that the two fields describe.
            columnInfo.e = columnInfo.addColumnDetails("FromPersonnelId", "FromPersonnelId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("Count", "Count", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(ChatMessage.class)) {
            return ChatMessageRealmProxy.d(schemaInfo);
        }
        if (clazz.equals(CareRecipientPosition.class)) {
            return o0.d(schemaInfo);
        }
        if (clazz.equals(Attachment.class)) {
            return n0_2.d(schemaInfo);
        }
        if (clazz.equals(AlarmSound.class)) {
            return AlarmSoundRealmProxy.d(schemaInfo);
        }
        if (clazz.equals(AlarmLogEntry.class)) {
            return AlarmLogEntryRealmProxy.d(schemaInfo);
        }
        // Two stored columns, AlarmId and ColleagueId, so the count passed is 2.
        if (clazz.equals(AlarmForward.class)) {
            // Reading the expected schema makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedInfo = j0_2.c;
            // The nested type matches the j0_2.a_2 cast in copyOrUpdate's AlarmForward branch.
            j0_2.a_2 columnInfo = new j0_2.a_2(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AlarmForward");
            // Both columns come from the AlarmForward schema fetched once above, and their stored
            // names equal their Java names.
            columnInfo.e = columnInfo.addColumnDetails("AlarmId", "AlarmId", objectSchemaInfo);
            columnInfo.f = columnInfo.addColumnDetails("ColleagueId", "ColleagueId", objectSchemaInfo);
            return columnInfo;
        }
        if (clazz.equals(Alarm.class)) {
            return l0_2.d(schemaInfo);
        }
        if (clazz.equals(Activity.class)) {
            return i0_2.d(schemaInfo);
        }
        if (clazz.equals(Action.class)) {
            return ActionRealmProxy.d(schemaInfo);
        }
        if (clazz.equals(ActionDataImpl.class)) {
            // ActionDataImpl is the last branch, reached only after 47 failed comparisons. Action,
            // two branches up, is a different class and never matches here, because equals
            // compares exact classes.
            return ActionDataImplRealmProxy.d(schemaInfo);
        }
        // Reached only by a class that passed checkClass but has no branch, which means this chain
        // is out of step with MODEL_CLASSES.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Example: "Person" fails 19 comparisons, matches the 20th and returns Person.class.
     * getSimpleClassNameImpl(Person.class) then returns "Person" again. String.equals is
     * case-sensitive, so "person" matches no branch and throws.
     */
    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className) {
        // className is the schema name, not the fully qualified Java name. This method is the
        // inverse of getSimpleClassNameImpl, so every string here must match the one returned
        // there for the same class.
        checkClassName(className);

        // The order of the string checks changes only how many comparisons run. The names are all
        // distinct, so at most one branch can match any input.
        if (className.equals("MmpRealmObject")) {
            return MmpRealmObject.class;
        }
        if (className.equals("StoredMessage")) {
            return StoredMessage.class;
        }
        if (className.equals("LssWorkShift")) {
            return LssWorkShift.class;
        }
        // Both WorkShift and LssWorkShift are names here. equals compares whole strings, so
        // "WorkShift" never matches the earlier LssWorkShift branch even though it is a suffix of
        // that name.
        if (className.equals("WorkShift")) {
            return WorkShift.class;
        }
        if (className.equals("Visit")) {
            return Visit.class;
        }
        if (className.equals("UnseenEmergencyAlarm")) {
            return UnseenEmergencyAlarm.class;
        }
        if (className.equals("TBDN")) {
            return TBDN.class;
        }
        if (className.equals("StoredFeature")) {
            return StoredFeature.class;
        }
        if (className.equals("SessionUser")) {
            return SessionUser.class;
        }
        if (className.equals("ServiceId")) {
            return ServiceId.class;
        }
        // Service and ServiceId are both names here. Whole-string comparison keeps them apart, so
        // the earlier ServiceId branch never catches "Service".
        if (className.equals("Service")) {
            return Service.class;
        }
        if (className.equals("ScheduledService")) {
            return ScheduledService.class;
        }
        // ScheduleVisit and ScheduledService are spelled differently, not just with a different
        // prefix, and map to different classes. Mixing the two up in any chain would pair one
        // class with the other's schema.
        if (className.equals("ScheduleVisit")) {
            return ScheduleVisit.class;
        }
        if (className.equals("Relative")) {
            return Relative.class;
        }
        if (className.equals("RealmRole")) {
            return RealmRole.class;
        }
        // The schema name "RealmModule" maps to the model class, never to the annotation.
        if (className.equals("RealmModule")) {
            return se.dravavia.tesapp.data.models.RealmModule.class;
        }
        if (className.equals("Presence")) {
            return Presence.class;
        }
        if (className.equals("PersonnelInfo")) {
            return PersonnelInfo.class;
        }
        if (className.equals("PersonnelActivity")) {
            return PersonnelActivity.class;
        }
        if (className.equals("Person")) {
            return Person.class;
        }
        if (className.equals("Peripheral")) {
            return Peripheral.class;
        }
        if (className.equals("PerformerRelay")) {
            return PerformerRelay.class;
        }
        if (className.equals("Parameter")) {
            return Parameter.class;
        }
        if (className.equals("Note")) {
            return Note.class;
        }
        if (className.equals("NextPlannedVisitInfo")) {
            return NextPlannedVisitInfo.class;
        }
        if (className.equals("MissedAlarmEntry")) {
            return MissedAlarmEntry.class;
        }
        // Message is distinct from both StoredMessage and ChatMessage. Each of the three resolves
        // only through its own exact string.
        if (className.equals("Message")) {
            return Message.class;
        }
        if (className.equals("LssShift")) {
            return LssShift.class;
        }
        if (className.equals("LssPlannedShift")) {
            return LssPlannedShift.class;
        }
        if (className.equals("LockInfo")) {
            return LockInfo.class;
        }
        if (className.equals("LockHistory")) {
            return LockHistory.class;
        }
        if (className.equals("FirmwareVersion")) {
            return FirmwareVersion.class;
        }
        if (className.equals("FirmwareSignature")) {
            return FirmwareSignature.class;
        }
        if (className.equals("DetachedVisit")) {
            return DetachedVisit.class;
        }
        if (className.equals("Department")) {
            return Department.class;
        }
        if (className.equals("ColleagueInfo")) {
            return ColleagueInfo.class;
        }
        if (className.equals("CoWorkerInfo")) {
            return CoWorkerInfo.class;
        }
        if (className.equals("ChatMessageUnseen")) {
            return ChatMessageUnseen.class;
        }
        if (className.equals("ChatMessage")) {
            return ChatMessage.class;
        }
        if (className.equals("CareRecipientPosition")) {
            return CareRecipientPosition.class;
        }
        if (className.equals("Attachment")) {
            return Attachment.class;
        }
        if (className.equals("AlarmSound")) {
            return AlarmSound.class;
        }
        if (className.equals("AlarmLogEntry")) {
            return AlarmLogEntry.class;
        }
        if (className.equals("AlarmForward")) {
            return AlarmForward.class;
        }
        // "Alarm" maps only to Alarm.class. UnseenEmergencyAlarm, AlarmForward, AlarmSound and
        // AlarmLogEntry each resolve through their own exact strings above.
        if (className.equals("Alarm")) {
            return Alarm.class;
        }
        if (className.equals("Activity")) {
            return Activity.class;
        }
        // Action and ActionDataImpl are separate names. Action is tested first, which is harmless
        // because equals needs the whole string to match.
        if (className.equals("Action")) {
            return Action.class;
        }
        if (className.equals("ActionDataImpl")) {
            return ActionDataImpl.class;
        }
        // An unknown name throws rather than returning null, so callers never get a null class
        // from this method.
        throw getMissingProxyClassException(className);

    }

    /**
     * Code that iterates the returned set sees HashSet order, which does not follow the add order
     * in the static block.
     */
    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable instance on every call.
        return MODEL_CLASSES;
    }

    /**
     * There is no checkClass call here, so a null clazz fails on the first equals with
     * NullPointerException. The strings returned are the schema names used by createColumnInfo and
     * getClazzImpl. Changing one here without the others splits a class from its stored object
     * schema.
     */
    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Every string returned here matches the Java simple name of the class tested, RealmModule
        // included. For example, TBDN.class returns "TBDN", the same string that getClazzImpl
        // turns back into TBDN.class.
        if (clazz.equals(MmpRealmObject.class)) {
            return "MmpRealmObject";
        }
        if (clazz.equals(StoredMessage.class)) {
            return "StoredMessage";
        }
        if (clazz.equals(LssWorkShift.class)) {
            return "LssWorkShift";
        }
        if (clazz.equals(WorkShift.class)) {
            return "WorkShift";
        }
        if (clazz.equals(Visit.class)) {
            return "Visit";
        }
        if (clazz.equals(UnseenEmergencyAlarm.class)) {
            return "UnseenEmergencyAlarm";
        }
        if (clazz.equals(TBDN.class)) {
            return "TBDN";
        }
        if (clazz.equals(StoredFeature.class)) {
            return "StoredFeature";
        }
        if (clazz.equals(SessionUser.class)) {
            return "SessionUser";
        }
        if (clazz.equals(ServiceId.class)) {
            return "ServiceId";
        }
        if (clazz.equals(Service.class)) {
            return "Service";
        }
        if (clazz.equals(ScheduledService.class)) {
            return "ScheduledService";
        }
        if (clazz.equals(ScheduleVisit.class)) {
            return "ScheduleVisit";
        }
        if (clazz.equals(Relative.class)) {
            return "Relative";
        }
        if (clazz.equals(RealmRole.class)) {
            return "RealmRole";
        }
        // The schema name returned is the plain simple name, even though the class itself has to
        // be written with its full package in the comparison.
        if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            return "RealmModule";
        }
        if (clazz.equals(Presence.class)) {
            return "Presence";
        }
        if (clazz.equals(PersonnelInfo.class)) {
            return "PersonnelInfo";
        }
        if (clazz.equals(PersonnelActivity.class)) {
            return "PersonnelActivity";
        }
        if (clazz.equals(Person.class)) {
            return "Person";
        }
        if (clazz.equals(Peripheral.class)) {
            return "Peripheral";
        }
        if (clazz.equals(PerformerRelay.class)) {
            return "PerformerRelay";
        }
        if (clazz.equals(Parameter.class)) {
            return "Parameter";
        }
        if (clazz.equals(Note.class)) {
            return "Note";
        }
        if (clazz.equals(NextPlannedVisitInfo.class)) {
            return "NextPlannedVisitInfo";
        }
        if (clazz.equals(MissedAlarmEntry.class)) {
            return "MissedAlarmEntry";
        }
        if (clazz.equals(Message.class)) {
            return "Message";
        }
        if (clazz.equals(LssShift.class)) {
            return "LssShift";
        }
        if (clazz.equals(LssPlannedShift.class)) {
            return "LssPlannedShift";
        }
        if (clazz.equals(LockInfo.class)) {
            return "LockInfo";
        }
        if (clazz.equals(LockHistory.class)) {
            return "LockHistory";
        }
        if (clazz.equals(FirmwareVersion.class)) {
            return "FirmwareVersion";
        }
        if (clazz.equals(FirmwareSignature.class)) {
            return "FirmwareSignature";
        }
        if (clazz.equals(DetachedVisit.class)) {
            return "DetachedVisit";
        }
        if (clazz.equals(Department.class)) {
            return "Department";
        }
        if (clazz.equals(ColleagueInfo.class)) {
            return "ColleagueInfo";
        }
        if (clazz.equals(CoWorkerInfo.class)) {
            return "CoWorkerInfo";
        }
        if (clazz.equals(ChatMessageUnseen.class)) {
            return "ChatMessageUnseen";
        }
        if (clazz.equals(ChatMessage.class)) {
            return "ChatMessage";
        }
        if (clazz.equals(CareRecipientPosition.class)) {
            return "CareRecipientPosition";
        }
        if (clazz.equals(Attachment.class)) {
            return "Attachment";
        }
        if (clazz.equals(AlarmSound.class)) {
            return "AlarmSound";
        }
        if (clazz.equals(AlarmLogEntry.class)) {
            return "AlarmLogEntry";
        }
        if (clazz.equals(AlarmForward.class)) {
            return "AlarmForward";
        }
        if (clazz.equals(Alarm.class)) {
            return "Alarm";
        }
        if (clazz.equals(Activity.class)) {
            return "Activity";
        }
        if (clazz.equals(Action.class)) {
            return "Action";
        }
        if (clazz.equals(ActionDataImpl.class)) {
            // This is the last branch. A class outside the 48 reaches the exception only after all
            // 48 comparisons have failed.
            return "ActionDataImpl";
        }
        // Throws rather than returning null for a class outside the list.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Example: for clazz Person.class, the context is set, checkClass passes, the 20th branch
     * matches and J0_2 is constructed. The constructor runs while the context is still filled,
     * because the return expression is fully evaluated before the finally block runs. The raw
     * Class and List parameters mean the compiler checks neither argument; clazz.cast and the
     * (RealmModel) cast are the only type checks on the result.
     */
    @Override
    public final RealmModel newInstance(Class clazz, BaseRealm baseRealm, Row row,
                                        ColumnInfo columnInfo, boolean acceptDefaultValue,
                                        List excludeFields) {
        // The constructors below take no arguments. Whatever realm, row, column info,
        // default-value flag and excluded fields the new object gets must therefore be in this
        // per-thread context before the constructor runs, so the set call has to come first.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The finally block may only use context if it is definitely assigned, so context is
        // fetched before the try. Each call works on the context object for its current thread.
        try {
            // This method only hands acceptDefaultValue and excludeFields into the context and
            // does not read them itself. Any effect they have comes from code that reads the
            // context during construction.
            context.set(baseRealm, row, columnInfo, acceptDefaultValue,
                    excludeFields);
            // checkClass sits inside the try, so the context is cleared even when the class is
            // rejected.
            checkClass(clazz);

            if (clazz.equals(MmpRealmObject.class)) {
                // clazz.cast checks at run time that the new instance really is of the requested
                // model type. On a mismatch it throws ClassCastException instead of handing back
                // an object of the wrong type.
                return (RealmModel) clazz.cast(new c1_2());
            }
            if (clazz.equals(StoredMessage.class)) {
                return (RealmModel) clazz.cast(new b1_2());
            }
            if (clazz.equals(LssWorkShift.class)) {
                return (RealmModel) clazz.cast(new a1_2());
            }
            if (clazz.equals(WorkShift.class)) {
                return (RealmModel) clazz.cast(new Z0_2());
            }
            if (clazz.equals(Visit.class)) {
                return (RealmModel) clazz.cast(new Y0_2());
            }
            if (clazz.equals(UnseenEmergencyAlarm.class)) {
                return (RealmModel) clazz.cast(new X0_2());
            }
            if (clazz.equals(TBDN.class)) {
                return (RealmModel) clazz.cast(new W0_2());
            }
            if (clazz.equals(StoredFeature.class)) {
                return (RealmModel) clazz.cast(new V0_2());
            }
            if (clazz.equals(SessionUser.class)) {
                return (RealmModel) clazz.cast(new U0_2());
            }
            if (clazz.equals(ServiceId.class)) {
                return (RealmModel) clazz.cast(new S0_2());
            }
            if (clazz.equals(Service.class)) {
                return (RealmModel) clazz.cast(new T0_2());
            }
            if (clazz.equals(ScheduledService.class)) {
                return (RealmModel) clazz.cast(new R0_2());
            }
            if (clazz.equals(ScheduleVisit.class)) {
                return (RealmModel) clazz.cast(new Q0_2());
            }
            if (clazz.equals(Relative.class)) {
                return (RealmModel) clazz.cast(new P0_2());
            }
            if (clazz.equals(RealmRole.class)) {
                return (RealmModel) clazz.cast(new O0_2());
            }
            if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
                return (RealmModel) clazz.cast(new N0_2());
            }
            if (clazz.equals(Presence.class)) {
                return (RealmModel) clazz.cast(new M0_2());
            }
            if (clazz.equals(PersonnelInfo.class)) {
                return (RealmModel) clazz.cast(new L0_2());
            }
            if (clazz.equals(PersonnelActivity.class)) {
                return (RealmModel) clazz.cast(new K0_2());
            }
            if (clazz.equals(Person.class)) {
                return (RealmModel) clazz.cast(new J0_2());
            }
            if (clazz.equals(Peripheral.class)) {
                return (RealmModel) clazz.cast(new I0_2());
            }
            if (clazz.equals(PerformerRelay.class)) {
                return (RealmModel) clazz.cast(new H0_2());
            }
            if (clazz.equals(Parameter.class)) {
                return (RealmModel) clazz.cast(new G0_2());
            }
            if (clazz.equals(Note.class)) {
                return (RealmModel) clazz.cast(new F0_2());
            }
            if (clazz.equals(NextPlannedVisitInfo.class)) {
                return (RealmModel) clazz.cast(new E0_2());
            }
            if (clazz.equals(MissedAlarmEntry.class)) {
                return (RealmModel) clazz.cast(new D0_2());
            }
            if (clazz.equals(Message.class)) {
                return (RealmModel) clazz.cast(new C0_2());
            }
            if (clazz.equals(LssShift.class)) {
                return (RealmModel) clazz.cast(new B0_2());
            }
            if (clazz.equals(LssPlannedShift.class)) {
                return (RealmModel) clazz.cast(new A0_2());
            }
            if (clazz.equals(LockInfo.class)) {
                return (RealmModel) clazz.cast(new y0_2());
            }
            if (clazz.equals(LockHistory.class)) {
                return (RealmModel) clazz.cast(new x0_2());
            }
            if (clazz.equals(FirmwareVersion.class)) {
                return (RealmModel) clazz.cast(new w0_2());
            }
            if (clazz.equals(FirmwareSignature.class)) {
                return (RealmModel) clazz.cast(new v0_2());
            }
            if (clazz.equals(DetachedVisit.class)) {
                return (RealmModel) clazz.cast(new u0_2());
            }
            // Department's helper carries the model name with a RealmProxy suffix, and that same
            // class is used for Department in every other chain. A branch must construct exactly
            // the helper that the other chains use for its model.
            if (clazz.equals(Department.class)) {
                return (RealmModel) clazz.cast(new DepartmentRealmProxy());
            }
            if (clazz.equals(ColleagueInfo.class)) {
                return (RealmModel) clazz.cast(new s0_2());
            }
            if (clazz.equals(CoWorkerInfo.class)) {
                return (RealmModel) clazz.cast(new CoWorkerInfoRealmProxy());
            }
            if (clazz.equals(ChatMessageUnseen.class)) {
                return (RealmModel) clazz.cast(new ChatMessageUnseenRealmProxy());
            }
            if (clazz.equals(ChatMessage.class)) {
                return (RealmModel) clazz.cast(new ChatMessageRealmProxy());
            }
            if (clazz.equals(CareRecipientPosition.class)) {
                return (RealmModel) clazz.cast(new o0());
            }
            if (clazz.equals(Attachment.class)) {
                return (RealmModel) clazz.cast(new n0_2());
            }
            if (clazz.equals(AlarmSound.class)) {
                return (RealmModel) clazz.cast(new AlarmSoundRealmProxy());
            }
            if (clazz.equals(AlarmLogEntry.class)) {
                return (RealmModel) clazz.cast(new AlarmLogEntryRealmProxy());
            }
            if (clazz.equals(AlarmForward.class)) {
                return (RealmModel) clazz.cast(new j0_2());
            }
            if (clazz.equals(Alarm.class)) {
                return (RealmModel) clazz.cast(new l0_2());
            }
            if (clazz.equals(Activity.class)) {
                return (RealmModel) clazz.cast(new i0_2());
            }
            if (clazz.equals(Action.class)) {
                return (RealmModel) clazz.cast(new ActionRealmProxy());
            }
            if (clazz.equals(ActionDataImpl.class)) {
                return (RealmModel) clazz.cast(new ActionDataImplRealmProxy());
            }
            // This is still inside the try, so the finally block clears the context before the
            // exception leaves.
            throw getMissingProxyClassException(clazz);
        } finally {
            // This runs on every return and every throw, so a later newInstance on the same thread
            // never sees this call's realm or row.
            context.clear();
        }
    }

    /**
     * Example: for Visit.class the fourth term is true, and || stops there and returns true
     * without evaluating the rest. isAssignableFrom is called on each listed class with clazz as
     * its argument, so the question is whether clazz is that model or a subtype of it, not the
     * reverse. Term order changes only how many checks run, never the answer.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Unlike the exact equals checks in the other methods, this uses isAssignableFrom, so a
        // subclass of a listed model, such as its managed proxy, also answers true. 40 of the 48
        // models are listed. WorkShift, ServiceId, Relative, Presence, Peripheral, LssShift,
        // LssPlannedShift and Action are left out, and those eight are exactly the classes whose
        // copyOrUpdate branch passes no update flag. Keep the two places in step when a model
        // gains or loses a primary key. An unknown class returns false rather than throwing, and a
        // null clazz throws NullPointerException from isAssignableFrom.
        return MmpRealmObject.class.isAssignableFrom(clazz) ||
                StoredMessage.class.isAssignableFrom(clazz) ||
                LssWorkShift.class.isAssignableFrom(clazz) ||
                Visit.class.isAssignableFrom(clazz) ||
                UnseenEmergencyAlarm.class.isAssignableFrom(clazz) ||
                TBDN.class.isAssignableFrom(clazz) ||
                StoredFeature.class.isAssignableFrom(clazz) ||
                SessionUser.class.isAssignableFrom(clazz) ||
                Service.class.isAssignableFrom(clazz) ||
                ScheduledService.class.isAssignableFrom(clazz) ||
                ScheduleVisit.class.isAssignableFrom(clazz) ||
                RealmRole.class.isAssignableFrom(clazz) ||
                se.dravavia.tesapp.data.models.RealmModule.class.isAssignableFrom(clazz) ||
                PersonnelInfo.class.isAssignableFrom(clazz) ||
                PersonnelActivity.class.isAssignableFrom(clazz) ||
                Person.class.isAssignableFrom(clazz) ||
                PerformerRelay.class.isAssignableFrom(clazz) ||
                Parameter.class.isAssignableFrom(clazz) ||
                Note.class.isAssignableFrom(clazz) ||
                NextPlannedVisitInfo.class.isAssignableFrom(clazz) ||
                MissedAlarmEntry.class.isAssignableFrom(clazz) ||
                Message.class.isAssignableFrom(clazz) ||
                LockInfo.class.isAssignableFrom(clazz) ||
                LockHistory.class.isAssignableFrom(clazz) ||
                FirmwareVersion.class.isAssignableFrom(clazz) ||
                FirmwareSignature.class.isAssignableFrom(clazz) ||
                DetachedVisit.class.isAssignableFrom(clazz) ||
                Department.class.isAssignableFrom(clazz) ||
                ColleagueInfo.class.isAssignableFrom(clazz) ||
                CoWorkerInfo.class.isAssignableFrom(clazz) ||
                ChatMessageUnseen.class.isAssignableFrom(clazz) ||
                ChatMessage.class.isAssignableFrom(clazz) ||
                CareRecipientPosition.class.isAssignableFrom(clazz) ||
                Attachment.class.isAssignableFrom(clazz) ||
                AlarmSound.class.isAssignableFrom(clazz) ||
                AlarmLogEntry.class.isAssignableFrom(clazz) ||
                AlarmForward.class.isAssignableFrom(clazz) ||
                Alarm.class.isAssignableFrom(clazz) ||
                Activity.class.isAssignableFrom(clazz) ||
                ActionDataImpl.class.isAssignableFrom(clazz);
    }

    /**
     * Unlike hasPrimaryKeyImpl, the test here is exact equality. A proxy subclass of a listed
     * model matches no branch and throws instead of answering false. The type parameter only
     * constrains the argument at compile time; nothing in the body depends on it.
     */
    @Override
    public final <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Every model answers false, so nothing in this schema is embedded. An unknown class
        // throws instead of defaulting to false.
        if (clazz.equals(MmpRealmObject.class)) {
            return false;
        }
        if (clazz.equals(StoredMessage.class)) {
            return false;
        }
        if (clazz.equals(LssWorkShift.class)) {
            return false;
        }
        if (clazz.equals(WorkShift.class)) {
            return false;
        }
        if (clazz.equals(Visit.class)) {
            return false;
        }
        if (clazz.equals(UnseenEmergencyAlarm.class)) {
            return false;
        }
        if (clazz.equals(TBDN.class)) {
            return false;
        }
        if (clazz.equals(StoredFeature.class)) {
            return false;
        }
        if (clazz.equals(SessionUser.class)) {
            return false;
        }
        if (clazz.equals(ServiceId.class)) {
            return false;
        }
        if (clazz.equals(Service.class)) {
            return false;
        }
        if (clazz.equals(ScheduledService.class)) {
            return false;
        }
        if (clazz.equals(ScheduleVisit.class)) {
            return false;
        }
        if (clazz.equals(Relative.class)) {
            return false;
        }
        if (clazz.equals(RealmRole.class)) {
            return false;
        }
        if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            return false;
        }
        if (clazz.equals(Presence.class)) {
            return false;
        }
        if (clazz.equals(PersonnelInfo.class)) {
            return false;
        }
        if (clazz.equals(PersonnelActivity.class)) {
            return false;
        }
        if (clazz.equals(Person.class)) {
            return false;
        }
        if (clazz.equals(Peripheral.class)) {
            return false;
        }
        if (clazz.equals(PerformerRelay.class)) {
            return false;
        }
        if (clazz.equals(Parameter.class)) {
            return false;
        }
        if (clazz.equals(Note.class)) {
            return false;
        }
        if (clazz.equals(NextPlannedVisitInfo.class)) {
            return false;
        }
        if (clazz.equals(MissedAlarmEntry.class)) {
            return false;
        }
        if (clazz.equals(Message.class)) {
            return false;
        }
        if (clazz.equals(LssShift.class)) {
            return false;
        }
        if (clazz.equals(LssPlannedShift.class)) {
            return false;
        }
        if (clazz.equals(LockInfo.class)) {
            return false;
        }
        if (clazz.equals(LockHistory.class)) {
            return false;
        }
        if (clazz.equals(FirmwareVersion.class)) {
            return false;
        }
        if (clazz.equals(FirmwareSignature.class)) {
            return false;
        }
        if (clazz.equals(DetachedVisit.class)) {
            return false;
        }
        if (clazz.equals(Department.class)) {
            return false;
        }
        if (clazz.equals(ColleagueInfo.class)) {
            return false;
        }
        if (clazz.equals(CoWorkerInfo.class)) {
            return false;
        }
        if (clazz.equals(ChatMessageUnseen.class)) {
            return false;
        }
        if (clazz.equals(ChatMessage.class)) {
            return false;
        }
        if (clazz.equals(CareRecipientPosition.class)) {
            return false;
        }
        if (clazz.equals(Attachment.class)) {
            return false;
        }
        if (clazz.equals(AlarmSound.class)) {
            return false;
        }
        if (clazz.equals(AlarmLogEntry.class)) {
            return false;
        }
        if (clazz.equals(AlarmForward.class)) {
            return false;
        }
        if (clazz.equals(Alarm.class)) {
            return false;
        }
        if (clazz.equals(Activity.class)) {
            return false;
        }
        if (clazz.equals(Action.class)) {
            return false;
        }
        // This is the last of the 48 equality checks. Any class not exactly equal to one of them,
        // a proxy class included, goes on to the throw below.
        if (clazz.equals(ActionDataImpl.class)) {
            return false;
        }
        // Throws for a class outside the list, so callers cannot read a missing class as
        // non-embedded.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The answer is a constant: the method reads no argument and no field, so every call returns
     * true.
     */
    @Override
    public final boolean transformerApplied() {
        return true;
    }

    /**
     * No path through this method returns normally, since the final fallthrough throws as well.
     * Example: a managed Note proxy has Note as its superclass, so the Note branch throws with
     * Note's qualified name.
     */
    @Override
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        // There is no RealmObjectProxy check here either, so managedObject is taken to be a proxy
        // whose superclass is the model class. Every listed model throws, which matches isEmbedded
        // answering false for all of them.
        Class clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(MmpRealmObject.class)) {
            // The string only feeds the exception message. Dispatch is done on clazz above.
            throw getNotEmbeddedClassException("se.dravavia.tesapp.utils.mmp.MmpRealmObject");
        }
        if (clazz.equals(StoredMessage.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.network.StoredMessage");
        }
        if (clazz.equals(LssWorkShift.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.realm.LssWorkShift");
        }
        if (clazz.equals(WorkShift.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.WorkShift");
        }
        if (clazz.equals(Visit.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Visit");
        }
        if (clazz.equals(UnseenEmergencyAlarm.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.UnseenEmergencyAlarm");
        }
        if (clazz.equals(TBDN.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.TBDN");
        }
        if (clazz.equals(StoredFeature.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.StoredFeature");
        }
        if (clazz.equals(SessionUser.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.SessionUser");
        }
        if (clazz.equals(ServiceId.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.ServiceId");
        }
        if (clazz.equals(Service.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Service");
        }
        if (clazz.equals(ScheduledService.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.ScheduledService");
        }
        if (clazz.equals(ScheduleVisit.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.ScheduleVisit");
        }
        if (clazz.equals(Relative.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Relative");
        }
        if (clazz.equals(RealmRole.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.RealmRole");
        }
        if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.RealmModule");
        }
        if (clazz.equals(Presence.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Presence");
        }
        if (clazz.equals(PersonnelInfo.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.PersonnelInfo");
        }
        if (clazz.equals(PersonnelActivity.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.PersonnelActivity");
        }
        if (clazz.equals(Person.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Person");
        }
        if (clazz.equals(Peripheral.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Peripheral");
        }
        if (clazz.equals(PerformerRelay.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.PerformerRelay");
        }
        if (clazz.equals(Parameter.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Parameter");
        }
        if (clazz.equals(Note.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Note");
        }
        if (clazz.equals(NextPlannedVisitInfo.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.NextPlannedVisitInfo");
        }
        if (clazz.equals(MissedAlarmEntry.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.MissedAlarmEntry");
        }
        if (clazz.equals(Message.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Message");
        }
        if (clazz.equals(LssShift.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.LssShift");
        }
        if (clazz.equals(LssPlannedShift.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.LssPlannedShift");
        }
        if (clazz.equals(LockInfo.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.LockInfo");
        }
        if (clazz.equals(LockHistory.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.LockHistory");
        }
        if (clazz.equals(FirmwareVersion.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.FirmwareVersion");
        }
        if (clazz.equals(FirmwareSignature.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.FirmwareSignature");
        }
        if (clazz.equals(DetachedVisit.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.DetachedVisit");
        }
        if (clazz.equals(Department.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Department");
        }
        if (clazz.equals(ColleagueInfo.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.ColleagueInfo");
        }
        if (clazz.equals(CoWorkerInfo.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.CoWorkerInfo");
        }
        if (clazz.equals(ChatMessageUnseen.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.ChatMessageUnseen");
        }
        if (clazz.equals(ChatMessage.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.ChatMessage");
        }
        if (clazz.equals(CareRecipientPosition.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.CareRecipientPosition");
        }
        if (clazz.equals(Attachment.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Attachment");
        }
        if (clazz.equals(AlarmSound.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.AlarmSound");
        }
        if (clazz.equals(AlarmLogEntry.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.AlarmLogEntry");
        }
        if (clazz.equals(AlarmForward.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.AlarmForward");
        }
        if (clazz.equals(Alarm.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Alarm");
        }
        if (clazz.equals(Activity.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Activity");
        }
        if (clazz.equals(Action.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.models.Action");
        }
        if (clazz.equals(ActionDataImpl.class)) {
            throw getNotEmbeddedClassException("se.dravavia.tesapp.data.actionpersistence.ActionDataImpl");
        }
        // Reached when the superclass is not a listed model, for example when managedObject was
        // not a proxy at all.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The column info comes from the realm's own schema and is cast to the a_2 type of the
     * branch's helper. The class passed to getColumnInfo must be the same class the branch tests,
     * or that cast fails. The update flag goes only to models listed in hasPrimaryKeyImpl.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // Managed objects are proxies, so their model class is the superclass.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Each branch returns, so the else keywords do not change behaviour. Example: an unmanaged
        // Visit has the class Visit, and a managed Visit is a proxy whose superclass is Visit.
        // Both reach the Visit branch, which passes update on to Y0_2.c.
        if (clazz.equals(MmpRealmObject.class)) {
            // The (MmpRealmObject) cast of obj cannot fail, because obj is either exactly
            // MmpRealmObject or a proxy whose superclass is MmpRealmObject. The column info is
            // fetched by the model class, never by the proxy class.
            return (RealmModel) clazz.cast(c1_2.g(realm, (c1_2.a_2) realm.getSchema().getColumnInfo(MmpRealmObject.class), (MmpRealmObject) obj, update, cache, flags));
        }
        else if (clazz.equals(StoredMessage.class)) {
            return (RealmModel) clazz.cast(b1_2.q(realm, (b1_2.a_2) realm.getSchema().getColumnInfo(StoredMessage.class), (StoredMessage) obj, update, cache, flags));
        }
        else if (clazz.equals(LssWorkShift.class)) {
            return (RealmModel) clazz.cast(a1_2.c(realm, (a1_2.a_2) realm.getSchema().getColumnInfo(LssWorkShift.class), (LssWorkShift) obj, update, cache, flags));
        }
        else if (clazz.equals(WorkShift.class)) {
            // WorkShift is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(Z0_2.c(realm, (Z0_2.a_2) realm.getSchema().getColumnInfo(WorkShift.class), (WorkShift) obj, cache, flags));
        }
        else if (clazz.equals(Visit.class)) {
            // Visit and DetachedVisit are separate models with separate helpers. Both receive
            // update, since both are listed in hasPrimaryKeyImpl.
            return (RealmModel) clazz.cast(Y0_2.c(realm, (Y0_2.a_2) realm.getSchema().getColumnInfo(Visit.class), (Visit) obj, update, cache, flags));
        }
        else if (clazz.equals(UnseenEmergencyAlarm.class)) {
            return (RealmModel) clazz.cast(X0_2.c(realm, (X0_2.a_2) realm.getSchema().getColumnInfo(UnseenEmergencyAlarm.class), (UnseenEmergencyAlarm) obj, update, cache, flags));
        }
        else if (clazz.equals(TBDN.class)) {
            return (RealmModel) clazz.cast(W0_2.c(realm, (W0_2.a_2) realm.getSchema().getColumnInfo(TBDN.class), (TBDN) obj, update, cache, flags));
        }
        else if (clazz.equals(StoredFeature.class)) {
            return (RealmModel) clazz.cast(V0_2.c(realm, (V0_2.a_2) realm.getSchema().getColumnInfo(StoredFeature.class), (StoredFeature) obj, update, cache, flags));
        }
        else if (clazz.equals(SessionUser.class)) {
            return (RealmModel) clazz.cast(U0_2.c(realm, (U0_2.a_2) realm.getSchema().getColumnInfo(SessionUser.class), (SessionUser) obj, update, cache, flags));
        }
        else if (clazz.equals(ServiceId.class)) {
            // ServiceId is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(S0_2.c(realm, (S0_2.a_2) realm.getSchema().getColumnInfo(ServiceId.class), (ServiceId) obj, cache, flags));
        }
        else if (clazz.equals(Service.class)) {
            return (RealmModel) clazz.cast(T0_2.c(realm, (T0_2.a_2) realm.getSchema().getColumnInfo(Service.class), (Service) obj, update, cache, flags));
        }
        else if (clazz.equals(ScheduledService.class)) {
            return (RealmModel) clazz.cast(R0_2.c(realm, (R0_2.a_2) realm.getSchema().getColumnInfo(ScheduledService.class), (ScheduledService) obj, update, cache, flags));
        }
        else if (clazz.equals(ScheduleVisit.class)) {
            return (RealmModel) clazz.cast(Q0_2.c(realm, (Q0_2.a_2) realm.getSchema().getColumnInfo(ScheduleVisit.class), (ScheduleVisit) obj, update, cache, flags));
        }
        else if (clazz.equals(Relative.class)) {
            // Relative is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(P0_2.c(realm, (P0_2.a_2) realm.getSchema().getColumnInfo(Relative.class), (Relative) obj, cache, flags));
        }
        else if (clazz.equals(RealmRole.class)) {
            return (RealmModel) clazz.cast(O0_2.c(realm, (O0_2.a_2) realm.getSchema().getColumnInfo(RealmRole.class), (RealmRole) obj, update, cache, flags));
        }
        else if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            // The model class is written fully qualified in three places in this branch: the
            // equals test, the getColumnInfo argument and the cast of obj. An unqualified name in
            // any of them would mean the annotation instead.
            return (RealmModel) clazz.cast(N0_2.c(realm, (N0_2.a_2) realm.getSchema().getColumnInfo(se.dravavia.tesapp.data.models.RealmModule.class), (se.dravavia.tesapp.data.models.RealmModule) obj, update, cache, flags));
        }
        else if (clazz.equals(Presence.class)) {
            // Presence is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(M0_2.c(realm, (M0_2.a_2) realm.getSchema().getColumnInfo(Presence.class), (Presence) obj, cache, flags));
        }
        else if (clazz.equals(PersonnelInfo.class)) {
            return (RealmModel) clazz.cast(L0_2.c(realm, (L0_2.a_2) realm.getSchema().getColumnInfo(PersonnelInfo.class), (PersonnelInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(PersonnelActivity.class)) {
            return (RealmModel) clazz.cast(K0_2.c(realm, (K0_2.a_2) realm.getSchema().getColumnInfo(PersonnelActivity.class), (PersonnelActivity) obj, update, cache, flags));
        }
        else if (clazz.equals(Person.class)) {
            // Person passes update through. ServiceId, which Person's GrantedServices field
            // reaches according to the backlink in createColumnInfo, does not.
            return (RealmModel) clazz.cast(J0_2.c(realm, (J0_2.a_2) realm.getSchema().getColumnInfo(Person.class), (Person) obj, update, cache, flags));
        }
        else if (clazz.equals(Peripheral.class)) {
            // Peripheral is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(I0_2.c(realm, (I0_2.a_2) realm.getSchema().getColumnInfo(Peripheral.class), (Peripheral) obj, cache, flags));
        }
        else if (clazz.equals(PerformerRelay.class)) {
            return (RealmModel) clazz.cast(H0_2.c(realm, (H0_2.a_2) realm.getSchema().getColumnInfo(PerformerRelay.class), (PerformerRelay) obj, update, cache, flags));
        }
        else if (clazz.equals(Parameter.class)) {
            return (RealmModel) clazz.cast(G0_2.c(realm, (G0_2.a_2) realm.getSchema().getColumnInfo(Parameter.class), (Parameter) obj, update, cache, flags));
        }
        else if (clazz.equals(Note.class)) {
            return (RealmModel) clazz.cast(F0_2.c(realm, (F0_2.a_2) realm.getSchema().getColumnInfo(Note.class), (Note) obj, update, cache, flags));
        }
        else if (clazz.equals(NextPlannedVisitInfo.class)) {
            return (RealmModel) clazz.cast(E0_2.c(realm, (E0_2.a_2) realm.getSchema().getColumnInfo(NextPlannedVisitInfo.class), (NextPlannedVisitInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(MissedAlarmEntry.class)) {
            return (RealmModel) clazz.cast(D0_2.c(realm, (D0_2.a_2) realm.getSchema().getColumnInfo(MissedAlarmEntry.class), (MissedAlarmEntry) obj, update, cache, flags));
        }
        else if (clazz.equals(Message.class)) {
            return (RealmModel) clazz.cast(C0_2.c(realm, (C0_2.a_2) realm.getSchema().getColumnInfo(Message.class), (Message) obj, update, cache, flags));
        }
        else if (clazz.equals(LssShift.class)) {
            // LssShift is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(B0_2.c(realm, (B0_2.a_2) realm.getSchema().getColumnInfo(LssShift.class), (LssShift) obj, cache, flags));
        }
        else if (clazz.equals(LssPlannedShift.class)) {
            // LssPlannedShift is absent from hasPrimaryKeyImpl, so no update flag is passed.
            return (RealmModel) clazz.cast(A0_2.c(realm, (A0_2.a_2) realm.getSchema().getColumnInfo(LssPlannedShift.class), (LssPlannedShift) obj, cache, flags));
        }
        else if (clazz.equals(LockInfo.class)) {
            return (RealmModel) clazz.cast(y0_2.c(realm, (y0_2.a_2) realm.getSchema().getColumnInfo(LockInfo.class), (LockInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(LockHistory.class)) {
            return (RealmModel) clazz.cast(x0_2.c(realm, (x0_2.a_2) realm.getSchema().getColumnInfo(LockHistory.class), (LockHistory) obj, update, cache, flags));
        }
        else if (clazz.equals(FirmwareVersion.class)) {
            return (RealmModel) clazz.cast(w0_2.c(realm, (w0_2.a_2) realm.getSchema().getColumnInfo(FirmwareVersion.class), (FirmwareVersion) obj, update, cache, flags));
        }
        else if (clazz.equals(FirmwareSignature.class)) {
            return (RealmModel) clazz.cast(v0_2.c(realm, (v0_2.a_2) realm.getSchema().getColumnInfo(FirmwareSignature.class), (FirmwareSignature) obj, update, cache, flags));
        }
        else if (clazz.equals(DetachedVisit.class)) {
            return (RealmModel) clazz.cast(u0_2.c(realm, (u0_2.a_2) realm.getSchema().getColumnInfo(DetachedVisit.class), (DetachedVisit) obj, update, cache, flags));
        }
        else if (clazz.equals(Department.class)) {
            // Department is dispatched to DepartmentRealmProxy, the same class that newInstance
            // constructs and createColumnInfo calls for it.
            return (RealmModel) clazz.cast(DepartmentRealmProxy.c(realm, (DepartmentRealmProxy.a_2) realm.getSchema().getColumnInfo(Department.class), (Department) obj, update, cache, flags));
        }
        else if (clazz.equals(ColleagueInfo.class)) {
            return (RealmModel) clazz.cast(s0_2.c(realm, (s0_2.a_2) realm.getSchema().getColumnInfo(ColleagueInfo.class), (ColleagueInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(CoWorkerInfo.class)) {
            return (RealmModel) clazz.cast(CoWorkerInfoRealmProxy.c(realm, (CoWorkerInfoRealmProxy.a_2) realm.getSchema().getColumnInfo(CoWorkerInfo.class), (CoWorkerInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(ChatMessageUnseen.class)) {
            return (RealmModel) clazz.cast(ChatMessageUnseenRealmProxy.c(realm, (ChatMessageUnseenRealmProxy.a_2) realm.getSchema().getColumnInfo(ChatMessageUnseen.class), (ChatMessageUnseen) obj, update, cache, flags));
        }
        else if (clazz.equals(ChatMessage.class)) {
            return (RealmModel) clazz.cast(ChatMessageRealmProxy.c(realm, (ChatMessageRealmProxy.a_2) realm.getSchema().getColumnInfo(ChatMessage.class), (ChatMessage) obj, update, cache, flags));
        }
        else if (clazz.equals(CareRecipientPosition.class)) {
            return (RealmModel) clazz.cast(o0.c(realm, (o0.a_2) realm.getSchema().getColumnInfo(CareRecipientPosition.class), (CareRecipientPosition) obj, update, cache, flags));
        }
        else if (clazz.equals(Attachment.class)) {
            return (RealmModel) clazz.cast(n0_2.c(realm, (n0_2.a_2) realm.getSchema().getColumnInfo(Attachment.class), (Attachment) obj, update, cache, flags));
        }
        else if (clazz.equals(AlarmSound.class)) {
            return (RealmModel) clazz.cast(AlarmSoundRealmProxy.c(realm, (AlarmSoundRealmProxy.a_2) realm.getSchema().getColumnInfo(AlarmSound.class), (AlarmSound) obj, update, cache, flags));
        }
        else if (clazz.equals(AlarmLogEntry.class)) {
            return (RealmModel) clazz.cast(AlarmLogEntryRealmProxy.c(realm, (AlarmLogEntryRealmProxy.a_2) realm.getSchema().getColumnInfo(AlarmLogEntry.class), (AlarmLogEntry) obj, update, cache, flags));
        }
        else if (clazz.equals(AlarmForward.class)) {
            return (RealmModel) clazz.cast(j0_2.c(realm, (j0_2.a_2) realm.getSchema().getColumnInfo(AlarmForward.class), (AlarmForward) obj, update, cache, flags));
        }
        else if (clazz.equals(Alarm.class)) {
            return (RealmModel) clazz.cast(l0_2.c(realm, (l0_2.a_2) realm.getSchema().getColumnInfo(Alarm.class), (Alarm) obj, update, cache, flags));
        }
        else if (clazz.equals(Activity.class)) {
            return (RealmModel) clazz.cast(i0_2.c(realm, (i0_2.a_2) realm.getSchema().getColumnInfo(Activity.class), (Activity) obj, update, cache, flags));
        }
        else if (clazz.equals(Action.class)) {
            // Action is absent from hasPrimaryKeyImpl, so no update flag is passed. Its neighbour
            // ActionDataImpl is listed and does get one.
            return (RealmModel) clazz.cast(ActionRealmProxy.c(realm, (ActionRealmProxy.a_2) realm.getSchema().getColumnInfo(Action.class), (Action) obj, cache, flags));
        }
        else if (clazz.equals(ActionDataImpl.class)) {
            return (RealmModel) clazz.cast(ActionDataImplRealmProxy.c(realm, (ActionDataImplRealmProxy.a_2) realm.getSchema().getColumnInfo(ActionDataImpl.class), (ActionDataImpl) obj, update, cache, flags));
        }
        else {
            // A null obj never reaches this point, because obj.getClass() above throws
            // NullPointerException first.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * There is no RealmObjectProxy check here, unlike copyOrUpdate and insert. realmObject must
     * already be managed, since only then is its superclass the model class; a plain model's
     * superclass matches no branch and throws. Some helpers take an extra int argument, and this
     * dispatch always passes 0 to them.
     */
    @Override
    public final RealmModel e(V_2 realmObject, HashMap cache) {
        // A managed object is a proxy, so its model class is the superclass.
        Class clazz = realmObject.getClass().getSuperclass();

        // Dispatch here uses the superclass unconditionally. Example: a managed Alarm proxy has
        // Alarm as its superclass, and the Alarm branch calls l0_2.e with the extra 0. 19 of the
        // 48 branches pass that int and the other 29 pass only the object and cache, so each
        // branch must follow its own helper's signature.
        if (clazz.equals(MmpRealmObject.class)) {
            // cache is passed to the helper unchanged; this method neither reads nor fills it. The
            // result goes through clazz.cast, so a helper result of another type fails here rather
            // than later.
            return (RealmModel) clazz.cast(c1_2.i((MmpRealmObject) realmObject, cache));
        }
        if (clazz.equals(StoredMessage.class)) {
            return (RealmModel) clazz.cast(b1_2.s((StoredMessage) realmObject, cache));
        }
        if (clazz.equals(LssWorkShift.class)) {
            return (RealmModel) clazz.cast(a1_2.e((LssWorkShift) realmObject, cache));
        }
        if (clazz.equals(WorkShift.class)) {
            return (RealmModel) clazz.cast(Z0_2.d((WorkShift) realmObject, cache));
        }
        if (clazz.equals(Visit.class)) {
            return (RealmModel) clazz.cast(Y0_2.e((Visit) realmObject, cache));
        }
        if (clazz.equals(UnseenEmergencyAlarm.class)) {
            return (RealmModel) clazz.cast(X0_2.d((UnseenEmergencyAlarm) realmObject, cache));
        }
        if (clazz.equals(TBDN.class)) {
            // TBDN is the first branch in this chain that passes the extra 0.
            return (RealmModel) clazz.cast(W0_2.e((TBDN) realmObject, 0, cache));
        }
        if (clazz.equals(StoredFeature.class)) {
            return (RealmModel) clazz.cast(V0_2.e((StoredFeature) realmObject, 0, cache));
        }
        if (clazz.equals(SessionUser.class)) {
            return (RealmModel) clazz.cast(U0_2.e((SessionUser) realmObject, cache));
        }
        if (clazz.equals(ServiceId.class)) {
            return (RealmModel) clazz.cast(S0_2.d((ServiceId) realmObject, 0, cache));
        }
        if (clazz.equals(Service.class)) {
            return (RealmModel) clazz.cast(T0_2.e((Service) realmObject, cache));
        }
        if (clazz.equals(ScheduledService.class)) {
            return (RealmModel) clazz.cast(R0_2.e((ScheduledService) realmObject, 0, cache));
        }
        if (clazz.equals(ScheduleVisit.class)) {
            return (RealmModel) clazz.cast(Q0_2.e((ScheduleVisit) realmObject, 0, cache));
        }
        if (clazz.equals(Relative.class)) {
            return (RealmModel) clazz.cast(P0_2.e((Relative) realmObject, 0, cache));
        }
        if (clazz.equals(RealmRole.class)) {
            return (RealmModel) clazz.cast(O0_2.d((RealmRole) realmObject, 0, cache));
        }
        if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            return (RealmModel) clazz.cast(N0_2.d((se.dravavia.tesapp.data.models.RealmModule) realmObject, 0, cache));
        }
        if (clazz.equals(Presence.class)) {
            return (RealmModel) clazz.cast(M0_2.e((Presence) realmObject, cache));
        }
        if (clazz.equals(PersonnelInfo.class)) {
            return (RealmModel) clazz.cast(L0_2.e((PersonnelInfo) realmObject, cache));
        }
        if (clazz.equals(PersonnelActivity.class)) {
            return (RealmModel) clazz.cast(K0_2.e((PersonnelActivity) realmObject, 0, cache));
        }
        if (clazz.equals(Person.class)) {
            // Person takes the extra 0, while PersonnelInfo two branches up does not. The argument
            // list depends on the helper, not on the branch's position in the chain.
            return (RealmModel) clazz.cast(J0_2.e((Person) realmObject, 0, cache));
        }
        if (clazz.equals(Peripheral.class)) {
            return (RealmModel) clazz.cast(I0_2.e((Peripheral) realmObject, 0, cache));
        }
        if (clazz.equals(PerformerRelay.class)) {
            return (RealmModel) clazz.cast(H0_2.e((PerformerRelay) realmObject, cache));
        }
        if (clazz.equals(Parameter.class)) {
            return (RealmModel) clazz.cast(G0_2.e((Parameter) realmObject, cache));
        }
        if (clazz.equals(Note.class)) {
            return (RealmModel) clazz.cast(F0_2.e((Note) realmObject, cache));
        }
        if (clazz.equals(NextPlannedVisitInfo.class)) {
            return (RealmModel) clazz.cast(E0_2.e((NextPlannedVisitInfo) realmObject, 0, cache));
        }
        if (clazz.equals(MissedAlarmEntry.class)) {
            return (RealmModel) clazz.cast(D0_2.e((MissedAlarmEntry) realmObject, cache));
        }
        if (clazz.equals(Message.class)) {
            return (RealmModel) clazz.cast(C0_2.e((Message) realmObject, cache));
        }
        if (clazz.equals(LssShift.class)) {
            return (RealmModel) clazz.cast(B0_2.e((LssShift) realmObject, 0, cache));
        }
        if (clazz.equals(LssPlannedShift.class)) {
            return (RealmModel) clazz.cast(A0_2.e((LssPlannedShift) realmObject, 0, cache));
        }
        if (clazz.equals(LockInfo.class)) {
            return (RealmModel) clazz.cast(y0_2.e((LockInfo) realmObject, 0, cache));
        }
        if (clazz.equals(LockHistory.class)) {
            return (RealmModel) clazz.cast(x0_2.e((LockHistory) realmObject, cache));
        }
        if (clazz.equals(FirmwareVersion.class)) {
            return (RealmModel) clazz.cast(w0_2.e((FirmwareVersion) realmObject, cache));
        }
        if (clazz.equals(FirmwareSignature.class)) {
            return (RealmModel) clazz.cast(v0_2.e((FirmwareSignature) realmObject, cache));
        }
        if (clazz.equals(DetachedVisit.class)) {
            return (RealmModel) clazz.cast(u0_2.e((DetachedVisit) realmObject, cache));
        }
        if (clazz.equals(Department.class)) {
            return (RealmModel) clazz.cast(DepartmentRealmProxy.e((Department) realmObject, 0, cache));
        }
        if (clazz.equals(ColleagueInfo.class)) {
            return (RealmModel) clazz.cast(s0_2.e((ColleagueInfo) realmObject, cache));
        }
        if (clazz.equals(CoWorkerInfo.class)) {
            return (RealmModel) clazz.cast(CoWorkerInfoRealmProxy.e((CoWorkerInfo) realmObject, 0, cache));
        }
        if (clazz.equals(ChatMessageUnseen.class)) {
            // ChatMessageUnseen calls its helper's d and passes no int, while ChatMessage below
            // calls e. The method name, too, is chosen per helper.
            return (RealmModel) clazz.cast(ChatMessageUnseenRealmProxy.d((ChatMessageUnseen) realmObject, cache));
        }
        if (clazz.equals(ChatMessage.class)) {
            return (RealmModel) clazz.cast(ChatMessageRealmProxy.e((ChatMessage) realmObject, cache));
        }
        if (clazz.equals(CareRecipientPosition.class)) {
            return (RealmModel) clazz.cast(o0.e((CareRecipientPosition) realmObject, cache));
        }
        if (clazz.equals(Attachment.class)) {
            return (RealmModel) clazz.cast(n0_2.e((Attachment) realmObject, cache));
        }
        if (clazz.equals(AlarmSound.class)) {
            return (RealmModel) clazz.cast(AlarmSoundRealmProxy.e((AlarmSound) realmObject, cache));
        }
        if (clazz.equals(AlarmLogEntry.class)) {
            return (RealmModel) clazz.cast(AlarmLogEntryRealmProxy.e((AlarmLogEntry) realmObject, cache));
        }
        if (clazz.equals(AlarmForward.class)) {
            return (RealmModel) clazz.cast(j0_2.d((AlarmForward) realmObject, cache));
        }
        if (clazz.equals(Alarm.class)) {
            return (RealmModel) clazz.cast(l0_2.e((Alarm) realmObject, 0, cache));
        }
        if (clazz.equals(Activity.class)) {
            return (RealmModel) clazz.cast(i0_2.e((Activity) realmObject, cache));
        }
        if (clazz.equals(Action.class)) {
            return (RealmModel) clazz.cast(ActionRealmProxy.e((Action) realmObject, 0, cache));
        }
        if (clazz.equals(ActionDataImpl.class)) {
            // This is the last branch. A managed object of any of the 48 models returns from one
            // of the branches above, and anything else reaches the throw.
            return (RealmModel) clazz.cast(ActionDataImplRealmProxy.e((ActionDataImpl) realmObject, cache));
        }
        // Reached for a managed object whose superclass is not a listed model.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The chain dispatches on the run-time class; the real type check happens only when the cast
     * runs.
     */
    @Override
    public final long insert(Realm realm, RealmModel object, HashMap cache) {
        // Managed objects are proxies, so their model class is the superclass.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Going through (Object) first means the compiler never rejects the cast from RealmModel
        // to the model type, whatever their declared relation. At run time the cast cannot fail,
        // because clazz was derived from object itself. The long comes straight from the helper
        // and is returned unchanged.
        if (clazz.equals(MmpRealmObject.class)) {
            return c1_2.j(realm, (MmpRealmObject) (Object) object, cache);
        }
        else if (clazz.equals(StoredMessage.class)) {
            return b1_2.t(realm, (StoredMessage) (Object) object, cache);
        }
        else if (clazz.equals(LssWorkShift.class)) {
            return a1_2.f(realm, (LssWorkShift) (Object) object, cache);
        }
        else if (clazz.equals(WorkShift.class)) {
            return Z0_2.e(realm, (WorkShift) (Object) object, cache);
        }
        else if (clazz.equals(Visit.class)) {
            return Y0_2.f(realm, (Visit) (Object) object, cache);
        }
        else if (clazz.equals(UnseenEmergencyAlarm.class)) {
            // No cast is needed here, because object already has the declared parameter type.
            return X0_2.e(realm, object, cache);
        }
        else if (clazz.equals(TBDN.class)) {
            return W0_2.f(realm, (TBDN) (Object) object, cache);
        }
        else if (clazz.equals(StoredFeature.class)) {
            return V0_2.f(realm, (StoredFeature) (Object) object, cache);
        }
        else if (clazz.equals(SessionUser.class)) {
            return U0_2.f(realm, (SessionUser) (Object) object, cache);
        }
        else if (clazz.equals(ServiceId.class)) {
            return S0_2.e(realm, (ServiceId) (Object) object, cache);
        }
        else if (clazz.equals(Service.class)) {
            return T0_2.f(realm, (Service) (Object) object, cache);
        }
        else if (clazz.equals(ScheduledService.class)) {
            return R0_2.f(realm, (ScheduledService) (Object) object, cache);
        }
        else if (clazz.equals(ScheduleVisit.class)) {
            return Q0_2.f(realm, (ScheduleVisit) (Object) object, cache);
        }
        else if (clazz.equals(Relative.class)) {
            return P0_2.f(realm, (Relative) (Object) object, cache);
        }
        else if (clazz.equals(RealmRole.class)) {
            return O0_2.e(realm, (RealmRole) (Object) object, cache);
        }
        else if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            return N0_2.e(realm, (se.dravavia.tesapp.data.models.RealmModule) (Object) object, cache);
        }
        else if (clazz.equals(Presence.class)) {
            return M0_2.f(realm, (Presence) (Object) object, cache);
        }
        else if (clazz.equals(PersonnelInfo.class)) {
            return L0_2.f(realm, (PersonnelInfo) (Object) object, cache);
        }
        else if (clazz.equals(PersonnelActivity.class)) {
            return K0_2.f(realm, (PersonnelActivity) (Object) object, cache);
        }
        else if (clazz.equals(Person.class)) {
            return J0_2.f(realm, (Person) (Object) object, cache);
        }
        else if (clazz.equals(Peripheral.class)) {
            return I0_2.f(realm, (Peripheral) (Object) object, cache);
        }
        else if (clazz.equals(PerformerRelay.class)) {
            return H0_2.f(realm, (PerformerRelay) (Object) object, cache);
        }
        else if (clazz.equals(Parameter.class)) {
            return G0_2.f(realm, (Parameter) (Object) object, cache);
        }
        else if (clazz.equals(Note.class)) {
            return F0_2.f(realm, (Note) (Object) object, cache);
        }
        else if (clazz.equals(NextPlannedVisitInfo.class)) {
            return E0_2.f(realm, (NextPlannedVisitInfo) (Object) object, cache);
        }
        else if (clazz.equals(MissedAlarmEntry.class)) {
            return D0_2.f(realm, (MissedAlarmEntry) (Object) object, cache);
        }
        else if (clazz.equals(Message.class)) {
            return C0_2.f(realm, (Message) (Object) object, cache);
        }
        else if (clazz.equals(LssShift.class)) {
            return B0_2.f(realm, (LssShift) (Object) object, cache);
        }
        else if (clazz.equals(LssPlannedShift.class)) {
            return A0_2.f(realm, (LssPlannedShift) (Object) object, cache);
        }
        else if (clazz.equals(LockInfo.class)) {
            return y0_2.f(realm, (LockInfo) (Object) object, cache);
        }
        else if (clazz.equals(LockHistory.class)) {
            return x0_2.f(realm, (LockHistory) (Object) object, cache);
        }
        else if (clazz.equals(FirmwareVersion.class)) {
            return w0_2.f(realm, (FirmwareVersion) (Object) object, cache);
        }
        else if (clazz.equals(FirmwareSignature.class)) {
            return v0_2.f(realm, (FirmwareSignature) (Object) object, cache);
        }
        else if (clazz.equals(DetachedVisit.class)) {
            return u0_2.f(realm, (DetachedVisit) (Object) object, cache);
        }
        else if (clazz.equals(Department.class)) {
            return DepartmentRealmProxy.f(realm, (Department) (Object) object, cache);
        }
        else if (clazz.equals(ColleagueInfo.class)) {
            return s0_2.f(realm, (ColleagueInfo) (Object) object, cache);
        }
        else if (clazz.equals(CoWorkerInfo.class)) {
            return CoWorkerInfoRealmProxy.f(realm, (CoWorkerInfo) (Object) object, cache);
        }
        else if (clazz.equals(ChatMessageUnseen.class)) {
            return ChatMessageUnseenRealmProxy.e(realm, (ChatMessageUnseen) (Object) object, cache);
        }
        else if (clazz.equals(ChatMessage.class)) {
            return ChatMessageRealmProxy.f(realm, (ChatMessage) (Object) object, cache);
        }
        else if (clazz.equals(CareRecipientPosition.class)) {
            return o0.f(realm, (CareRecipientPosition) (Object) object, cache);
        }
        else if (clazz.equals(Attachment.class)) {
            return n0_2.f(realm, (Attachment) (Object) object, cache);
        }
        else if (clazz.equals(AlarmSound.class)) {
            return AlarmSoundRealmProxy.f(realm, (AlarmSound) (Object) object, cache);
        }
        else if (clazz.equals(AlarmLogEntry.class)) {
            return AlarmLogEntryRealmProxy.f(realm, (AlarmLogEntry) (Object) object, cache);
        }
        else if (clazz.equals(AlarmForward.class)) {
            return j0_2.e(realm, (AlarmForward) (Object) object, cache);
        }
        else if (clazz.equals(Alarm.class)) {
            return l0_2.f(realm, (Alarm) (Object) object, cache);
        }
        else if (clazz.equals(Activity.class)) {
            return i0_2.f(realm, (Activity) (Object) object, cache);
        }
        else if (clazz.equals(Action.class)) {
            return ActionRealmProxy.f(realm, (Action) (Object) object, cache);
        }
        else if (clazz.equals(ActionDataImpl.class)) {
            // This is the last branch of insert. Unlike copyOrUpdate, no branch here varies its
            // argument list with hasPrimaryKeyImpl.
            return ActionDataImplRealmProxy.f(realm, (ActionDataImpl) (Object) object, cache);
        }
        else {
            // Any object whose own class, or proxy superclass, is not a listed model ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Dispatch follows the run-time class.
     */
    @Override
    public final long insertOrUpdate(Realm realm, RealmModel object, HashMap cache) {
        // Managed objects are proxies, so their model class is the superclass.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Branch for branch, each model goes to the same helper class as in insert, but to another
        // method of it, again with only realm, object and cache. No branch passes an update flag,
        // so unlike copyOrUpdate the argument lists do not depend on hasPrimaryKeyImpl.
        if (clazz.equals(MmpRealmObject.class)) {
            return c1_2.k(realm, (MmpRealmObject) (Object) object, cache);
        }
        else if (clazz.equals(StoredMessage.class)) {
            return b1_2.u(realm, (StoredMessage) (Object) object, cache);
        }
        else if (clazz.equals(LssWorkShift.class)) {
            return a1_2.g(realm, (LssWorkShift) (Object) object, cache);
        }
        else if (clazz.equals(WorkShift.class)) {
            return Z0_2.f(realm, (WorkShift) (Object) object, cache);
        }
        else if (clazz.equals(Visit.class)) {
            return Y0_2.g(realm, (Visit) (Object) object, cache);
        }
        else if (clazz.equals(UnseenEmergencyAlarm.class)) {
            // Here UnseenEmergencyAlarm is cast through Object like the others, whereas insert
            // passes it uncast.
            return X0_2.f(realm, (UnseenEmergencyAlarm) (Object) object, cache);
        }
        else if (clazz.equals(TBDN.class)) {
            return W0_2.g(realm, (TBDN) (Object) object, cache);
        }
        else if (clazz.equals(StoredFeature.class)) {
            return V0_2.g(realm, (StoredFeature) (Object) object, cache);
        }
        else if (clazz.equals(SessionUser.class)) {
            return U0_2.g(realm, (SessionUser) (Object) object, cache);
        }
        else if (clazz.equals(ServiceId.class)) {
            return S0_2.f(realm, (ServiceId) (Object) object, cache);
        }
        else if (clazz.equals(Service.class)) {
            return T0_2.g(realm, (Service) (Object) object, cache);
        }
        else if (clazz.equals(ScheduledService.class)) {
            return R0_2.g(realm, (ScheduledService) (Object) object, cache);
        }
        else if (clazz.equals(ScheduleVisit.class)) {
            return Q0_2.g(realm, (ScheduleVisit) (Object) object, cache);
        }
        else if (clazz.equals(Relative.class)) {
            return P0_2.g(realm, (Relative) (Object) object, cache);
        }
        else if (clazz.equals(RealmRole.class)) {
            return O0_2.f(realm, (RealmRole) (Object) object, cache);
        }
        else if (clazz.equals(se.dravavia.tesapp.data.models.RealmModule.class)) {
            return N0_2.f(realm, (se.dravavia.tesapp.data.models.RealmModule) (Object) object, cache);
        }
        else if (clazz.equals(Presence.class)) {
            return M0_2.g(realm, (Presence) (Object) object, cache);
        }
        else if (clazz.equals(PersonnelInfo.class)) {
            return L0_2.g(realm, (PersonnelInfo) (Object) object, cache);
        }
        else if (clazz.equals(PersonnelActivity.class)) {
            return K0_2.g(realm, (PersonnelActivity) (Object) object, cache);
        }
        else if (clazz.equals(Person.class)) {
            return J0_2.g(realm, (Person) (Object) object, cache);
        }
        else if (clazz.equals(Peripheral.class)) {
            return I0_2.g(realm, (Peripheral) (Object) object, cache);
        }
        else if (clazz.equals(PerformerRelay.class)) {
            return H0_2.g(realm, (PerformerRelay) (Object) object, cache);
        }
        else if (clazz.equals(Parameter.class)) {
            return G0_2.g(realm, (Parameter) (Object) object, cache);
        }
        else if (clazz.equals(Note.class)) {
            return F0_2.g(realm, (Note) (Object) object, cache);
        }
        else if (clazz.equals(NextPlannedVisitInfo.class)) {
            return E0_2.g(realm, (NextPlannedVisitInfo) (Object) object, cache);
        }
        else if (clazz.equals(MissedAlarmEntry.class)) {
            return D0_2.g(realm, (MissedAlarmEntry) (Object) object, cache);
        }
        else if (clazz.equals(Message.class)) {
            return C0_2.g(realm, (Message) (Object) object, cache);
        }
        else if (clazz.equals(LssShift.class)) {
            return B0_2.g(realm, (LssShift) (Object) object, cache);
        }
        else if (clazz.equals(LssPlannedShift.class)) {
            return A0_2.g(realm, (LssPlannedShift) (Object) object, cache);
        }
        else if (clazz.equals(LockInfo.class)) {
            // No cast is needed here, because object already has the declared parameter type.
            return y0_2.g(realm, object, cache);
        }
        else if (clazz.equals(LockHistory.class)) {
            return x0_2.g(realm, (LockHistory) (Object) object, cache);
        }
        else if (clazz.equals(FirmwareVersion.class)) {
            return w0_2.g(realm, (FirmwareVersion) (Object) object, cache);
        }
        else if (clazz.equals(FirmwareSignature.class)) {
            return v0_2.g(realm, (FirmwareSignature) (Object) object, cache);
        }
        else if (clazz.equals(DetachedVisit.class)) {
            return u0_2.g(realm, (DetachedVisit) (Object) object, cache);
        }
        else if (clazz.equals(Department.class)) {
            return DepartmentRealmProxy.g(realm, (Department) (Object) object, cache);
        }
        else if (clazz.equals(ColleagueInfo.class)) {
            return s0_2.g(realm, (ColleagueInfo) (Object) object, cache);
        }
        else if (clazz.equals(CoWorkerInfo.class)) {
            return CoWorkerInfoRealmProxy.g(realm, (CoWorkerInfo) (Object) object, cache);
        }
        else if (clazz.equals(ChatMessageUnseen.class)) {
            return ChatMessageUnseenRealmProxy.f(realm, (ChatMessageUnseen) (Object) object, cache);
        }
        else if (clazz.equals(ChatMessage.class)) {
            return ChatMessageRealmProxy.g(realm, (ChatMessage) (Object) object, cache);
        }
        else if (clazz.equals(CareRecipientPosition.class)) {
            return o0.g(realm, (CareRecipientPosition) (Object) object, cache);
        }
        else if (clazz.equals(Attachment.class)) {
            return n0_2.g(realm, (Attachment) (Object) object, cache);
        }
        else if (clazz.equals(AlarmSound.class)) {
            return AlarmSoundRealmProxy.g(realm, (AlarmSound) (Object) object, cache);
        }
        else if (clazz.equals(AlarmLogEntry.class)) {
            return AlarmLogEntryRealmProxy.g(realm, (AlarmLogEntry) (Object) object, cache);
        }
        else if (clazz.equals(AlarmForward.class)) {
            return j0_2.f(realm, (AlarmForward) (Object) object, cache);
        }
        else if (clazz.equals(Alarm.class)) {
            return l0_2.g(realm, (Alarm) (Object) object, cache);
        }
        else if (clazz.equals(Activity.class)) {
            return i0_2.g(realm, (Activity) (Object) object, cache);
        }
        else if (clazz.equals(Action.class)) {
            return ActionRealmProxy.g(realm, (Action) (Object) object, cache);
        }
        else if (clazz.equals(ActionDataImpl.class)) {
            // This is the last branch. The two uncast calls, UnseenEmergencyAlarm in insert and
            // LockInfo in this method, are the only ones across both chains that skip the cast
            // through Object.
            return ActionDataImplRealmProxy.g(realm, (ActionDataImpl) (Object) object, cache);
        }
        else {
            // Any object whose own class, or proxy superclass, is not a listed model ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

}
