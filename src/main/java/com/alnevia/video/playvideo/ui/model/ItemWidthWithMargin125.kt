package com.alnevia.video.playvideo.ui.model

import base.app.common.CommonUtils
import com.alnevia.NewsApplication
import ext.ui.dimens.dp

/**
 * Cached after first access. For example, 1080px minus 125dp at density 3 gives 705px.
 */
val ItemWidthWithMargin125 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NewsApplication.getAppContext().run {
        CommonUtils.getScreenWidth(this) - 125F.dp()
    }
}
