package app.me.listeners

import app.ui.listener.StateListener
import com.alnevia.mepage.PersonalSettingsActivity

class PersonalSettingsCallback(val activity: PersonalSettingsActivity) : StateListener {
    override fun onShow() = Unit

    /**
     * Only hiding reacts, emitting switch status 0; show and error do nothing.
     */
    override fun onHide() = activity.emitSwitchInfoStatus(0)

    override fun onError() = Unit
}
