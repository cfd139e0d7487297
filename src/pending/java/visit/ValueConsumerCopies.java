package visit;

/*
 * Kinds of ValueConsumer.accept() that no call site creates: kind 1 (a person row), kind 2 (a
 * colour filter) and the default, which wraps the MQTT client's own envelope (HiveMQ internals).
 * Kept aside here, not compiled.
 */

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import mqtt.PublishedMessage;
import mqtt.client.MqttEnvelope;
import mqtt.packet.MqttPacket;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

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
