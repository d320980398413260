/*
 * Screen width minus dpToPx(185f). It is computed once, on first read, under a lock, so later
 * changes to the width, such as from rotation, are not reflected.
 */
package com.alnevia.video.playvideo.ui.model

import app.util.CoroutineUtils as CommonUtils
import com.alnevia.NewsApplication
import app.content.DensityUtils

val ItemWidthWithMargin185 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NewsApplication.getAppContext().run {
        CommonUtils.getScreenWidth(this) - DensityUtils.dpToPx(185f)
    }
}
