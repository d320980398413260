/*
 * Returns the current video width from RecordSizeHolder.recordSize on each call; ShotTypeView
 * calls it through lazy, so only once.
 */
package com.alnevia.video.upload

import app.video.shoot.effect.RecordSizeHolder
import com.tencent.matrix.trace.core.AppMethodBeat

internal object WidthSupplier : () -> Int {
    override fun invoke(): Int =
        AppMethodBeat.i(37432).run {
            var width: Int
            AppMethodBeat.i(37436)
            RecordSizeHolder.recordSize.let {
                width = it.videoWidth
            }
            AppMethodBeat.o(37436)
            width
        }.also { AppMethodBeat.o(37432) }
}
