/*
 * Row whose subtitle is "true" or "false", depending on GodUtils.isGodUser, checked again on each
 * bind. Unlike the copyable rows, it neither hides the arrow nor installs a copy listener.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.setting.ZiliPreference

import androidx.preference.PreferenceViewHolder

import app.feed.GodUtils

class WhiteListPreference(context: Context?, attributeSet: AttributeSet?) : ZiliPreference(context, attributeSet) {
    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        AppMethodBeat.i(54228)
        super.onBindViewHolder(holder)
        setSubTitle(GodUtils.isGodUser().toString())
        AppMethodBeat.o(54228)
    }
}
