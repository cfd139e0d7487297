/*
 * Limits the actiondata.realm schema, which RealmFactory builds, to the ActionDataImpl and
 * MmpRealmObject classes.
 */
package se.dravavia.tesapp.data.realm;

import io.realm.annotations.RealmModule;

import app.mmp.MmpRealmObject;

import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;

@RealmModule(
        classes = {
                ActionDataImpl.class,
                MmpRealmObject.class
        }
)
public class ActionDataSchemaModule {
}
