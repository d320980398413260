/*
 * Routes each event-bus value to one of three edits on the activity held in target, chosen by
 * type. Each branch casts the value to a TemplateItem and stores it on the activity. It then
 * redraws the matching button icon and passes the choice on to the effect view model, the AR scene
 * effect or the streaming context. Stickers and filters can displace each other: a sticker of
 * effect type 2 drops the current filter, and a new filter drops a type-2 sticker. On the normal
 * path, every AppMethodBeat.i is closed by its matching o in reverse order within the same branch.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import app.effect.asset.TemplateItem
import app.effects.assetload.TemplateInfo
import common.core.event.EventBus.Observer as EventObserver
import app.util.ImageLoadUtils
import com.funnypuri.client.R
import com.veltatix.libmakeup.MakeUpHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.collage.edit.EffectHelper
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment
import com.alnevia.video.upload.effects.record.RecordNormalFragment
import miui.common.log.LogRecorder
import java.io.File

/**
 * Observer for the zoom effect screen: [type] 0 applies a face sticker, 1 a filter and 2 a makeup
 * to the [VideoEffectTeltaLioActivity] held in [target].
 */
class EffectChangeHandler<T>(@JvmField val type: Int, @JvmField val target: Any?) : EventObserver<T> {

    override fun onChanged(t: T) {
        val i = type
        // str carries the resource version used later: the scene id in branch 0 and the template
        // id in branch 2.
        var str = ""
        if (i == 0) {
            AppMethodBeat.i(36143)
            // A sticker event must carry a non-null item. Filter and makeup events accept null to
            // clear the selection.
            // The effect panel posts its TemplateInfo, the sticker loader a TemplateItem.
            val result = if (t is TemplateInfo) TemplateItem.fromTemplateInfo(t) else t as TemplateItem
            AppMethodBeat.i(36146)
            // The cast throws ClassCastException if target is anything other than this activity.
            val videoEffectTeltaLioActivity = target as VideoEffectTeltaLioActivity
            AppMethodBeat.i(37767)
            AppMethodBeat.i(37472)
            videoEffectTeltaLioActivity.currentSticker = result
            // The sticker is stored before this check. If it is of effect type 2, any selected
            // filter is cleared and its icon redrawn.
            if (videoEffectTeltaLioActivity.selectedFilter != null && EffectHelper.getEffectType(result) == 2) {
                videoEffectTeltaLioActivity.selectedFilter = null
                videoEffectTeltaLioActivity.loadFilterIcon()
            }
            val effectViewModel = videoEffectTeltaLioActivity.getEffectViewModel()
            val templateItem2 = videoEffectTeltaLioActivity.currentSticker
            val templateName = templateItem2?.resourceVersion ?: ""
            val name = templateItem2?.name ?: ""
            effectViewModel.setStickerInfo(templateName, name)
            AppMethodBeat.i(37534)
            var effectType: Int
            val templateItem3 = videoEffectTeltaLioActivity.currentSticker
            if (templateItem3 != null) {
                str = templateItem3.resourceVersion
                effectType = EffectHelper.getEffectType(videoEffectTeltaLioActivity.currentSticker)
            } else {
                effectType = 10
            }
            // Resets the sticker button to the default drawable on every sticker event;
            // loadBrataTroIcon further down then draws the icon for the stored sticker.
            ImageLoadUtils.loadResourceWithFade(videoEffectTeltaLioActivity.mButtonBrataTro, R.drawable.ic_nv_face_sticker_default)
            LogRecorder.d(3, "EffectZoomActivity", "Face Sticker id : " + str)
            // For effect type 2, capture effects are rebuilt and the sticker is applied through
            // applyStickerCapture. For any other type, the resource version is written as "Scene
            // Id" on the existing AR scene effect; if arSceneFx is null, nothing is applied and
            // the prompt is not updated.
            if (effectType == 2) {
                videoEffectTeltaLioActivity.removeCaptureEffects()
                videoEffectTeltaLioActivity.applyStickerCapture()
                videoEffectTeltaLioActivity.updateArPrompt()
            } else {
                val arSceneFx = videoEffectTeltaLioActivity.arSceneFx
                if (arSceneFx != null) {
                    arSceneFx.setStringVal("Scene Id", str)
                    videoEffectTeltaLioActivity.updateArPrompt()
                }
            }
            videoEffectTeltaLioActivity.loadBrataTroIcon()
            AppMethodBeat.o(37534)
            videoEffectTeltaLioActivity.showDemoToast()
            AppMethodBeat.o(37472)
            AppMethodBeat.o(37767)
            AppMethodBeat.o(36146)
            AppMethodBeat.o(36143)
        } else if (i == 1) {
            AppMethodBeat.i(34995)
            val selectedFilter = t as TemplateItem?
            AppMethodBeat.i(34999)
            val fragment = (target as VideoEffectTeltaLioActivity).recordFragment as? RecordNormalFragment
            // The filter is applied only when recordFragment is not a RecordNormalFragment or its
            // templateSelected is true. A RecordNormalFragment whose templateSelected is false or
            // null makes this event do nothing.
            if (fragment == null || fragment.templateSelected == true) {
                val activity = target as VideoEffectTeltaLioActivity
                AppMethodBeat.i(37774)
                AppMethodBeat.i(37480)
                if (selectedFilter != null) {
                    activity.selectedFilter = selectedFilter
                    // A new filter displaces a type-2 sticker. If the zoom popup's tab fragment is
                    // a BrataTroFragment showing the "mmmm_Filter" parent, its selection is reset
                    // as well.
                    if (EffectHelper.getEffectType(activity.currentSticker) == 2) {
                        activity.currentSticker = null
                        activity.loadBrataTroIcon()
                        val zoomPopup = activity.zoomPopup
                        if (zoomPopup != null) {
                            // This assumes the popup's context is a FragmentActivity; the cast
                            // throws otherwise.
                            val findFragmentById = (zoomPopup.context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tabFragment)
                            val brataTroFragment = findFragmentById as? BrataTroFragment
                            if (brataTroFragment != null && brataTroFragment.selectedParentId == "mmmm_Filter") {
                                brataTroFragment.updateSelection("", "")
                            }
                        }
                    }
                } else {
                    activity.selectedFilter = null
                }
                AppMethodBeat.i(37541)
                ImageLoadUtils.loadResourceWithFade(activity.mButtonFilters, R.drawable.ic_video_filter)
                // Capture effects are removed before the filter is appended. A null filter
                // therefore ends with nothing appended by this branch.
                activity.removeCaptureEffects()
                activity.loadFilterIcon()
                val templateItem4 = activity.selectedFilter
                if (templateItem4 != null) {
                    val streamingContext = activity.streamingContext
                    if (streamingContext != null) {
                        val resourceVersion = templateItem4.resourceVersion
                        // Falls back to str when the filter has no resource version; this branch
                        // never changes str.
                        streamingContext.appendPackagedCaptureVideoFx(resourceVersion ?: str)
                    }
                }
                AppMethodBeat.o(37541)
                activity.showDemoToast()
                AppMethodBeat.o(37480)
                AppMethodBeat.o(37774)
            }
            AppMethodBeat.o(34999)
            AppMethodBeat.o(34995)
        } else if (i == 2) {
            AppMethodBeat.i(35032)
            val selectedMakeup = t as TemplateItem?
            AppMethodBeat.i(35035)
            val videoEffectTeltaLioActivity3 = target as VideoEffectTeltaLioActivity
            AppMethodBeat.i(37786)
            AppMethodBeat.i(37484)
            videoEffectTeltaLioActivity3.selectedMakeup = selectedMakeup
            val effectViewModel2 = videoEffectTeltaLioActivity3.getEffectViewModel()
            // If the makeup is null or has no resource version, str is left as it was and stored
            // as currentTemplateId.
            if (selectedMakeup != null) {
                val makeupName = selectedMakeup.resourceVersion
                if (makeupName != null) {
                    str = makeupName
                }
            }
            AppMethodBeat.i(35875)
            effectViewModel2.currentTemplateId = str
            AppMethodBeat.o(35875)
            AppMethodBeat.i(37544)
            videoEffectTeltaLioActivity3.loadBeautyIcon()
            val templateItem5 = videoEffectTeltaLioActivity3.selectedMakeup
            if (templateItem5 != null) {
                // extra1 is used as the path of the makeup file. The makeup is applied only when
                // an AR scene effect exists.
                val file = File(templateItem5.extra1)
                val arSceneFx2 = videoEffectTeltaLioActivity3.arSceneFx
                if (arSceneFx2 != null) {
                    MakeUpHelper.Companion.getInstances().applyCaptureMakeupEffect(videoEffectTeltaLioActivity3, arSceneFx2, file)
                }
            }
            AppMethodBeat.o(37544)
            // applyMakeupParams runs even when the makeup was cleared to null.
            videoEffectTeltaLioActivity3.beautyController.applyMakeupParams()
            AppMethodBeat.o(37484)
            AppMethodBeat.o(37786)
            AppMethodBeat.o(35035)
            AppMethodBeat.o(35032)
        } else {
            // A type other than 0, 1 or 2 is not rejected at construction; it throws here on the
            // first event.
            throw NullPointerException()
        }
    }
}
