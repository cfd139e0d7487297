package app.handlers

import consumers.SwitchConsumer
import core.PersonFilter
import messages.InboundMessage
import io.netty.channel.ChannelHandlerContext
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmList
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.Person

/*
 * Branches of ActionConsumer.accept() that are copies of library code (the HiveMQ client's Netty
 * auth pipeline) or that nothing in the program creates (kind 3, the peripheral filter, and the
 * alarm update of the last branch). They are kept aside here and not compiled.
 */
            // hand the pipeline over to the auth handler and pass the message on
            0 -> {
                val context = obj as ChannelHandlerContext
                val handler: StateHandler = target as SetupHandler
                handler.state = StateHandler.State.NONE
                context.pipeline().replace(handler, "auth", AuthHandler(handler.config, null))
                context.fireChannelRead(extra as InboundMessage)
            }

            3 -> {
                val person = obj as Person
                val peripherals = person.getPeripherals()
                peripherals.clear()
                val candidates = target as List<*>?
                if (candidates != null) {
                    val matching = RealmList<Any?>()
                    candidates.stream()
                            .filter(PersonFilter(person))
                            .forEach(SwitchConsumer(2, matching))
                    val dummyArray = arrayOf<ImportFlag>()
                    peripherals.addAll((extra as Realm).Z(matching, *dummyArray))
                }
            }

            else -> {
                val alarm = obj as Alarm
                DataManager.updateAlarm(target as String, extra as String, alarm)
            }
