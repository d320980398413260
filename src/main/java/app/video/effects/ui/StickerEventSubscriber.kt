/*
 * An event-bus observer that turns sticker-panel events into edits on an EffectPreviewPage.
 * onStart passes the subscription's Disposable to the page. onValue casts each value to
 * TaggedValue and dispatches on its tag. Stickers and custom stickers are added directly, and
 * sticker captions are built from a ResultInfo and sent through handleEditStickerCaption. Quotes
 * are split into evenly timed captions and opened in the caption editor, and plain captions
 * replace any timeline caption with the same id. Tags that match no branch are ignored.
 */
package app.video.effects.ui

import android.app.Activity
import android.text.TextUtils
import app.bus.BaseObserver
import app.bus.TaggedValue
import app.download.task.AppUtils
import app.model.ResultInfo
import com.meicam.sdk.NvsTimelineCaption
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.quote.QuotePiece
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Routes events coming from the sticker overlay (add/edit caption, add sticker, quotes). */
class StickerEventSubscriber(private val presenter: EffectPreviewPage) :
    BaseObserver<Any>() {

    /**
     * The page keeps this Disposable so it can end the subscription itself.
     */
    override fun onStart(m: io.reactivex.disposables.Disposable) {
        presenter.stickerEventDisposable = m
    }

    override fun onValue(o: Any) {
        // A value that is not a TaggedValue throws ClassCastException here, before any tag is
        // checked.
        val tagged = o as TaggedValue

        when {
            TextUtils.equals(tagged.tag, "rx_add_sticker") -> {
                val result = tagged.value
                // Each ResultInfo tag needs its own code (4 here, 3 for sticker captions, 12 for
                // custom stickers); a wrong code or value type is dropped without notice.
                if (result is ResultInfo && result.code == 4) {
                    presenter.addAnimatedSticker(result.message, result.detail, null)
                }
            }

            TextUtils.equals(tagged.tag, "rx_add_sticker_caption") -> {
                val result = tagged.value
                if (result is ResultInfo && result.code == 3) {
                    val caption = CaptionInfo()
                    caption.setCaptionStyleUuid(result.message)
                    caption.reportId = result.detail
                    caption.setIsSticker(true)
                    caption.captionFont = result.extra
                    handleEditStickerCaption(caption)
                }
            }

            TextUtils.equals(tagged.tag, "rx_add_sticker_custom") -> {
                val result = tagged.value
                if (result is ResultInfo && result.code == 12) {
                    // Unlike the plain sticker branch, extra is passed as the third argument
                    // instead of null.
                    presenter.addAnimatedSticker(result.message, result.detail, result.extra)
                }
            }

            TextUtils.equals(tagged.tag, "rx_add_quote") -> {
                // Caption type is switched to 2 and then to 1 before any quote caption is added.
                presenter.onCaptionTypeChanged(2)
                presenter.onCaptionTypeChanged(1)
                val quote = tagged.value as QuotePiece
                presenter.collageType = quote.id

                val totalDuration = presenter.getDuration()
                val pieces = quote.pieces
                // With zero duration or no pieces, no captions are added and the editor stays
                // closed, although collageType has already been set.
                if (totalDuration > 0 && pieces.isNotEmpty()) {
                    // Integer division splits the duration evenly and drops the remainder: 10000
                    // ms over 3 pieces gives 3333 ms each, at offsets 0, 3333 and 6666, ending at
                    // 9999.
                    val per = totalDuration / pieces.size
                    var offset = 0L
                    for (text in pieces) {
                        val caption = CaptionInfo()
                        caption.text = text
                        caption.inPoint = offset
                        caption.duration = per
                        caption.captionType = 2
                        caption.setColorUserSelect(quote.userSelectColor)
                        // Color and style uuid are set only when the quote supplies a non-empty
                        // value; otherwise CaptionInfo keeps its defaults.
                        if (!quote.color.isNullOrEmpty()) {
                            caption.captionColor = quote.color
                        }
                        val style = quote.captionStyle
                        val styleId = if (style != null) style.uuid else null
                        if (!styleId.isNullOrEmpty()) {
                            caption.captionStyleUuid = styleId
                        }
                        presenter.onCaptionAdded(caption)
                        offset += per
                    }

                    // The editor opens on the caption the manager returns for type 2, the type
                    // given to every quote piece above.
                    val lastCaption = presenter.captionManager?.getCaptionByType(2)
                    val editLayout = presenter.captionEditLayout
                    if (editLayout != null) {
                        editLayout.setCaptionInfo(lastCaption)
                        editLayout.setEditing(true)
                        editLayout.refreshView()
                        editLayout.setCallback(presenter)
                        editLayout.source = "enter"
                        editLayout.show()
                    }
                }
            }

            TextUtils.equals(tagged.tag, "rx_add_caption") -> {
                val caption = tagged.value as CaptionInfo
                // If this caption replaces one with the same collage-text id, remove the old one.
                if (caption.isCollageText && caption.captionId > 0) {
                    val manager = presenter.captionManager
                    if (manager != null) {
                        val captionId = caption.captionId
                        var timelineCaption: NvsTimelineCaption? = manager.timeline.firstCaption
                        while (timelineCaption != null) {
                            // Timeline captions without a "key_caption_id" attachment are skipped.
                            val nextCaption = manager.timeline.getNextCaption(timelineCaption)
                            val attachment = timelineCaption.getAttachment("key_caption_id")
                            // The comparison uses equals, so the attachment matches only if it
                            // holds the same boxed number type and value as captionId.
                            if (attachment == captionId) {
                                manager.removeCaption(timelineCaption)
                                // The loop stops at the first match, so each event removes at most
                                // one timeline caption.
                                break
                            }
                            timelineCaption = nextCaption
                        }
                    }
                }
                // The new caption is added whether or not an old one was found.
                presenter.onCaptionAdded(caption)
            }

            TextUtils.equals(tagged.tag, "rx_show_input_caption") -> {
                presenter.showCaptionInput(tagged.value as CaptionInfo)
            }
        }
    }

    private fun handleEditStickerCaption(caption: CaptionInfo) {
        when {
            // Flags are checked in order, so a caption marked as both location and date takes the
            // location branch.
            caption.isLocation -> {
                val ctx = presenter.context
                // Location selection needs an Activity; if the page's context is not one, nothing
                // happens.
                val activity = if (ctx is Activity) ctx else null
                activity?.let { AppUtils.navigateToLocationSelect(it, caption, 2) }
            }
            caption.isDate -> {
                // Calendar.MONTH is zero-based, hence the +1: January gives 0 + 1 = 1. The month
                // names are fixed English whatever the locale.
                val month = when (Calendar.getInstance().get(Calendar.MONTH) + 1) {
                    1 -> "January"
                    2 -> "February"
                    3 -> "March"
                    4 -> "April"
                    5 -> "May"
                    6 -> "June"
                    7 -> "July"
                    8 -> "August"
                    9 -> "September"
                    10 -> "October"
                    11 -> "November"
                    12 -> "December"
                    else -> ""
                }
                // The day is two digits with a leading zero, so on the 5th of March the text is
                // "March\n05".
                val day = SimpleDateFormat("dd").format(Date())
                caption.text = month + "\n" + day
                // Date and weekday captions span the whole duration and go straight onto the
                // timeline without the input dialog.
                caption.duration = presenter.getDuration()
                presenter.addCaptionToTimeline(caption)
            }
            caption.isWeek -> {
                // DAY_OF_WEEK starts at 1 for Sunday, so 2 maps to Monday.
                caption.text = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                    1 -> "Sunday"
                    2 -> "Monday"
                    3 -> "Tuesday"
                    4 -> "Wednesday"
                    5 -> "Thursday"
                    6 -> "Friday"
                    7 -> "Saturday"
                    else -> ""
                }
                caption.duration = presenter.getDuration()
                presenter.addCaptionToTimeline(caption)
            }
            else -> {
                // Any other sticker caption opens the text input so the user can enter its text.
                presenter.showCaptionInput(caption)
            }
        }
    }
}
