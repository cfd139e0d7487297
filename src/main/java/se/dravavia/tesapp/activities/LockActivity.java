/*
 * Opens the lock flow for the person given by the person_id extra: after a permission check, it
 * runs a DispatchCallback inside the data manager's Realm with this activity and that identifier.
 */
package se.dravavia.tesapp.activities;

import android.content.Intent;
import android.os.Bundle;

import base.SecureActivity;

import garlelor.GarleLorFragment;

import app.permission.PermissionHelper;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

import visit.DispatchCallback;

public class LockActivity extends SecureActivity {
    public GarleLorFragment lockInstallFragment;

    @Override
    public final String toString() {
        return "Lock Activity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionHelper.checkPermissions(this);

        // Only runs on first creation; a recreate with saved state does not dispatch again.
        if (savedInstanceState == null) {
            final Intent extra = getIntent();
            PersonIdentifier personIdentifier = extra.getParcelableExtra("person_id");

            dataManager.doWithRealm(new DispatchCallback(1, this, personIdentifier));
        }
    }

}
