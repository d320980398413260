/*
 * Forwards each click to the click listener held by the given TopCategoryClickHandler, then
 * records it for analytics. The delegate handles the click before tracking runs.
 */
package com.mi.globalTrendNews.homepage.fragment.collage.category

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.news.core.homepage.fragment.collage.category.TopCategoryClickHandler

class TopCategoryAdapterOnBindViewHolder1(private val delegate: TopCategoryClickHandler) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        delegate.clickListener.onClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
