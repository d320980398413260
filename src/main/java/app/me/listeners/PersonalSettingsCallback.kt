package app.me.listeners

import app.ui.listener.StateListener
import com.alnevia.mepage.PersonalSettingsActivity

class PersonalSettingsCallback(val activity: PersonalSettingsActivity) : StateListener {
    override fun onShow() = Unit

    /**
     * Only hiding reacts, asking to turn collection off (0); show and error do nothing.
     */
    override fun onHide() = activity.updateCollectUserInfo(0)

    override fun onError() = Unit
}
