// Stands in for Realm's database (in-memory, for the JVM build): the table of one model class.
package io.realm.internal;

import io.realm.RealmFieldType;

public final class Table {
    private final Class<?> type;

    public Table(Class<?> type) {
        this.type = type;
    }

    /** The column key is the field's index among the class's stored fields. */
    public RealmFieldType getColumnType(long columnKey) {
        return ModelInfo.fieldType(ModelInfo.of(type).fields.get((int) columnKey));
    }

    public RealmFieldType l(long columnKey) {
        return getColumnType(columnKey);
    }
}
