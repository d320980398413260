/*
 * Exposes finishEditing as an internal suspend entry point that saves the draft.
 */
package app.video.upload

import com.alnevia.video.upload.VideoPublishActivity

internal suspend fun VideoPublishActivity.saveDraftAndReturn() = finishEditing()
