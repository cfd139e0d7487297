package se.dravavia.tesapp.data.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentifierParcelTest {

    /** A visit id travels to the visit screen as an intent extra, through a real Parcel. */
    @Test
    public void visitIdSurvivesIntentParcel() {
        Intent intent = new Intent().putExtra("visit_id", new VisitIdentifier("v-17"));
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(VisitIdentifier.class.getClassLoader());

        assertEquals(new VisitIdentifier("v-17"), read.getParcelable("visit_id"));
        // same id, other kind of identifier: not the same thing
        assertNotEquals(new AlarmIdentifier("v-17"), new VisitIdentifier("v-17"));
    }
}
