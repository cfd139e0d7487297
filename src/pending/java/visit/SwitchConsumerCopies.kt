package visit

/*
 * Kinds of SwitchConsumer.accept() that no call site creates (1: the MQTT client's connection
 * handler state, 3, and the person mapping of kinds above 3); kept aside here and not compiled.
 */

import app.handlers.HandlerState
import app.handlers.ConnectionHandler
import io.realm.RealmList
import mqtt.alarm.AlarmPositionUpdateHandler
import app.sync.DtoMapper
import positioning.PositionUpdateTask
import se.dravavia.tesapp.data.models.Person
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto

        // A target or value of the wrong type for the kind throws ClassCastException. Every kind
        // above 3 falls through to the person-mapping branch.
            1 -> (target as ConnectionHandler).state =
                HandlerState.NONE
            3 -> (target as AlarmPositionUpdateHandler).handle(value)
            else -> (target as RealmList<Person>).add(DtoMapper.toPerson(value as PersonDto))
