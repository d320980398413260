/*
 * Wraps the activity's commercial check as an internal suspend extension.
 */
package app.video.upload

import com.alnevia.video.upload.VideoPublishActivity

internal suspend fun VideoPublishActivity.checkCommercialInfo() = checkCommercial()
