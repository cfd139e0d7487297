// Stands in for Realm's database (in-memory, for the JVM build): the schema of one model class, read by reflection.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelInfo {
    /**
     * Primary keys as the generated schema declared them. The model annotations lost most of them
     * and disagree for three classes; "" means the class has none. Classes missing here use their
     * @PrimaryKey field.
     */
    private static final Map<String, String> PRIMARY_KEYS = new HashMap<>();
    /** Backlink fields ("Class.field") and the link they follow ("Source.field"). */
    private static final Map<String, String> BACKLINKS = new HashMap<>();

    static {
        String[] keys = {
                "Visit.ID", "DetachedVisit.ID", "MissedAlarmEntry.ID", "ScheduleVisit.VisitID",
                "ScheduledService.ID", "Service.id", "SessionUser.realmName", "AlarmSound.priority",
                "AlarmLogEntry.AlarmSerialNumber", "Attachment.AttachmentID",
                "CareRecipientPosition.PersonId", "ChatMessage.Id", "ChatMessageUnseen.FromPersonnelId",
                "CoWorkerInfo.ID", "ColleagueInfo.PersonnelCode", "Department.id",
                "FirmwareSignature.DeviceAddress", "FirmwareVersion.Version", "Note.PrimaryKey",
                "Parameter.id", "RealmModule.module", "RealmRole.role", "TBDN.Address",
                "ActionDataImpl.mId", "StoredMessage.createdTimestamp", "LockInfo.DeviceAddress",
                "PerformerRelay.personId", "LssShift.", "Alarm.ID", "AlarmForward.AlarmId",
                "StoredFeature.StoredFeature"};
        for (String key : keys) {
            int dot = key.indexOf('.');
            PRIMARY_KEYS.put(key.substring(0, dot), key.substring(dot + 1));
        }
        String[][] links = {
                {"Person.departments", "Department.persons"},
                {"Person.scheduleVisits", "ScheduleVisit.person"},
                {"Person.lockHistories", "LockHistory.person"},
                {"Person.alarms", "Alarm.person"},
                {"Person.lssWorkShifts", "LssWorkShift.person"},
                {"Person.visits", "Visit.Persons"},
                {"Person.Locks", "LockInfo.persons"},
                {"Relative.persons", "Person.Relatives"},
                {"LssPlannedShift.persons", "Person.LssSchedule"},
                {"Department.locks", "LockInfo.department"},
                {"Department.TBDNs", "TBDN.department"},
                {"ServiceId.persons", "Person.GrantedServices"}};
        for (String[] link : links) {
            BACKLINKS.put(link[0], link[1]);
        }
    }

    private static final Map<Class<?>, ModelInfo> INFOS = new ConcurrentHashMap<>();

    public final Class<?> type;
    public final String name;
    /** Persisted fields, in declaration order; a field's index is its column key. */
    public final List<Field> fields = new ArrayList<>();
    /** Backlink fields and the source class and field each one follows. */
    public final Map<Field, Object[]> backlinks = new HashMap<>();
    public final Map<String, Field> byName = new HashMap<>();
    public final Field pk;

    public static ModelInfo of(Class<?> type) {
        ModelInfo info = INFOS.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    private ModelInfo(Class<?> type) {
        if (!RealmModel.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm");
        }
        this.type = type;
        this.name = type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Field annotatedPk = null;
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                byName.put(f.getName(), f);
                if (f.getType() == RealmResults.class) {
                    backlinks.put(f, backlinkSource(f));
                } else {
                    fields.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        annotatedPk = f;
                    }
                }
            }
        }
        String pkName = PRIMARY_KEYS.get(name);
        pk = pkName == null ? annotatedPk : pkName.isEmpty() ? null : byName.get(pkName);
    }

    private Object[] backlinkSource(Field f) {
        Class<?> source = elementType(f);
        String sourceField = BACKLINKS.get(name + "." + f.getName());
        if (sourceField != null) {
            sourceField = sourceField.substring(sourceField.indexOf('.') + 1);
        } else {
            sourceField = f.getAnnotation(LinkingObjects.class).value();
        }
        return new Object[] {source, sourceField};
    }

    /** The element class of a RealmList or RealmResults field. */
    public static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    public Field field(String fieldName) {
        Field f = byName.get(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + name + "'.");
        }
        return f;
    }

    /** Checks a dotted field path and returns its fields, following links, lists and backlinks. */
    public static Field[] path(Class<?> type, String path) {
        String[] names = path.split("\\.");
        Field[] result = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            Field f = of(type).field(names[i]);
            result[i] = f;
            type = List.class.isAssignableFrom(f.getType()) ? elementType(f) : f.getType();
            if (i < names.length - 1 && !RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Invalid query: '" + names[i] + "' in '" + path + "' is not a link.");
            }
        }
        return result;
    }

    public static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object pkValue(Object o) {
        return pk == null ? null : get(pk, o);
    }

    public Object newInstance() {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create a " + name, e);
        }
    }

    public static RealmFieldType fieldType(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class) {
            return RealmFieldType.INTEGER;
        } else if (t == float.class || t == Float.class) {
            return RealmFieldType.FLOAT;
        } else if (t == double.class || t == Double.class) {
            return RealmFieldType.DOUBLE;
        } else if (t == boolean.class || t == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (t == String.class) {
            return RealmFieldType.STRING;
        } else if (t == Date.class) {
            return RealmFieldType.DATE;
        } else if (t == byte[].class) {
            return RealmFieldType.BINARY;
        } else if (t == RealmList.class) {
            return RealmFieldType.LIST;
        } else if (t == RealmResults.class) {
            return RealmFieldType.LINKING_OBJECTS;
        }
        return RealmFieldType.OBJECT;
    }
}
