/*
 * Lets the user inspect and override remote config flags: onCreate builds one Override per flag
 * that remoteConfig returns, then attaches the adapter to a vertical RecyclerView. Rows are filled
 * by onBind, reached through FlagRowBinder, and the two switches in each row get listeners that
 * hold the row's Override and this activity. The reset button sends RESET_FLAGS through a
 * NavigationActionListener.
 */
package se.dravavia.tesapp.activities

import alerts.ui.BaseActivity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.NavigationActionListener
import app.ui.ButtonProvider
import app.ui.ConnectivityProvider
import app.ui.HandlerProvider
import app.ui.OverrideToggleListener
import app.ui.SwitchListener
import app.ui.ViewProvider
import se.dravavia.tesapp.R
import se.dravavia.tesapp.managers.remoteconfig.FlagSource
import se.dravavia.tesapp.managers.remoteconfig.FlagValue
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig

/**
 * An activity that lets the user change the status of config flags.
 *
 */
class ConfigOverrideActivity : BaseActivity() {

    /**
     * value is a var, so a row's entry can be replaced in place without changing the list's order
     * or size.
     */
    data class Override(var value: FlagValue)

    /**
     * These lazy views are first created when onCreate touches them, which is after
     * setContentView.
     */
    private val recyclerView by lazy { ConnectivityProvider(this, 0)() as RecyclerView }
    val adapter by lazy { ViewProvider(0, this)() as RecyclerView.Adapter<*> }
    private val resetButton by lazy { ButtonProvider(this, 0)() as View }
    val overrides: MutableList<Override> = mutableListOf()
    val emptyView: Lazy<Handler> = lazy { HandlerProvider(this, 0)() as Handler }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_config_override)

        // Ensures the list holds only the flags read during this onCreate.
        overrides.clear()
        RemoteConfig.Flag.entries.forEach {
            // If remoteConfig is null the list stays empty, and any flag whose getFlag returns
            // null gets no row.
            remoteConfig?.getFlag(it)?.let { f -> overrides.add(Override(f)) }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        resetButton.setOnClickListener(NavigationActionListener(RESET_FLAGS,this))
    }

    /**
     * Fills a list row with the name, source and value of a flag.
     */
    fun onBind(view: View, flagOverride: Override) {
        val flagNameTextView: TextView = view.findViewById(R.id.flagNameTextView)
        val flagSourceTextView: TextView = view.findViewById(R.id.flagSourceTextView)
        val enableOverrideSwitch: Switch = view.findViewById(R.id.toggleOverrideSwitch)
        val disableSwitch: Switch = view.findViewById(R.id.flagValueSwitch)
        flagNameTextView.text = flagOverride.value.flag.getName()
        flagSourceTextView.text = flagOverride.value.source.toString()
        // The value switch is only editable while the flag's source is LOCAL_OVERRIDE; otherwise
        // it just displays the current value.
        disableSwitch.isEnabled = flagOverride.value.source == FlagSource.LOCAL_OVERRIDE
        // Listeners are detached before setting isChecked, so setting a recycled row's state does
        // not fire the listener still bound to the previous row's Override.
        disableSwitch.setOnCheckedChangeListener(null)
        enableOverrideSwitch.setOnCheckedChangeListener(null)
        disableSwitch.isChecked = flagOverride.value.get()
        enableOverrideSwitch.isChecked = flagOverride.value.source == FlagSource.LOCAL_OVERRIDE
        // Reattached only after both switches show this flag's state, so the listeners only see
        // user changes.
        disableSwitch.setOnCheckedChangeListener(SwitchListener(0, flagOverride, this))
        enableOverrideSwitch.setOnCheckedChangeListener(OverrideToggleListener(this, flagOverride))
    }

    override fun toString(): String {
        return "ConfigOverrideActivity"
    }

    /** The row binder RowAdapter calls for each flag: a reference to the receiver's [onBind]. */
    @Suppress("UNUSED_PARAMETER")
    class FlagRowBinder(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        (View, Override) -> Unit {
        /**
         * Throws ClassCastException if the receiver is not a ConfigOverrideActivity.
         */
        override fun invoke(view: View, item: Override) = (receiver as ConfigOverrideActivity).onBind(view, item)
    }

    companion object {
        const val RESET_FLAGS = 12
    }
}
