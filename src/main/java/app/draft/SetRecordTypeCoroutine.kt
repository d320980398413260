/*
 * Writes the record type under "record_type" in the draft preferences and returns that same store,
 * so callers can keep editing it.
 */
package app.draft

import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 保存RecordType
 */
suspend fun setRecordType(recordType: Int): PrefStore {
    AppMethodBeat.i(42890)
    val prefStore = InCreationDraftManager.getDraftPreferences()
    prefStore.putInt("record_type", recordType)
    AppMethodBeat.o(42890)
    return prefStore
}
