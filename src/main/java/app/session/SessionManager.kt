package app.session

import androidx.lifecycle.MutableLiveData
import app.alarms.AlarmInfo
import java.util.concurrent.CopyOnWriteArrayList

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

    /** The alarm device of the person on screen; PersonInfoFragment shows its callback number. */
    @JvmField
    val alarmInfo = MutableLiveData<AlarmInfo?>()

    /** Run when the session ends, so the screens that hang on it close. */
    @JvmField
    val listeners: MutableList<Runnable> = CopyOnWriteArrayList()

    companion object {
        @JvmField
        val instance = SessionManager()
    }
}
