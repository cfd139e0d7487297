package app.session

import app.alarms.AlarmInfo

/**
 * What the session knows across screens: the alarm devices of the department's persons, as the
 * last person list from the server gave them.
 */
class SessionManager {

    class AlarmInfoStore {
        /** Replaced as a whole on each person list; null before the first. */
        @Volatile
        var alarmInfos: List<AlarmInfo>? = null
    }

    @JvmField
    val alarmInfoStore = AlarmInfoStore()

    companion object {
        @JvmField
        val instance = SessionManager()
    }
}
