/*
 * Decides whether the opening page may be shown on this launch. If so, it takes the first ready
 * page from OpeningPageManager2, resolves it, posts it to the "init_opening_page" live data and
 * reports the read result. The global switch and the daily limit come from PrefsHelper. The stored
 * date and the per-day count live in OpeningPagePreference.
 */
package ad.openingpage.db

import app.status.PrefsHelper
import app.util.DateUtils2
import core.base.bus.EventBus
import miui.common.log.LogRecorder

object OpeningPageDataFetcher {

    suspend fun getAvailableOpeningData() {
        //是否允许显示开屏页
        var showOpeningPage = false
        // 开关拦截检查
        val openingPageSwitch = PrefsHelper.getBoolean("opening_page_switch", true)
        if (openingPageSwitch) {
            val firstStartTime = OpeningPagePreference.preferences.getString("first_start_time", "")
            val currentDate = DateUtils2.getCurrentDate()
            // The stored date is compared with today's as a plain string, so any mismatch counts
            // as a new day, including the empty default on the first run.
            if(firstStartTime == currentDate) {
                // With the default limit of 2, counts 1 and 2 allow the page and count 3 blocks
                // it, because the check below uses <=.
                LogRecorder.d(3, "OpeningPagePreference", "the ${OpeningPagePreference.getOpeningTimes()} time")

                //如果今天已经显示过的次数不超过配置次数，则允许显示
                if(OpeningPagePreference.getOpeningTimes() <= PrefsHelper.getInt("opening_page_frequency", 2)) {
                    showOpeningPage = true
                }

            }else{
                //这是新的一天，重置
                OpeningPagePreference.preferences.putInt("pref_opening_times", 1)
                OpeningPagePreference.preferences.putString("first_start_time", currentDate)

                //新的一天有缓存时，允许显示
                if(OpeningPagePreference.preferences.getBoolean("pref_have_cache",false)) {
                    showOpeningPage = true
                }
            }

            if (showOpeningPage) {
                try {
                    // Any exception from finding or resolving the page is caught below and
                    // reported as "failed" with its message, and then no page is posted.
                    val page: OpeningPage? = OpeningPageManager2.findFirstReadyPage()
                    page?.let {
                        //获取成功，处理打开方式
                        OpeningPageManager2.resolvePage(it)
                    }
                    if (page != null) {
                        //将最终确定的开屏页发射出去通知开屏页消费
                        EventBus.getInstance().getLiveData("init_opening_page").postValue(page)
                        OpeningPageReporter.reportReadCache("success", "")
                    } else {
                        // A null page means nothing was ready, and it is reported as "null" with
                        // an empty error.
                        OpeningPageReporter.reportReadCache("null", "")
                    }
                } catch (e: Exception) {
                    //抓捕任何异常
                    OpeningPageReporter.reportReadCache("failed", "error:${e.message}")
                    LogRecorder.d(6, "SplashActivity", "db select error:$e")
                }
            }

        }
    }
}
