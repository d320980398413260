/*
 * Writes the type into the record preferences under the key record_type.
 */
package app.video.draft

import com.tencent.matrix.trace.core.AppMethodBeat

fun InCreationDraftManager.setRecordType(type: Int) {
    AppMethodBeat.i(33912)
    getRecordPrefs()
        .putInt("record_type", type)
    AppMethodBeat.o(33912)
}
