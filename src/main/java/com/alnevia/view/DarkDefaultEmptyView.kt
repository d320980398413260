/*
 * Same empty-state view as DefaultEmptyView, but its getLayoutId override returns the dark
 * empty-state layout.
 */
package com.alnevia.view

import android.content.Context

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class DarkDefaultEmptyView @JvmOverloads constructor(context: Context) : DefaultEmptyView(context) {

    init {
        AppMethodBeat.i(52095);
        AppMethodBeat.o(52095);
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_default_empty_dark
    }
}
