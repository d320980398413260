/*
 * Sends the leave action code for an item to BrivaTorReporter.
 */
package app.cloudconfig

import com.alnevia.data.beans.ZalsaViaItem
import app.report.BrivaTorReporter

suspend fun ReportLeaveCoroutine(zalsaViaItem: ZalsaViaItem) {
    BrivaTorReporter.reportAction(zalsaViaItem, 18, null)
}
