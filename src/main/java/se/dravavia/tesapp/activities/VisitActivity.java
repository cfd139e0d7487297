/*
 * Hosts one visit, named by the "visit_id" intent extra, in a VisitFragment, with a person info
 * fragment that can be stacked on top. Without a visit id the activity finishes, both at creation
 * and on each session resume. The id of the attached person fragment is kept in personId, saved
 * into the instance state, and read back in onCreate to recreate that fragment after a restart. On
 * destroy, when the database is usable, a dispatch task decides whether the visit is soft-removed.
 */
package se.dravavia.tesapp.activities;

import app.callbacks.DispatchTask;
import app.callbacks.PersonInfoFragment;

import base.BaseVisitActivity;

import visit.VisitFragment;

import timber.log.Timber;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;

public class VisitActivity extends BaseVisitActivity {

    public static final int DEFAULT_VALUE = 0;

    public VisitFragment visitFragment;
    /**
     * Set when a PersonInfoFragment is attached and cleared when any other fragment is attached,
     * so it follows the last attached fragment.
     */
    public PersonIdentifier personId;

    @Override
    public final void onIntentReceived(Intent intent) {
        // When isAdded() is false, the fragment is replaced with a fresh one, but only while a fragment
        // transaction can still be committed. Otherwise the existing fragment takes the new visit
        // id and arguments.
        if (!visitFragment.isAdded()) {
            if (getTransactions().canCommit()) {
                visitFragment = new VisitFragment();
                visitFragment.setArguments(VisitFragment.toArguments(intent));
                replaceFragment(visitFragment);
            }
        } else {
            VisitIdentifier visitId = intent.getParcelableExtra("visit_id");
            // The new id goes into the existing argument bundle before restoreArguments, so the
            // fragment's own arguments also carry it.
            visitFragment.getArguments().putParcelable("visit_id", visitId);
            visitFragment.restoreArguments(VisitFragment.toArguments(intent));
        }
    }

    @Override
    public final void onAttachFragment(Fragment fragment, String tag) {
        super.onAttachFragment(fragment, tag);
        if (fragment instanceof PersonInfoFragment) {
            personId = fragment.getArguments().getParcelable("PERSON_ID");
        } else {
            personId = null;
        }
    }


    @Override
    public final void onSessionResumed() {
        super.onSessionResumed();
        VisitIdentifier id = getIntent().getParcelableExtra("visit_id");
        if (id == null) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VisitIdentifier id = getIntent().getParcelableExtra("visit_id");

        if (id == null) {
            finish();
            // finish() does not end onCreate, so the return is needed; without it a fragment would
            // be built for a missing visit.
            return;
        }

        //Show provided details
        visitFragment = new VisitFragment();
        Intent intent = getIntent();
        visitFragment.setArguments(VisitFragment.toArguments(intent));
        replaceFragment(visitFragment);

        //If activity restarted, there might have been a person fragment shown, recreate it
        if (savedInstanceState != null) {
            PersonIdentifier personIdentifier = savedInstanceState.getParcelable("PERSON_ID");
            if (personIdentifier != null) {
                addFragment(PersonInfoFragment.newInstance(personIdentifier));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //Verify we still have DB access
        if (dataManager.isUsable()) {
            VisitIdentifier id = getIntent().getParcelableExtra("visit_id");

            // The task result is cast and unboxed, so it must be a non-null Boolean or this line
            // throws.
            boolean remove = (Boolean) dataManager.readValueFromRealm(new DispatchTask(2, this, id));
            Timber.i("ON DESTROY");

            if (remove) {
                Timber.i("Removed visit");
                dataManager.softRemoveVisit(id);
            }
        }
    }

    @Override
    public final String toString() {
        return "Visit Activity";
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a non-null id is stored, so a restore without a person fragment finds no PERSON_ID
        // and adds nothing.
        if (personId != null) {
            outState.putParcelable("PERSON_ID", personId);
        }
    }
}
