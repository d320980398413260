/*
 * Holds a reporting flag read from ReportSampling once, when the object is initialized.
 */
package app.detail.request

import app.report.ReportSampling

object ContentDetailConfig {
    val enabled: Boolean = ReportSampling.isReportEnabled()
}
