// Stands in for Realm's database (in-memory, for the JVM build): the schema of one model class.
package io.realm;

import io.realm.internal.ModelInfo;

public class RealmObjectSchema {
    private final String className;
    private final Class<?> type;

    RealmObjectSchema(String className, Class<?> type) {
        this.className = className;
        this.type = type;
    }

    /** The column key of a field: its index among the class's stored fields. */
    public long getColumnKey(String fieldName) {
        ModelInfo info = ModelInfo.of(type);
        int key = info.fields.indexOf(info.field(fieldName));
        if (key < 0) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + className + " is not a stored field.");
        }
        return key;
    }

    public long d(String fieldName) {
        return getColumnKey(fieldName);
    }

    // The stand-in's schema is the model classes, so a migration has no fields to add.

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }
}
