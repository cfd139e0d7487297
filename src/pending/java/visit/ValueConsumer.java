package visit;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

import mqtt.PublishedMessage;
import mqtt.client.MqttEnvelope;
import mqtt.packet.MqttPacket;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Action;

/**
 * Kind 0 adds an Action to an ActionListAdapter. Kind 1 adds a person row to a PersonListAdapter.
 * Kind 2 applies the target colour filter to a drawable. Any other kind wraps an MQTT envelope and
 * forwards it to the target Consumer.
 */
public final class ValueConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ValueConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Action action = (Action) value;
                ActionListAdapter listAdapter = (ActionListAdapter) this.target;

                // Tag 1 is the kind that ActionPersonFilter kind 0 matches on.
                KindValuePair kindValuePair = new KindValuePair(1, action);
                listAdapter.items.add(kindValuePair);

                ((ActionListAdapter) this.target).recordFirstNames(action);
                return;
            case 1:
                PersonIdentifier personIdentifier = (PersonIdentifier) value;
                PersonListAdapter personListAdapter = (PersonListAdapter) this.target;

                ListItem listItem = new ListItem();
                // View type 1 marks a person row.
                listItem.viewType = 1;
                listItem.person = personIdentifier;

                personListAdapter.items.add(listItem);
                return;
            case 2:
                ((Drawable) value).setColorFilter((PorterDuffColorFilter) this.target);
                return;
            default:
                MqttEnvelope envelope = (MqttEnvelope) value;
                // The envelope must also be an MqttPacket, or this cast throws.
                MqttPacket mqttPacket = (MqttPacket) envelope;

                PublishedMessage publishedMessage = new PublishedMessage(mqttPacket);

                ((Consumer) this.target).accept(publishedMessage);
        }
    }
}
