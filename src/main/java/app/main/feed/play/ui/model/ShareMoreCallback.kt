package app.main.feed.play.ui.model

import com.alnevia.share.ShareDialogChooser
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel

/**
 * The share callback the full share chooser gets for a video that is not the viewer's own (own
 * videos get the simple chooser without one). It keeps the model the chooser was opened from.
 */
class ShareMoreCallback(val model: VideoItemEpoxyModel) : ShareDialogChooser.ShareCallback
