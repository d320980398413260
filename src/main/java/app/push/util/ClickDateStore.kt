/*
 * Keeps a sorted, duplicate-free list of up to 30 notification-click date strings, loaded lazily
 * from the "sp_push" store and saved back as one comma-joined string after each new date.
 */
package app.push.util

import app.util.PrefStore
import java.util.Collections
import java.util.LinkedList

/**
 * 通知点击后记录点击的日期
 */
object ClickDateStore {

    /**
     * 记录的点击日期，最多保存30条
     */
    private val clickDates: MutableList<String> by lazy {
        val clickDates: MutableList<String> = Collections.synchronizedList(LinkedList<String>())
        prefs.getString("click_date", null)?.let {
            clickDates.addAll(it.split(','))
        }
        clickDates
    }

    /**
     * 持久化
     */
    private val prefs: PrefStore by lazy { PrefStore("sp_push") }

    /** The push preferences ("sp_push"), for the active-time stamps. */
    fun prefs(): PrefStore = prefs

    /**
     * 新增一个日期，去重并排序，最多保留30条记录
     */
    fun addClickDate(clickDate: String) {
        synchronized(clickDates) {
            if (clickDates.contains(clickDate)) return

            clickDates.add(clickDate)
            clickDates.sort()
            // Sorting is by string order, so index 0 holds the smallest value, and adding a 31st
            // date drops that one.
            if (clickDates.size > 30) {
                clickDates.removeAt(0)
            }

            // 持久化
            prefs.putString("click_date", clickDates.joinToString(","))
        }
    }

}
