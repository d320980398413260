/*
 * Gives this install a persistent random bucket from 0 to 99 and enables reporting only for
 * buckets below MAX_GROUP, so about a tenth of installs report.
 */
package app.report

object ReportSampling {

    private val reportGroup: Int by lazy {
        SenReportSampler.getOrCreateSample("key_report_group")
    }

    //全量上报名单
    val eventWhitelist: HashSet<String> by lazy {
        hashSetOf(
            "imp_start_page",
            "imp_start_videorequest",
            "detect_gpapp_update",
            "click_gpapp_update",
            "api_request_result",
            "imp_select",
            "popular_api_request"
        )
    }

    private val reportEnabled: Boolean by lazy {
        // Computed once per process; e.g. group 7 is enabled and group 42 is not.
        reportGroup < MAX_GROUP
    }

    @JvmStatic
    fun isReportEnabled(): Boolean {
        return reportEnabled
    }

    val MAX_GROUP = 10

}
