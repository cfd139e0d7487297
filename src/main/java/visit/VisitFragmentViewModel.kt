/*
 * Turns each leaveView call into a true value on a shared flow with no replay, exposed as
 * LiveData; values emitted while nothing collects the flow are lost.
 */
package visit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VisitFragmentViewModel: ViewModel() {

    val leaveEvents = MutableSharedFlow<Boolean>()
    val stateLiveData: LiveData<Boolean> = leaveEvents.asLiveData()

    fun leaveView() {
        viewModelScope.launch {
            leaveEvents.emit(true)
        }
    }
}
