package app.video.upload

import app.report.ReportRequest
import app.report.SensorsDataWrapper

/**
 * Reports of the publish page's topic suggestions: the list shown, and a suggestion picked.
 */
internal object TopicReporter {
    fun reportTopicImp() = report("imp_shoot_hashtag")

    fun reportTopicClick() = report("click_shoot_hashtag")

    private fun report(eventName: String) {
        ReportRequest(eventName, HashMap<String, String>(), null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().enabled, false, false).report()
    }
}
