/*
 * Shows a horizontally scrolling strip of three shot types (1 snap, 2 segments, 3 follow) and
 * keeps one of them selected. refresh picks the type from the draft or from saved preferences.
 * applyShotType then scrolls the strip to that type's fixed offset, or hands the label to a
 * global-layout listener if it has not been measured yet. scrollAndHighlight colours the chosen
 * label and notifies the Listener. Clicks change shotType and rerun applyShotType. A guide view
 * and an arrow hint, gated by preference flags, share one Runnable that hides them after
 * HIDE_DELAY.
 */
package com.alnevia.video.upload

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.DisplayUtils
import app.abtest2.RemoteConfig
import app.ui.widget.ButtonStyler
import app.video.prefs.VideoPrefsHolder
import app.video.upload.ShotTypeLargeLayoutListener
import app.video.upload.ShotTypeResetLayoutListener
import app.video.upload.ShotTypeSmallLayoutListener
import app.video.upload.ShotTypeTouchListener
import app.video.upload.VideoTypeUtils
import app.valnolio.ValnoLioHelper
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity

/**
 *  拍摄界面底部拍摄类型View
 */
class ShotTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {

    companion object {
        init {
            AppMethodBeat.i(38070)
        }

        /**
         * Delay in milliseconds passed to postDelayed for both hints.
         */
        val HIDE_DELAY = 2000L //提示显示多长时间自动消失

        init {
            AppMethodBeat.o(38070)
        }
    }

    /**
     * scrollAndHighlight calls exactly one of these per call, chosen by shotType. It fires again
     * for an unchanged type whenever refresh reruns applyShotType, so implementations should
     * tolerate repeats.
     */
    interface Listener {
        fun onSnap() //Snap模式
        fun onSegments() //分段模式
        fun onFollow() //Follow模式
    }

    private var scrollView: HorizontalScrollView? = null
    @JvmField var snapText: TextView? = null
    @JvmField var segmentsText: TextView? = null
    @JvmField var followText: TextView? = null
    private var typeContainer: LinearLayout? = null
    private var bgView: View? = null
    private var guideView: View? = null
    private var snapArrowGuide: ImageView? = null
    private var selectedColor = 0
    /**
     * 1 is snap, 2 is segments and 3 is follow; it stays 2 until refresh, a click or setShotType
     * overwrites it.
     */
    private var shotType = 2  //选择的拍摄类型
    /**
     * When true, refresh only hides the strip, neither hint is shown and applyShotType does not
     * save the type.
     */
    internal var disabled: Boolean = false  //是否禁用各种选择
    /**
     * Read once from WidthSupplier on first use, so later changes to the record size are not seen
     * by this view.
     */
    private val videoWidth by lazy(WidthSupplier)

    private val mVideoWidth: Int
        get() = AppMethodBeat.i(37960).run { videoWidth }.also { AppMethodBeat.o(37960) }

    init {
        AppMethodBeat.i(38056)
        val view = LayoutInflater.from(context).inflate(R.layout.shot_type_layout, this)
        scrollView = view?.findViewById(R.id.scroll_view_shot_type)
        snapText = view?.findViewById(R.id.tv_snap_shot)
        segmentsText = view?.findViewById(R.id.tv_segments_shot)
        followText = view?.findViewById(R.id.tv_follow_shot)
        typeContainer = view?.findViewById(R.id.ll_shot_type)
        bgView = view?.findViewById(R.id.view_shot_type_bg)
        snapArrowGuide = view?.findViewById(R.id.iv_snap_shot_arrow_guide)

        // Pads both ends by half the video width less 35dp. For example, 1080 px wide at density 3
        // gives 540 − 105 = 435 px on each side.
        val space = (mVideoWidth / 2 - DisplayUtils.dpToPx(context, 35))
        typeContainer?.setPadding(space, 0, space, 0)

        selectedColor = ContextCompat.getColor(context, R.color.color_ff003d)
        // Under the custom style the selected colour comes from the remote primary colour;
        // Color.parseColor throws IllegalArgumentException if that string is not a valid colour.
        if (ButtonStyler.isPrimaryCustomStyle()) {
            ButtonStyler.applyPrimaryStyle(null, bgView, null, 14f)
            selectedColor = Color.parseColor(RemoteConfig.getConfigState().getPrimaryColor())
        }

        AppMethodBeat.i(37972)
        snapText?.setOnClickListener(this)
        segmentsText?.setOnClickListener(this)
        followText?.setOnClickListener(this)
        scrollView?.setOnTouchListener(ShotTypeTouchListener(this))
        AppMethodBeat.o(37972)
        AppMethodBeat.o(38056)
    }

    /**
     * A non-null draft state wins. Otherwise the saved type is used, and if none was saved (0) the
     * type is inferred from the last segment count: 3 segments gives 2, while 0 or 1 gives 1.
     */
    val shootType: Int
        get() = AppMethodBeat.i(37982).run {
            draft?.state ?: run {
                var type = VideoPrefsHolder.INSTANCE.getPrefs().getInt("video_last_shot_type", 0)
                if (type == 0) {
                    type = if (VideoPrefsHolder.INSTANCE.getPrefs().getInt("last_record_segments", 0) > 1) {
                        2
                    } else {
                        1
                    }
                } else {
                    type = VideoPrefsHolder.INSTANCE.getPrefs().getInt("video_last_shot_type", 0)
                }
                type
            }
        }.also {
            AppMethodBeat.o(37982)
        }

    /**
     * When set, its state overrides the saved preferences in shootType.
     */
    var draft: VideoDraftEntity? = null  //草稿信息，只传一个类型
    /**
     * One Runnable is posted to both the guide view and the arrow, so cancelling it must be done
     * on both views, as hideGuide does.
     */
    private val hideGuideRunnable = Runnable {
        AppMethodBeat.i(37532)
        guideView?.visibility = View.GONE
        snapArrowGuide?.visibility = View.GONE
        AppMethodBeat.o(37532)
    }

    /**
     * 隐藏View
     */
    internal fun hideShotTypes() {
        AppMethodBeat.i(38019)
        scrollView?.visibility = View.GONE
        bgView?.visibility = View.GONE
        AppMethodBeat.o(38019)
    }

    /**
     * Hides both hints at once and drops any pending delayed hide on either view, so an earlier
     * post cannot fire after a new showGuide.
     */
    internal fun hideGuide() {
        AppMethodBeat.i(38029)
        guideView?.visibility = View.GONE
        snapArrowGuide?.visibility = View.GONE
        guideView?.removeCallbacks(hideGuideRunnable)
        snapArrowGuide?.removeCallbacks(hideGuideRunnable)
        AppMethodBeat.o(38029)
    }

    /**
     * Must run after draft and listener are set, because shootType reads draft and
     * scrollAndHighlight reports to listener.
     */
    fun refresh() {
        AppMethodBeat.i(37977)
        if (disabled) {
            hideShotTypes()
            AppMethodBeat.o(37977)
            return
        }
        AppMethodBeat.i(38015)
        // Follow is only offered while ValnoLioHelper reports the feature enabled; otherwise its
        // label is removed from layout.
        followText?.visibility =
            if (ValnoLioHelper.isValnoLioEnabled()) View.VISIBLE else View.GONE
        AppMethodBeat.o(38015)
        shotType = shootType
        // Type 3 returns here, so a follow draft is neither scrolled to, highlighted, reported nor
        // saved by refresh.
        if (shotType == 3) {
            AppMethodBeat.o(37977)
            return
        }
        applyShotType()
        if (shotType == 1) {
            showGuide()
        } else {
            AppMethodBeat.i(38032)
            // The arrow hint appears only when its own flag is still unset, the snap guide is not
            // reported as due and the view is enabled.
            if (VideoPrefsHolder.INSTANCE.getPrefs().getBoolean("video_show_snap_arrow_guide", false).not()
                && VideoTypeUtils.isShowSnapGuide().not()
                && !disabled
            ) {
                // Places the arrow at half the video width less 94dp; 1080 px at density 3 gives
                // 540 − 282 = 258 px.
                val margin = mVideoWidth / 2 - DisplayUtils.dpToPx(context, 94)
                val layoutParams =
                    snapArrowGuide?.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMarginStart(margin)
                snapArrowGuide?.layoutParams = layoutParams
                snapArrowGuide?.visibility = View.VISIBLE
                // Setting this flag before scheduling the hide keeps later refresh calls from
                // showing the arrow again.
                VideoPrefsHolder.INSTANCE.getPrefs().putBoolean("video_show_snap_arrow_guide", true)
                snapArrowGuide?.postDelayed(hideGuideRunnable, HIDE_DELAY)
            }
            AppMethodBeat.o(38032)
        }
        AppMethodBeat.o(37977)
    }

    /**
     * Each type scrolls to a fixed offset: 0, 86dp or 164dp. A label whose width is still 0 has
     * not been laid out, so the scroll is left to a layout listener that receives the label and
     * this view.
     */
    fun applyShotType() {
        AppMethodBeat.i(37987)
        when (shotType) {
            1 -> {
                AppMethodBeat.i(37991)
                hideGuide()
                snapText?.let {
                    if (it.width == 0) {
                        it.viewTreeObserver.addOnGlobalLayoutListener(
                            ShotTypeResetLayoutListener(
                                it,
                                this
                            )
                        )
                    } else {
                        this.scrollAndHighlight(
                            0
                        )
                    }
                }
                AppMethodBeat.o(37991)
                showGuide()
            }
            2 -> {
                AppMethodBeat.i(37996)
                hideGuide()
                segmentsText?.let {
                    if (it.width == 0) {
                        it.viewTreeObserver.addOnGlobalLayoutListener(
                            ShotTypeSmallLayoutListener(
                                it,
                                this
                            )
                        )
                    } else {
                        this.scrollAndHighlight(
                            DisplayUtils.dpToPx(
                                context,
                                86
                            )
                        )
                    }
                }
                AppMethodBeat.o(37996)
            }
            3 -> {
                AppMethodBeat.i(38002)
                hideGuide()
                followText?.let {
                    if (it.width == 0) {
                        it.viewTreeObserver.addOnGlobalLayoutListener(
                            ShotTypeLargeLayoutListener(
                                it,
                                this
                            )
                        )
                    } else {
                        this.scrollAndHighlight(
                            DisplayUtils.dpToPx(
                                context,
                                164
                            )
                        )
                    }
                }
                AppMethodBeat.o(38002)
            }
        }
        // Follow is never written here, so this view only persists types 1 and 2.
        if (shotType != 3 && !disabled) {
            VideoPrefsHolder.INSTANCE.getPrefs().putInt("video_last_shot_type", shotType)
        }
        AppMethodBeat.o(37987)
    }

    /**
     * Scrolls first, then recolours. A shotType other than 1–3 only scrolls and notifies nobody.
     */
    fun scrollAndHighlight(scrollX: Int) {
        AppMethodBeat.i(38007)
        scrollView?.scrollTo(scrollX, 0)
        AppMethodBeat.i(38011)
        when (shotType) {
            1 -> {
                listener?.onSnap()
                snapText?.setTextColor(selectedColor)
                segmentsText?.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                followText?.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            }
            2 -> {
                listener?.onSegments()
                segmentsText?.setTextColor(selectedColor)
                snapText?.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                followText?.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            }
            3 -> {
                listener?.onFollow()
                followText?.setTextColor(selectedColor)
                snapText?.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                segmentsText?.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            }
        }
        AppMethodBeat.o(38011)
        AppMethodBeat.o(38007)
    }

    /**
     * Only stores the value; nothing is scrolled, coloured or saved until applyShotType or
     * scrollAndHighlight runs.
     */
    fun setShotType(value: Int) {
        shotType = value
    }

    var listener: ShotTypeView.Listener? = null  //点击后
    fun showGuide() {
        AppMethodBeat.i(38026)
        // Skipped while disabled or when VideoTypeUtils.isShowSnapGuide() is true.
        if (VideoTypeUtils.isShowSnapGuide() || disabled) {
            AppMethodBeat.o(38026)
            return
        }
        var guideView = guideView
        // A ViewStub can be inflated only once, so the inflated view is cached and later shows
        // just toggle its visibility.
        if (guideView == null) {
            val stub =
                findViewById<View>(R.id.view_stub_snap_shot_guide) as ViewStub
            guideView = stub.inflate()
            this.guideView = guideView
        } else {
            guideView.visibility = View.VISIBLE
        }
        VideoPrefsHolder.INSTANCE.getPrefs().putBoolean("video_show_snap_guide", true)
        guideView?.postDelayed(hideGuideRunnable, HIDE_DELAY)
        AppMethodBeat.o(38026)
    }

    /**
     * True while either the guide or the arrow hint is visible.
     */
    fun getGuideVisibility(): Boolean = AppMethodBeat.i(38037)
        .run { (guideView != null && (guideView?.visibility == View.VISIBLE)) || (snapArrowGuide?.visibility == View.VISIBLE) }
        .also { AppMethodBeat.o(38037) }

    /**
     * Any tap first hides the hints. Tapping the already selected type only records the click and
     * returns, closing the open AppMethodBeat pair before leaving.
     */
    override fun onClick(v: View) {
        AppMethodBeat.i(38051)
        //隐藏类型选择提示
        hideGuide()
        when {
            v == snapText -> {
                if (shotType == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(38051)
                    return
                }
                shotType = 1
                applyShotType()
            }
            v == segmentsText -> {
                if (shotType == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(38051)
                    return
                }
                shotType = 2
                applyShotType()
            }
            v == followText -> {
                if (shotType == 3) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(38051)
                    return
                }
                shotType = 3
                applyShotType()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(38051)
    }
}
