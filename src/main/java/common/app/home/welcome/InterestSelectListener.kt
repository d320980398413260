package common.app.home.welcome

import android.view.View

/** Told the whole current selection after every toggle of an interest. */
interface InterestSelectListener {
    fun bindSelections(
        view: View,
        position: Int,
        o2oList: MutableSet<Int>,
        reportList: MutableSet<String>,
        reportSensor: MutableSet<String>
    )
}
