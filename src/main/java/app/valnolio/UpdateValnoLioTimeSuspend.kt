/*
 * Sets the stored insert time of the row with this id to the current time.
 */
package app.valnolio

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun updateValnoLioTimeSuspend(id: Int) {
    AppMethodBeat.i(37871)
    ValnoLioHelper.valnoLioDao.updateInsertTime(id, System.currentTimeMillis())
    AppMethodBeat.o(37871)
}
