package alerts.ui

import app.ui2.ItemAdapter
import alerts.Alert
import alerts.AlertRepository.State
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.FunctionAdapter
import app.navigation.AlarmInteractor

/**
 * This class provides the views that an alert bottom sheet needs, as well as a way to
 * navigate to alarms and update the alerts with which we bind the alert views.
 */
class AlertSheetViews(val navigator: AlarmInteractor) {
    /**
     * Every view here must be assigned before first use, or reading it throws.
     */
    lateinit var bottomSheet: CardView;
    lateinit var header: ConstraintLayout;
    lateinit var placeHolder: View;
    lateinit var touchView: View;
    lateinit var recyclerView: RecyclerView;
    lateinit var adapter: ItemAdapter<in Alert>

    class ObserverWrapper(val observer: AlertStateObserver) : Observer<State>,
        FunctionAdapter {
        override fun getFunctionDelegate(): (State) -> Unit = observer
        override fun onChanged(t: State) {
            observer(t);
        }

        // Equality follows the wrapped observer, so two wrappers around the same
        // AlertStateObserver count as one observer; hashCode matches it.
        override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.observer == other.getFunctionDelegate();
        override fun hashCode(): Int = observer.hashCode();
    }
}
