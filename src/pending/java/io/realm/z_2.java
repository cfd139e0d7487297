package io.realm;

import io.realm.internal.Table;

public final class z_2 extends b0_2 {

    // Schema of the SessionUser class, or null when its table does not exist.
    public final X_2 e() {
        String className = Table.o("SessionUser");
        BaseRealm baseRealm = this.f;
        X_2 fields;
        // Checked before getTable so a realm without the table returns null, and each call builds
        // a fresh schema object.
        if (!baseRealm.o.hasTable(className)) {
            return null;
        }
        Table table = baseRealm.o.getTable(className);
        fields = new y_2(baseRealm, table);
        return fields;
    }

    public z_2(BaseRealm baseRealm, io.realm.internal.b_2 sharedRealmRef) {
        super(baseRealm, sharedRealmRef);
    }
}
