package com.alnevia.video.upload.effects

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.funnypuri.client.R
import com.meicam.sdk.NvsStreamingContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

import app.download.task.AppUtils
import app.effect.asset.EffectAssetManager
import app.music.edit.ViewTipAnimator
import app.common.util.DisplayUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import miui.common.log.LogRecorder

import java.io.File

/** 初始化人脸检测模型，并发送初始化结果 */
class ModelInitializer<T> : ObservableOnSubscribe<Boolean> {
    companion object {
        val instance = ModelInitializer<Any>()
    }

    /**
     * Copies the face model out of assets when it is missing, then initializes human detection
     * with it.
     */
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        AppMethodBeat.i(34322);
        var result = false
        AppMethodBeat.i(23784);
        run init@{
            try {
                val path = EffectAssetManager.getFaceModelPath()
                val modelFile = File(path)
                if (!modelFile.exists()) {
                    AppUtils.copyStreamToFile(
                        NewsApplication.getContext().assets.open("facemode${File.separator}ms_face240_v2.0.1.model"),
                        modelFile
                    )
                }
            } catch (e: java.lang.Exception) {
                // If the copy fails, detection init is skipped and result stays false.
                LogRecorder.e(6, "NvAssetManager ", "ARModel init failed", e)
                AppMethodBeat.o(23784);
                return@init
            }
            //initHumanDetection
            result = NvsStreamingContext.initHumanDetection(
                NewsApplication.getContext(),
                EffectAssetManager.getFaceModelPath(),
                "",
                32771
            )
            LogRecorder.d(3, "NvAssetManager ", "initHumanDetection:$result")

            // Extra detection data is loaded only after init succeeds. The result of each load is
            // only logged and does not change result.
            if (result) {
                AppMethodBeat.i(34871);
                var fakefaceSuccess = NvsStreamingContext.setupHumanDetectionData(
                    0,
                    "assets:" + File.separator + "facemode" + File.separator + "fakeface.dat"
                )
                LogRecorder.d(3, "MakeupTools", "fakeFaceSuccess-->$fakefaceSuccess")

                val makeupSuccess = NvsStreamingContext.setupHumanDetectionData(
                    6,
                    "assets:/facemode/240/makeup2_240_v1.0.0.dat"
                )
                LogRecorder.d(3, "MakeupTools", "makeupSuccess-->$makeupSuccess")
                val peSuccess = NvsStreamingContext.setupHumanDetectionData(
                    4,
                    "assets:/facemode/240/pe240_ms_v1.0.1.dat"
                )
                LogRecorder.d(3, "MakeupTools", "ms240 peSuccess-->$peSuccess")
                AppMethodBeat.o(34871);
            }
            AppMethodBeat.o(23784);
        }
        // Reached on every path, so false is passed on after any failure. Throws if the emitter is
        // another type.
        val createEmitter = emitter
        createEmitter.onNext(result)
        createEmitter.onComplete()

        AppMethodBeat.o(34322);
    }
}

/** 在按钮旁定位并显示美颜或超级变焦的引导提示 */
class GuideShowTask(
    val activity: VideoEffectTeltaLioActivity,
    val view: ImageView,
    val isBeauty: Boolean
) : Runnable {

    class GuidePositionTask(
        val view: TextView,
        val task: GuideShowTask,
        val viewCenterY: Int
    ) : Runnable {
        override fun run() {
            AppMethodBeat.i(35614);
            // 尚未布局时高度为0，使用默认高度
            val h = view.height.takeIf { it != 0 } ?: DisplayUtils.dpToPx(
                task.activity,
                42
            )
            // Centers the guide on the button's vertical center. For example, center 300 and
            // height 60 give a top margin of 270.
            val margin = viewCenterY - h / 2
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = margin
            // Reassigning the params makes the new margin take effect.
            view.layoutParams = mlp
            AppMethodBeat.o(35614);
        }
    }

    override fun run() {
        AppMethodBeat.i(35538);
        // Positioning is skipped until the button has a top and a height. Text, preferences and
        // animation still apply.
        if (view.top > 0 && view.height > 0) {
            val viewCenterY = view.height / 2 + view.top
            // The stub is inflated once, and later runs reuse the same text view for both guides.
            if (null == activity.beautyGuideText) {
                val viewStub = activity.findViewById<ViewStub>(R.id.view_stub_beauty_guide)
                activity.beautyGuideText = viewStub.inflate() as TextView
            }
            // Posting defers positioning until the guide has been laid out and has a height.
            activity.beautyGuideText?.let { guide ->
                guide.post(GuidePositionTask(guide, this, viewCenterY))
            }
        }
        // Records the guide as shown, even if positioning was skipped.
        if (isBeauty) {
            AppMethodBeat.i(34602);
            ViewTipAnimator.INSTANCE.getTipConfig().putBoolean("beauty_show", true)
            AppMethodBeat.o(34602);
        } else {
            AppMethodBeat.i(34618);
            ViewTipAnimator.INSTANCE.getTipConfig().putBoolean("super_zoom_show", true)
            AppMethodBeat.o(34618);
        }
        activity.beautyGuideText?.let { guideView ->
            guideView.visibility = View.INVISIBLE
            guideView.setOnClickListener(activity)
            guideView.apply {
                text = if (isBeauty) {
                    activity.getString(R.string.makeup_guide)
                } else {
                    activity.getString(R.string.super_zoom_guide_tips)
                }
                if (isBeauty) {
                    ViewTipAnimator.shake(this, 2)
                } else {
                    AppMethodBeat.i(34639);
                    ViewTipAnimator.INSTANCE.animateTip(
                        this,
                        2,
                        10,
                        5000L
                    )
                    AppMethodBeat.o(34639);
                }
            }
        }
        AppMethodBeat.o(35538);
    }
}
