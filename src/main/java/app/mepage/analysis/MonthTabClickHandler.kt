/*
 * Switches the data center header between this month and last month by setting the label and then
 * filling in the month figures through updateMonthText.
 */
package app.mepage.analysis

import com.funnypuri.client.R
import com.alnevia.mepage.datacenter.DataCenterView

class MonthTabClickHandler(private val view: DataCenterView) : MonthTabListener {

    override fun showThisMonth() {
        view.mHeaderBinding.monthText.text = view.resources.getString(R.string.this_month)
        // Missing month data falls back to a MonthData whose counts are all zero.
        DataCenterView.updateMonthText(view, view.monthData?.thisMonth ?: MonthData())
    }

    override fun showLastMonth() {
        view.mHeaderBinding.monthText.text = view.resources.getString(R.string.last_month)
        DataCenterView.updateMonthText(view, view.monthData?.lastMonth ?: MonthData())
    }

}
