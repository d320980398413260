/*
 * Holds the week and month analysis URLs, built from AppConfig.baseUrl when the object is first
 * used, and parses week JSON.
 */
package app.mepage.analysis

import app.datacenter.month.WeekData

import app.lifecycle.AppConfig
import app.util4.JsonUtils

object AnalysisRepository {

    val WEEK_DATA_URL: String = AppConfig.baseUrl + "/v1/dataOfWeek"
    val MONTH_DATA_URL: String = AppConfig.baseUrl + "/v1/contentAnalysis"

    /**
     * json转换
     */
    fun formatJson(data: String?): WeekData {
        // A null result from JsonUtils falls back to a default WeekData, so callers never get
        // null.
        return JsonUtils.fromJson(data, WeekData::class.java) ?: WeekData()
    }

}
