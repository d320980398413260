/*
 * Shows the draft-saved toast and posts a "draft_save" event through the EventBus after a draft is
 * stored.
 */
package app.draft

import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import common.core.event.EventBus

fun saveDraftCallback() {
    AppMethodBeat.i(43012)
    CoroutineUtils.showToast(R.string.draft_saved)
    EventBus.getInstance().event("draft_save").post()
    AppMethodBeat.o(43012)
}
