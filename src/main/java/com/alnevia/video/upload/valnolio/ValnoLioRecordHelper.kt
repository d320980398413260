package com.alnevia.video.upload.valnolio

import app.valnolio.insertValnoLioSuspend
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Follow-shot bookkeeping of the record screen. */
object ValnoLioRecordHelper {
    /**
     * A take started over a follow shot keeps the shot in the history that the chooser's "Mine"
     * tab lists (as type 0, the newest first); nothing without one.
     */
    @JvmStatic
    fun onRecordStart(valnoLio: ValnoLio?) {
        if (valnoLio == null) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) { insertValnoLioSuspend(valnoLio) }
    }
}
