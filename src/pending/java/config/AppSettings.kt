package config

import app.status.StatusType
import status.StatusMessage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The status notices the app shows, such as a lost alarm connection: one message per category,
 * the most urgent one current. AlarmConnectionWatcher posts to it on the main thread; a screen
 * that shows the status adds a listener and reads [current].
 */
class AppSettings {
    val messages = ArrayList<StatusMessage>()
    val listeners: MutableList<Runnable> = CopyOnWriteArrayList()

    val current: StatusMessage?
        get() = messages.maxByOrNull { it.priority }

    fun show(message: StatusMessage) {
        messages.removeAll { it.category == message.category }
        messages.add(message)
        listeners.forEach { it.run() }
    }

    /** The status of [type] is normal again: its message goes. */
    fun set(type: StatusType) {
        if (messages.removeAll { it.category.name == type.name }) {
            listeners.forEach { it.run() }
        }
    }
}
