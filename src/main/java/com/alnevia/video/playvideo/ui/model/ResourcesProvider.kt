/*
 * Returns the application context's Resources, looked up again on each call rather than cached.
 */
package com.alnevia.video.playvideo.ui.model

import android.content.res.Resources
import com.alnevia.NewsApplication

val ResourcesProvider: () -> Resources = {
    NewsApplication.getAppContext().resources
}
