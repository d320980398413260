/*
 * Copyable row labelled "Gaid". Its value is read from UserUtils.getGaidWithSuffix each time the
 * row is bound and is never cached in the preference.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat

import app.util.UserUtils

class GaidPreference(context: Context?, attributeSet: AttributeSet?) : BaseCopyablePreference(context, attributeSet) {
    override fun getLabel(): String {
        return "Gaid"
    }

    override fun getValue(): String? {
        AppMethodBeat.i(54184)
        val gaidWithSuffix = UserUtils.getGaidWithSuffix()
        AppMethodBeat.o(54184)
        return gaidWithSuffix
    }
}
