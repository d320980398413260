package app.core.feed.slidevideo

import app.norteria.NorteRiaUtils
import com.alnevia.data.beans.ZalsaViaItem

/** Whether the item was opened from a user's profile video list. */
fun ZalsaViaItem?.isProfileList(): Boolean = NorteRiaUtils.isProfileList(this)

/** Whether the item was opened from the signed-in user's own video list. */
fun ZalsaViaItem?.isOwnPersonalList(): Boolean = NorteRiaUtils.isOwnPersonalList(this)
