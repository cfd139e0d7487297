/*
 * Implements three callback interfaces over one list of position DTOs. As a Realm transaction it
 * turns each DTO into a CareRecipientPosition; as a read callback it passes the list and the Realm
 * to DataManager.getAlarmDepartments2; as a listener event it only casts the listener and calls
 * getClass on it. Both constructors keep just the list.
 */
package app.events;

import io.realm.Realm;

import java.util.List;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.CareRecipientPosition;
import se.dravavia.tesapp.tesrest.model.generaldata.CareRecipientPositionDto;
import androidx.media3.common.util.ListenerSet;


public final class RealmPositionWriter implements
    ListenerSet.Event,
    Realm.Transaction,
    DataManager.ReadValueFromRealm {
    /**
     * Raw list; execute casts each element to CareRecipientPositionDto, so another element type
     * throws ClassCastException partway through the loop, after earlier iterations have run.
     */
    public final List positions;

    public RealmPositionWriter(PlayerEventListener.EventTime eventTime,
                               List positions) {
        this.positions = positions;
    }

    /**
     * The cast throws ClassCastException for a listener that is not a PlayerEventListener.
     */
    @Override
    public void invoke(Object listener) {
        ((PlayerEventListener) listener).getClass();
    }

    @Override
    public Object readFromRealm(Realm rcp) {
        // Passes the stored list unchanged together with the given Realm and returns DataManager's
        // result as is.
        return DataManager.getAlarmDepartments2(positions, rcp);
    }

    // Copies each DTO into a CareRecipientPosition and stores it.
    @Override
    public void execute(Realm rcp) {
        rcp.c0(CareRecipientPosition.class);
        // Visits DTOs in list order; an empty list creates no positions, and a null list throws
        // NullPointerException.
        for (CareRecipientPositionDto positionDto : (List<CareRecipientPositionDto>) positions) {
            // A new object per DTO; only the seven copied fields are set, so any other
            // CareRecipientPosition field keeps its default.
            CareRecipientPosition position = new CareRecipientPosition();
            position.setAlarmCode(positionDto.getAlarmCode());
            position.setFirstName(positionDto.getFirstName());
            position.setLastName(positionDto.getLastName());
            position.setIdtPosition(positionDto.getIdtPosition());
            position.setPersonId(positionDto.getPersonId());
            position.setPositionName(positionDto.getPositionName());
            position.setResponsibleDepartment(positionDto.getResponsibleDepartment());
            rcp.Y(position);
        }
    }

    /**
     * Stores the list the same way the two-argument constructor does, without an EventTime.
     */
    public RealmPositionWriter(List positions) {
        this.positions = positions;
    }
}
