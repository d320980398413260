/*
 * Copyable row that shows the push token from PushManager.getToken under the label "FCM RegId".
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat

import androidx.preference.PreferenceViewHolder

import app.push2.PushManager
import app.coroutine.AppDispatchers as CoroutineScopes

import kotlinx.coroutines.launch

class FCMPreference(context: Context?, attributeSet: AttributeSet?) : BaseCopyablePreference(context, attributeSet) {
    /**
     * Holds the last token fetched. getValue returns it, so later binds show the newest value.
     */
    var regId: String? = null

    override fun getValue(): String? {
        return regId
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        AppMethodBeat.i(54255)
        // The base bind shows the previous regId, which is null on the first bind. Every bind then
        // launches a new fetch on the main scope.
        super.onBindViewHolder(holder)
        // The token is fetched asynchronously, so the subtitle is refreshed once it arrives
        CoroutineScopes.mainScope().launch {
            regId = PushManager.getToken()
            setSubTitle(regId)
        }
        AppMethodBeat.o(54255)
    }

    override fun getLabel(): String {
        return "FCM RegId"
    }
}
