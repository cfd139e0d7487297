package app.session

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.alarms.AlarmInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the session knows across screens: the alarm devices of the department's persons, as the
 * last person list from the server gave them.
 */
class SessionManager {

    inner class AlarmInfoStore {
        /** Replaced as a whole on each person list; null before the first. */
        @Volatile
        var alarmInfos: List<AlarmInfo>? = null
            set(value) {
                field = value
                showAlarmInfo()
            }
    }

    @JvmField
    val alarmInfoStore = AlarmInfoStore()

    /** The alarm device of the person on screen; PersonInfoFragment shows its callback number. */
    @JvmField
    val alarmInfo = MutableLiveData<AlarmInfo?>()

    /** The person whose screen is shown, as selectPerson last set it. */
    @Volatile
    var personId: String? = null

    /** Shows [personId]'s alarm device in [alarmInfo], now and on each new person list. */
    fun selectPerson(personId: String?) {
        this.personId = personId
        showAlarmInfo()
    }

    fun showAlarmInfo() {
        // Posted, as person lists arrive on the data manager thread: each value in its own message
        // (postValue would wait for a pending one, which is lost if that message never runs).
        Handler(Looper.getMainLooper()).post {
            val id = personId
            alarmInfo.value = if (id == null) null else alarmInfoStore.alarmInfos?.find { it.personId == id }
        }
    }

    /** Run when the session ends, so the screens that hang on it close. */
    @JvmField
    val listeners: MutableList<Runnable> = CopyOnWriteArrayList()

    companion object {
        @JvmField
        val instance = SessionManager()
    }
}
