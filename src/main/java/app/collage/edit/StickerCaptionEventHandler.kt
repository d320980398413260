/*
 * Receives event-bus messages for an OverlayEffectController and turns each one into sticker or
 * caption edits on that host. The subscription's Disposable is stored on the host, and each
 * incoming value is cast to EventMessage and dispatched on its key string. Sticker events go to
 * OverlayEffectController.addSticker. Sticker-caption events build a CaptionInfo that is either
 * filled from the current date, sent to location selection, or opened in the caption dialog. Quote
 * and caption events place captions on the host's timeline, and keys that match no branch are
 * ignored.
 */
package app.collage.edit

import android.app.Activity
import android.text.TextUtils
import app.cache.model2.ResultInfo
import app.cache3.BaseObserver
import app.cache3.EventMessage
import app.download.task.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.disposables.Disposable
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.quote.QuotePiece
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StickerCaptionEventHandler(
    private val host: OverlayEffectController
) : BaseObserver<Any>() {

    /**
     * The host keeps d in its disposable field; nothing else is done with it here.
     */
    override fun handleSubscribe(d: Disposable) {
        AppMethodBeat.i(37148)
        host.disposable = d
        AppMethodBeat.o(37148)
    }

    override fun handleNext(evt: Any?) {
        AppMethodBeat.i(37146)
        // The cast throws ClassCastException for any value that is not an EventMessage, so only
        // EventMessage values may be sent to this observer.
        evt as EventMessage
        AppMethodBeat.i(37144)
        val key = evt.key
        when {
            TextUtils.equals(key, "rx_add_sticker") -> {
                val info = evt.value
                // Values that are not ResultInfo, or that carry another code, are dropped
                // silently; the same holds for the ResultInfo keys below that check codes 3 and
                // 12.
                if (info is ResultInfo && info.code == 4) {
                    val id = info.title
                    val reportId = info.message
                    // Plain stickers pass null as the last argument, where custom stickers pass
                    // info.detail.
                    OverlayEffectController.addSticker(host, id, reportId, null)
                }
            }
            TextUtils.equals(key, "rx_add_sticker_caption") -> {
                val info = evt.value
                if (info is ResultInfo && info.code == 3) {
                    val captionStyleUuid = info.title
                    val reportId = info.message
                    val captionFont = info.detail
                    val item = CaptionInfo()
                    item.captionStyleUuid = captionStyleUuid
                    item.reportId = reportId
                    item.setIsSticker(true)
                    item.captionFont = captionFont
                    // The flags are tested in order, so an item that is both a location and a date
                    // goes to location selection only.
                    when {
                        item.isLocation -> {
                            // When the host's context is not an Activity, the location event does
                            // nothing.
                            val activity = host.context as? Activity
                            if (activity != null) {
                                AppUtils.navigateToLocationSelect(activity, item, 2)
                            }
                        }
                        item.isDate -> {
                            var text = ""
                            // Calendar.MONTH counts from 0, so adding 1 maps January to 1 and
                            // December to 12.
                            when (Calendar.getInstance().get(Calendar.MONTH) + 1) {
                                1 -> {
                                    text = "January"
                                }
                                2 -> {
                                    text = "February"
                                }
                                3 -> {
                                    text = "March"
                                }
                                4 -> {
                                    text = "April"
                                }
                                5 -> {
                                    text = "May"
                                }
                                6 -> {
                                    text = "June"
                                }
                                7 -> {
                                    text = "July"
                                }
                                8 -> {
                                    text = "August"
                                }
                                9 -> {
                                    text = "September"
                                }
                                10 -> {
                                    text = "October"
                                }
                                11 -> {
                                    text = "November"
                                }
                                12 -> {
                                    text = "December"
                                }
                            }
                            // Example: on the 5th of March the text is March, a line break, then
                            // 05, because the dd pattern pads the day to two digits.
                            item.text = "$text\n${SimpleDateFormat("dd").format(Date())}"
                            // Date and week captions span the whole timeline and are applied
                            // directly, without the dialog.
                            item.duration = host.getTimelineDuration()
                            host.applyCaption(item)
                        }
                        item.isWeek -> {
                            var text = ""
                            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
                            // matching the branches below.
                            when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                                1 -> {
                                    text = "Sunday"
                                }
                                2 -> {
                                    text = "Monday"
                                }
                                3 -> {
                                    text = "Tuesday"
                                }
                                4 -> {
                                    text = "Wednesday"
                                }
                                5 -> {
                                    text = "Thursday"
                                }
                                6 -> {
                                    text = "Friday"
                                }
                                7 -> {
                                    text = "Saturday"
                                }
                            }
                            item.text = text
                            item.duration = host.getTimelineDuration()
                            host.applyCaption(item)
                        }
                        else -> {
                            // Every other caption style is passed to showCaptionDialog rather than
                            // applied here.
                            host.showCaptionDialog(item)
                        }
                    }
                }
            }
            TextUtils.equals(key, "rx_add_sticker_custom") -> {
                val info = evt.value
                if (info is ResultInfo && info.code == 12) {
                    val id = info.title
                    val reportId = info.message
                    val nestCaptionsCfg = info.detail
                    OverlayEffectController.addSticker(host, id, reportId, nestCaptionsCfg)
                }
            }
            TextUtils.equals(key, "rx_add_quote") -> {
                // Captions of types 2 and 1 are removed before the quote's pieces are added as
                // type 2 captions.
                host.removeByType(2)
                host.removeByType(1)
                // A value that is not a QuotePiece throws here.
                val piece = evt.value as QuotePiece
                host.textTemplateId = piece.id
                val timeLineDur = host.getTimelineDuration()
                var st = 0L
                // When the timeline is empty or the quote has no pieces, nothing is added and the
                // editor is not opened, even though the old captions are already gone.
                if (timeLineDur > 0L && piece.pieces.isNotEmpty()) {
                    // Each piece gets an equal share by integer division. Example: a duration of
                    // 10000 split over 3 pieces gives 3333 each, at in-points 0, 3333 and 6666,
                    // leaving the last 1 uncovered.
                    var dur = timeLineDur / piece.pieces.size
                    piece.pieces.forEach {
                        val captionInfo = CaptionInfo()
                        captionInfo.text = it
                        captionInfo.inPoint = st
                        captionInfo.duration = dur
                        captionInfo.captionType = 2
                        captionInfo.colorUserSelect = piece.userSelectColor
                        // Color and caption style are copied only when they are present; otherwise
                        // CaptionInfo keeps its own defaults.
                        if (!piece.color.isNullOrEmpty()) {
                            captionInfo.captionColor = piece.color
                        }
                        if (!piece.captionStyle?.uuid.isNullOrEmpty()) {
                            captionInfo.captionStyleUuid = piece.captionStyle?.uuid
                        }
                        host.add(captionInfo)
                        st += dur
                    }
                    val captionMgr = host.captionController
                    var item: CaptionInfo? = null
                    if (captionMgr != null) {
                        // The editor opens on the first type 2 caption, or with null when the host
                        // has no caption controller.
                        item = captionMgr.getFirstCaptionByType(2)
                    }
                    host.showCaptionEdit(item, "enter")
                }
            }
            TextUtils.equals(key, "rx_add_caption") -> {
                val item = evt.value as CaptionInfo
                // Only collage text with a positive captionId replaces an existing timeline
                // caption; any other item is simply added.
                if (item.isCollageText && item.captionId > 0) {
                    val captionMgr = host.captionController
                    if (captionMgr != null) {
                        // Removes the first timeline caption whose "key_caption_id" matches.
                        var tc = captionMgr.timeline.firstCaption
                        while (tc != null) {
                            // next is read before the current caption can be removed.
                            val next = captionMgr.timeline.getNextCaption(tc)
                            val att = tc.getAttachment("key_caption_id")
                            if (att == item.captionId) {
                                captionMgr.removeTimelineCaption(tc)
                                break
                            }
                            tc = next
                        }
                    }
                }
                // The item is added in every case, after any old caption with the same id has been
                // removed.
                host.add(item)
            }
            TextUtils.equals(key, "rx_show_input_caption") -> {
                val captionInfo = evt.value as CaptionInfo
                host.showCaptionDialog(captionInfo)
            }
        }
        AppMethodBeat.o(37144)
        AppMethodBeat.o(37146)
    }
}
