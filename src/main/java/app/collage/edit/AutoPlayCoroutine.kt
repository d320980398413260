package app.collage.edit

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Resets playback only while the fragment is visible, has a view and its activity is alive.
 */
fun EffectPreviewFragment.autoPlayCoroutine() {
    AppMethodBeat.i(34372)
    val activity = activity
    // Every early return calls AppMethodBeat.o with the same id, so it stays paired with the i
    // call.
    if (activity == null || !isFrontVisible) {
        AppMethodBeat.o(34372)
        return
    }
    if (activity.isDestroyed() || activity.isFinishing()) {
        AppMethodBeat.o(34372)
        return
    }
    if (getView() == null) {
        AppMethodBeat.o(34372)
        return
    }
    playFromStart()
    AppMethodBeat.o(34372)
}
