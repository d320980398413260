/*
 * Sends the play-end action code for an item to BrivaTorReporter.
 */
package app.cloudconfig

import com.alnevia.data.beans.ZalsaViaItem
import app.report.BrivaTorReporter

suspend fun ReportPlayEndCoroutine(zalsaViaItem: ZalsaViaItem) {
    BrivaTorReporter.reportAction(zalsaViaItem, 16, null)
}
