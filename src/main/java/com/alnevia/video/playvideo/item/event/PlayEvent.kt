package com.alnevia.video.playvideo.item.event

/**
 * An event the play-page controller queues for an item model and hands to it once the model is
 * bound (see BaseEpoxyModel.onEvent).
 */
interface PlayEvent
