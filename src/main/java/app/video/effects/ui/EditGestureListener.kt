/*
 * Turns DrawRect touch gestures into edits on the preview fragment's timeline. A touch-down
 * hit-tests captions at the current playback position and, only if none is hit, animated stickers.
 * The hit object is stored in the editor's currentCaption or currentSticker, and
 * currentCaptionType is set to 0 or 1. Later drag and scale-rotate gestures act on whichever
 * object that type selects, after mapping view points to canonical coordinates through the live
 * window. Edit and delete requests go to the editor's previewPage.
 */
package app.video.effects.ui

import android.app.Activity
import android.graphics.PointF
import android.graphics.Region
import app.download.task.AppUtils
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.view.DrawRect

class EditGestureListener(val editor: VideoEffectPreviewFragment) :
    DrawRect.OnTouchListener {
    override fun onTouchDown(curPoint: PointF) {
        AppMethodBeat.i(46113)
        var isContain = false
        editor.run {
            AppMethodBeat.i(44803)
            val currentCaptions = ArrayList<NvsTimelineCaption>()
            // The playback position comes from the streaming context and falls back to 0 when it
            // is null. A missing timeline leaves the list empty.
            timeline?.let { timeline ->
                val captions = timeline.getCaptionsByTimelinePosition(
                    streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L
                )
                if (!captions.isNullOrEmpty()) {
                    currentCaptions.addAll(captions)
                }
            }
            if (currentCaptions.isNotEmpty()) {
                // Captions are tested from the end of the list backwards, so where regions
                // overlap, the last one returned wins.
                for (i in currentCaptions.indices.reversed()) {
                    val caption: NvsTimelineCaption = currentCaptions[i]
                    caption.getBoundingRectangleVertices()
                    // The hit region is built from the caption's vertices in view space. It is
                    // expanded using the caption's rotation and the padding scale stored under its
                    // zValue, or 0 when no edit info exists.
                    var viewPointFList = mapCaptionVertices(caption)
                    viewPointFList = expandVertices(
                        viewPointFList,
                        caption.rotationZ,
                        captionEditInfoMap?.get(caption.zValue)?.paddingLeftScale ?: 0f
                    )
                    val region: Region = buildTouchRegion(viewPointFList)
                    // A caption with category 2 can only be picked when its roleInTheme is 0.
                    if (region.contains(curPoint.x.toInt(), curPoint.y.toInt())
                        && (caption.category != 2 || caption.roleInTheme == 0)
                    ) {
                        // A caption that cannot be selected only clears the frame, but still becomes current
                        if (captionEditInfoMap?.get(caption.zValue)?.canSelect == false) {
                            clearDrawRect()
                        } else {
                            (findCachedViewById(R.id.drawRect) as DrawRect).setEditableDrawRect(
                                viewPointFList,
                                0,
                                captionEditInfoMap?.get(caption.zValue)?.canEdit ?: false
                            )
                        }
                        currentCaption = caption
                        isContain = true
                        break
                    }
                }
            }
            AppMethodBeat.o(44803)
        }
        // Stickers are only searched when no caption was hit, so captions take priority under the
        // same point.
        if (isContain) {
            editor.run {
                currentCaptionType = 0
                previewPage?.onCaptionSelected(currentCaption)
            }
        } else {
            editor.run {
                AppMethodBeat.i(44798)
                var currentStickers: List<NvsTimelineAnimatedSticker> = ArrayList()
                timeline?.let { timeline ->
                    currentStickers = timeline.getAnimatedStickersByTimelinePosition(
                        streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L
                    ) ?: ArrayList()
                }
                if (currentStickers.isNotEmpty()) {
                    for (i in currentStickers.indices.reversed()) {
                        val sticker = currentStickers[i]
                        val vertex = sticker.getBoundingRectangleVertices()
                        val rects = ArrayList<PointF>()
                        // Each canonical sticker vertex is mapped to view coordinates so it can be
                        // compared with the touch point.
                        for (index in vertex.indices) {
                            rects.add(
                                (findCachedViewById(R.id.liveWindow) as NvsLiveWindow)
                                    .mapCanonicalToView(vertex[index])
                            )
                        }
                        if (buildTouchRegion(rects).contains(
                                curPoint.x.toInt(),
                                curPoint.y.toInt()
                            )
                        ) {
                            (findCachedViewById(R.id.drawRect) as DrawRect)
                                .setDrawRect(
                                    rects,
                                    1
                                )
                            currentSticker = sticker
                            currentCaptionType = 1
                            isContain = true
                            break
                        }
                    }
                }
                AppMethodBeat.o(44798)
            }
            // A sticker hit shows the panel's caption edit layout and passes false to
            // notifyPreviewState. Touching neither a caption nor a sticker passes true.
            if (isContain) {
                editor.run {
                    currentCaptionType = 1
                    previewPage?.let { panel ->
                        AppMethodBeat.i(45186)
                        panel.currentSticker = currentSticker
                        panel.captionEditLayout?.show(true, true)
                        AppMethodBeat.o(45186)
                    }
                    notifyPreviewState(false)
                }
            } else {
                editor.notifyPreviewState(true)
            }
        }
        AppMethodBeat.o(46113)
    }

    override fun onAlignClick() {}

    override fun onHorizontalFlipClick() {}

    override fun onScaleAndRotate(zoomFactor: Float, focusPoint: PointF?, rotation: Float) {
        AppMethodBeat.i(46106)
        // The focus point is mapped to canonical coordinates before scaling. Nothing happens when
        // currentCaptionType is neither 0 nor 1, or when the selected object has no bounding
        // vertices.
        val scenePoint =
            (editor.findCachedViewById(R.id.liveWindow) as NvsLiveWindow).mapViewToCanonical(focusPoint)
        val curEditor = editor
        curEditor.run {
            if (currentCaptionType == 0) {
                currentCaption?.run {
                    if (boundingRectangleVertices != null) {
                        scaleCaption(zoomFactor, scenePoint)
                        rotateCaption(rotation)
                        // After scaling and then rotating, the on-screen frame is redrawn to
                        // match.
                        updateDrawRect(this)
                    }
                }
            } else if (currentCaptionType == 1) {
                currentSticker?.run {
                    if (boundingRectangleVertices != null) {
                        scaleAnimatedSticker(zoomFactor, scenePoint)
                        rotateAnimatedSticker(rotation)
                        showStickerRect(this)
                    }
                }
            }
        }
        AppMethodBeat.o(46106)
    }

    override fun onDrag(prePointF: PointF, nowPointF: PointF) {
        AppMethodBeat.i(46102)
        val preScene =
            (editor.findCachedViewById(R.id.liveWindow) as NvsLiveWindow).mapViewToCanonical(prePointF)
        val currentScene =
            (editor.findCachedViewById(R.id.liveWindow) as NvsLiveWindow).mapViewToCanonical(nowPointF)
        // The drag vector is the difference of the two mapped points. A move from canonical (10,
        // 20) to (15, 18) translates by (5, -2).
        val vector = PointF(currentScene.x - preScene.x, currentScene.y - preScene.y)
        editor.run {
            if (currentCaptionType == 0) {
                val currentCaption = currentCaption
                currentCaption?.apply {
                    translateCaption(vector)
                    updateDrawRect(this)
                }
            } else if (currentCaptionType == 1) {
                val currentSticker = currentSticker
                currentSticker?.apply {
                    translateAnimatedSticker(vector)
                    showStickerRect(this)
                }
            }
        }
        AppMethodBeat.o(46102)
    }

    override fun onBeyondDrawRectClick() {}

    override fun onTouchUp() {}

    /**
     * A location caption opens the location picker with request value 3, but only when the panel's
     * context is an Activity. Other captions open the caption editor. Without current caption
     * info, nothing happens.
     */
    override fun onEditClick() {
        AppMethodBeat.i(46128)
        editor.previewPage?.let { panel ->
            AppMethodBeat.i(45232)
            val info = panel.captionManager?.getCurrentCaptionInfo()
            if (info != null) {
                if (info.isLocation) {
                    val activity = panel.context as? Activity
                    if (activity != null) {
                        AppUtils.navigateToLocationSelect(
                            activity,
                            panel.captionManager?.getCurrentCaptionInfo(),
                            3
                        )
                    }
                } else {
                    panel.editCaption(info)
                }
            }
            AppMethodBeat.o(45232)
        }
        AppMethodBeat.o(46128)
    }

    override fun onDelete() {
        AppMethodBeat.i(46109)
        editor.run {
            previewPage?.let { panel ->
                val type = currentCaptionType
                AppMethodBeat.i(45167)
                // Type 0 deletes the caption, refreshes the list and hides the edit layout. Type 1
                // removes the sticker. Any other type deletes nothing.
                if (type != 0) {
                    if (type == 1) {
                        AppMethodBeat.i(45267)
                        val sticker = panel.currentSticker
                        // The sticker is matched by its zValue truncated to Int, so a zValue of
                        // 2.9 matches an entry with 2. With no sticker, 0 is used, and only the
                        // first matching entry is removed.
                        val zValue = sticker?.zValue?.toInt() ?: 0
                        AppMethodBeat.i(45290)
                        var index = -1
                        for (i in panel.stickerInfoList.indices) {
                            if (zValue == panel.stickerInfoList[i].zValue) {
                                index = i
                                break
                            }
                        }
                        AppMethodBeat.o(45290)
                        if (index >= 0) {
                            panel.stickerInfoList.removeAt(index)
                        }
                        panel.currentStickerInfo = null
                        panel.timeline?.removeAnimatedSticker(panel.currentSticker)
                        panel.currentSticker = null
                        AppMethodBeat.o(45267)
                    }
                } else {
                    panel.deleteCaption()
                    panel.refreshCaptions()
                    panel.captionEditLayout?.hide(true)
                }
                AppMethodBeat.o(45167)
            }
            // notifyPreviewState(true) runs whenever the timeline exists, even when previewPage is
            // null and nothing was deleted.
            if (timeline != null) {
                notifyPreviewState(true)
            }
        }
        AppMethodBeat.o(46109)
    }
}
