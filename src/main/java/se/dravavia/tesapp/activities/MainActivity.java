/*
 * Main phone screen: it opens with a tabbed planning fragment and turns scanned RFID tags into
 * navigation. An NFC intent that no other handler resolved has its tag id hex-encoded and looked
 * up among the department's persons. When both the RFID-starts-presence and presence features are
 * on, a match opens AlarmActivity and a miss shows the no-matching-patient screen; otherwise the
 * parent class handles the intent. A failed attachment by RFID opens the matching person instead.
 */
package se.dravavia.tesapp.activities;

import alerts.ui.MainActivity2;

import app.ui2.Preconditions2;

import app.ui3.TabbedPlanningFragment;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.domain.Dm80Feature;

public class MainActivity extends MainActivity2 {

    @Override
    public final void onUnresolvedIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        // Without a tag extra nothing happens: neither the parent handler nor any navigation runs.
        if (tag != null){

            String rfid = Preconditions2.toHexString(tag.getId());

            PersonIdentifier person = dataManager.getPersonByRfidInDepartment(rfid);
            if ( featureFlags.dm80Features.contains(Dm80Feature.RFIDAlwaysStartsPresence) &&
                        featureFlags.dm80Features.contains(Dm80Feature.Presence)) {
                if (person != null) {
                    // The same incoming intent, tag extra included, is redirected to AlarmActivity
                    // instead of a new one being built.
                    intent.setClass(this, AlarmActivity.class);
                    startActivity(intent);
                } else
                    navigateTo(R.string.no_patient_matching_rfid_in_this_department);
            } else {
                super.onUnresolvedIntent(intent);
            }
        }
    }

    @Override
    public final void onAttachmentError(String rfid) {
        PersonIdentifier person = dataManager.getPersonByRfidInDepartment(rfid);
        if (person != null){
            transactionTags.openPerson(person);
        } else
            navigateTo(R.string.no_patient_matching_rfid_in_this_department);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFragment(new TabbedPlanningFragment());
    }

    @Override
    public final String toString() {
        return "Main Activity";
    }
}
