/*
 * Realm-persisted department record that holds its id and name, lists of active and inactive
 * persons, enabled modules and roles, and result sets of locks and TBDN entries. hasModule and
 * hasRole answer membership questions by running a Realm query over the module or role list
 * instead of walking it, so both depend on those lists being set.
 */
package se.dravavia.tesapp.data.models;

import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;

public class Department extends RealmObject
{
    private String id;

    private String name;

    private RealmList<Person> persons;

    private RealmList<Person> inactives;

    private RealmList<RealmModule> modules;

    private RealmList<RealmRole> roles;

    private RealmResults<LockInfo> locks;

    private RealmResults<TBDN> TBDNs;

    /**
     * Starts both result sets as null, and this class has no setter for either, so callers of
     * getLocks and getTBDNs must be ready for null.
     */
    public Department()
    {
        locks = null;
        TBDNs = null;
    }

    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public RealmList<Person> getInactives()
    {
        return inactives;
    }

    public void setInactives( RealmList<Person> inactives )
    {
        this.inactives = inactives;
    }

    public RealmResults<LockInfo> getLocks()
    {
        return locks;
    }

    public RealmList<RealmModule> getModules()
    {
        return modules;
    }

    public void setModules( RealmList<RealmModule> modules )
    {
        this.modules = modules;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public RealmList<Person> getPersons()
    {
        return persons;
    }

    public void setPersons( RealmList<Person> persons )
    {
        this.persons = persons;
    }

    public RealmList<RealmRole> getRoles()
    {
        return roles;
    }

    public void setRoles( RealmList<RealmRole> roles )
    {
        this.roles = roles;
    }

    /**
     * Compares module.toString() with each RealmModule's "module" field, case-sensitively, so a
     * stored value that differs only in letter case does not match. Returns true when at least one
     * entry matches, so duplicate entries still give true.
     */
    public boolean hasModule( se.dravavia.android.network.incoming.responses.login.Module module )
    {
        RealmQuery< RealmModule> query = getModules().where();
        query.equalTo( "module", module.toString(), Case.SENSITIVE );
        return query.count() != 0;
    }

    /**
     * Works the same way as hasModule, but over roles, comparing role.toString() with each entry's
     * "role" field.
     */
    public boolean hasRole( RoleType role )
    {
        RealmQuery< RealmRole> query = getRoles().where();
        query.equalTo( "role", role.toString(), Case.SENSITIVE );
        return query.count() != 0;
    }

    public RealmResults<TBDN> getTBDNs()
    {
        return TBDNs;
    }
}
