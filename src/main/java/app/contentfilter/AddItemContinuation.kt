/*
 * Appends one item as a new line to the recorder's file, taking the file lock.
 */
package app.contentfilter

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun FileRecorder.add(item: String) {
    AppMethodBeat.i(53910)
    AppMethodBeat.i(54019)
    writeItem(item, true);
    AppMethodBeat.o(54019)
    AppMethodBeat.o(53910)
}
