/*
 * Deletes one template item from the database through TemplateItem.removeFromDb, inside
 * AppMethodBeat trace markers.
 */
package app.teltalio

import app.effect.asset.TemplateItem
import com.tencent.matrix.trace.core.AppMethodBeat

internal class MarkReadJob(private val data: TemplateItem) {
    fun run() {
        AppMethodBeat.i(35249)
        TemplateItem.removeFromDb(data)
        AppMethodBeat.o(35249)
    }
}
