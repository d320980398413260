/*
 * Copyable row labelled "Rid". Its value is whatever the AccountManager2 singleton returns from
 * getUserIcon, read again on each bind.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat

import app.account.AccountManager2

class RidPreference(context: Context?, attributeSet: AttributeSet?) : BaseCopyablePreference(context, attributeSet) {
    override fun getLabel(): String {
        return "Rid"
    }

    override fun getValue(): String? {
        AppMethodBeat.i(54243)
        val rid = AccountManager2.getInstance().getUserIcon()
        AppMethodBeat.o(54243)
        return rid
    }
}
