package com.alnevia.video.playvideo.ui.model

import kotlinx.coroutines.delay

/**
 * Suspends for delayTime milliseconds, then hides the model's top follow button; cancelling during
 * the wait skips the hide.
 */
suspend fun VideoItemEpoxyModel.HideFollowGuideDelayCoroutine(delayTime: Long) {
    delay(delayTime)
    this@HideFollowGuideDelayCoroutine.hideTopFollowButton()
}
