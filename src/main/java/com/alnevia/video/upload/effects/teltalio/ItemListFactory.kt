/*
 * Provides a no-argument function object that builds a fresh TeltaLioItemList on every invocation,
 * so each caller gets its own instance rather than a shared one.
 */
package com.alnevia.video.upload.effects.teltalio

import app.upload.teltalio.TeltaLioItemList
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Function object that supplies a TeltaLioItemList.
 */
object ItemListFactory : () -> TeltaLioItemList {

    init {
        AppMethodBeat.i(44256)
        AppMethodBeat.o(44256)
    }

    override fun invoke(): TeltaLioItemList {
        AppMethodBeat.i(44252)
        AppMethodBeat.i(44247)
        val itemList = TeltaLioItemList()
        AppMethodBeat.o(44247)
        AppMethodBeat.o(44252)
        return itemList
    }
}
