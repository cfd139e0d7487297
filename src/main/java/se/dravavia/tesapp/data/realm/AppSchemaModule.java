/*
 * Lists the classes stored in app.realm and its schema version, which RealmFactory reads;
 * Migration upgrades a version-1 schema.
 */
package se.dravavia.tesapp.data.realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.annotations.RealmModule;

import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;

@RealmModule(
        classes = {
                SessionUser.class,
                FirmwareVersion.class,
                StoredFeature.class
        }
)
public class AppSchemaModule {
    // Raise this when the listed classes change; RealmFactory builds app.realm with this version
    // and deletes the file when a migration is needed.
    public static final int SCHEMA_VERSION = 3;

    public static class Migration {
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            // An old version at or beyond the target means there is nothing to migrate, so it
            // fails fast.
            if (oldVersion >= SCHEMA_VERSION) {
                throw new RuntimeException("Seems like someone migrated this without bumping the SCHEMA_VERSION");
            }
            RealmSchema schema = realm.getSchema();

            // Version 1 to 2 adds StoredFeature, keyed by a string, and two lists of it on
            // SessionUser.
            if (oldVersion == 1) {
                RealmObjectSchema storedFeatureSchema = schema.create("StoredFeature")
                        .addField("StoredFeature", String.class, FieldAttribute.PRIMARY_KEY);
                schema.get("SessionUser")
                        .addRealmListField("enabledFeatures", storedFeatureSchema)
                        .addRealmListField("disabledFeatures", storedFeatureSchema);
                oldVersion++;
            }

            // For example, old 1 and new 2 passes, while old 2 and new 3 throws because no step
            // handles version 2.
            if (oldVersion != newVersion) {
                throw new RuntimeException("Some weird migration going on, old version should match new version after migration");
            }
        }
    }
}
