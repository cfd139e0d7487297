/*
 * Wraps a single RealmAny value of one RealmAny.Type, optionally together with the native value it
 * came from. fromNativeRealmAny reads the native value's type and builds the matching holder
 * subclass, passing the extracted Java value, the type and the native reference. Object references
 * become a typed holder when a Realm can resolve the model class, and a dynamic object holder
 * otherwise.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

public abstract class RealmAnyHolder {

    public final RealmAny.Type type;

    /**
     * May stay null when built through the one-argument constructor.
     */
    public NativeRealmAny nativeRealmAny;

    public RealmAnyHolder(RealmAny.Type type) {
        this.type = type;
    }

    public RealmAnyHolder(RealmAny.Type type, NativeRealmAny nativeRealmAny) {
        this.type = type;
        this.nativeRealmAny = nativeRealmAny;
    }

    public abstract NativeRealmAny getNativeRealmAny();

    public abstract <T> T cast(Class<T> clazz);

    /**
     * Answers from the stored type alone, without reading any native value.
     */
    public Class<?> getValueClass() {
        return this.type.getTypedClass();
    }

    public static RealmAnyHolder fromNativeRealmAny(BaseRealm realm, NativeRealmAny ref) {
        RealmAny.Type realmAnyValueType = ref.getType();
        // the cases follow the declaration order of RealmAny.Type
        switch (realmAnyValueType.ordinal()) {
            case 0:
                return new RealmAnyInteger(ref.asLong(), RealmAny.Type.INTEGER, ref);
            case 1:
                return new BooleanRealmAny(ref.asBoolean(), RealmAny.Type.BOOLEAN, ref);
            case 2:
                return new RealmAnyString(ref.asString(), RealmAny.Type.STRING, ref);
            case 3:
                return new RealmAnyBinary(ref.asBinary(), RealmAny.Type.BINARY, ref);
            case 4:
                return new RealmAnyDate(ref.asDate(), RealmAny.Type.DATE, ref);
            case 5:
                return new RealmAnyFloat(ref.asFloat(), RealmAny.Type.FLOAT, ref);
            case 6:
                return new RealmAnyDouble(ref.asDouble(), RealmAny.Type.DOUBLE, ref);
            case 7:
                return new DecimalRealmAny(ref.asDecimal128(), RealmAny.Type.DECIMAL128, ref);
            case 8:
                return new ObjectIdRealmAny(ref.asObjectId(), RealmAny.Type.OBJECT_ID, ref);
            case 9:
                // Only a Realm instance tries to resolve a model class, so other realms always get
                // a dynamic object.
                if (realm instanceof Realm) {
                    try {
                        Class<? extends RealmModel> clazz = ref.getModelClass(realm.sharedRealm, realm.configuration.getSchemaMediator());
                        return new RealmAnyObject(realm, ref, clazz);
                    } catch (RealmException e) {
                        // fall back to a dynamic object below
                    }
                }

                // Builds the dynamic object from the class name derived from the referenced table
                // and the row key stored in the native value.
                return new RealmAnyDynamicObject(
                    realm.get(DynamicRealmObject.class,
                        Table.getClassNameForTable(ref.getRealmModelTableName(realm.sharedRealm)),
                        ref.getRealmModelRowKey()));
            case 10:
                return new RealmAnyUuid(ref.asUUID(), RealmAny.Type.UUID, ref);
            case 11:
                return new NullRealmAny(RealmAny.Type.NULL, ref);
            // Reached for any type ordinal above 11.
            default:
                throw new ClassCastException("Couldn't cast to " + realmAnyValueType);
        }
    }
}
