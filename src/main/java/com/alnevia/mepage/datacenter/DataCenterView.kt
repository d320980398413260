/*
 * Builds a data-center panel: a FrameLayout holding a loading animation and a RecyclerView whose
 * HistoryAdapter carries a header row filled with weekly and monthly counts. Callers push figures
 * through setWeekData and setMonthData, and the month card shows thisMonth or lastMonth depending
 * on the current text of switchDropTv. Header clicks go through onClick to a message bus, a
 * month-switch popup, a deep link or analytics tracking. Both bindings are built in init, so the
 * setters and onClick rely on them already existing. Paired AppMethodBeat.i/o calls with matching
 * ids bracket the traced sections.
 */
package com.alnevia.mepage.datacenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.base.databinding.DataCenterHeaderBinding
import app.base.databinding.FragmentMediaSelectionBinding
import app.me.listeners.DataCenterTracker
import app.mepage.analysis.DataCenterHeaderDismissListener
import app.mepage.analysis.MonthData
import app.mepage.analysis.MonthData as MonthDataHolder
import app.mepage.analysis.MonthIconProvider
import app.mepage.analysis.MonthTabClickHandler
import app.datacenter.month.WeekData
import app.base.search.adapter.HistoryAdapter
import app.util.ImageLoader
import app.base.util.MathUtils
import app.util.NumberFormatter as NumberFormatUtil
import app.util.UrlUtils
import lib.shared.common.core.router.DeepLinkRouter
import event.bus.core.MessageBus

/**
 * Acts as its own click listener for every header view, and onClick tells the views apart by id.
 */
class DataCenterView(context: Context) : FrameLayout(context), View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    private val binding: FragmentMediaSelectionBinding
    private val mAdapter: HistoryAdapter
    /**
     * Created on first use and handed to the month popup when that popup is first built.
     */
    private val mOnMonthSwitchListener by lazy {
        MonthTabClickHandler(this)
    }
    /**
     * Built on the first switch_drop_tv tap and then kept, so later taps reuse the same popup.
     */
    private var monthSwitchPopup: MonthIconProvider? = null
    private lateinit var mHeaderBinding: DataCenterHeaderBinding
    /**
     * Holds the last value given to setMonthData, and every tracked click reports whether it is
     * non-null.
     */
    private var monthData: MonthDataHolder? = null
    private var weekData: WeekData? = null

    init {
        AppMethodBeat.i(54613)
        // Attaching to this makes inflate return this view itself, which is why getContentBinding
        // can cast root to FrameLayout and why binding.root is this panel.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_media_selection, this)

        binding = getContentBinding(root)

        // Adapter rows use item_search_history, and the data-center header is added to the adapter
        // separately below.
        mAdapter = HistoryAdapter(context, R.layout.item_search_history)

        AppMethodBeat.i(54620)
        // Since binding.root is this view, these parameters make the panel itself fill its parent.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Inflated with attachToRoot false so that the adapter becomes the header's parent, and it
        // must be added before getHeaderBinding searches the adapter's headerLayout.
        mAdapter.addHeaderView(
            LayoutInflater.from(context).inflate(R.layout.item_me_data_center, this, false)
        )
        mHeaderBinding = getHeaderBinding(mAdapter.headerLayout)
        with(binding.recyclerview) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = mAdapter
        }
        // Every header listener is set only after mHeaderBinding exists, because all of them route
        // to onClick, which reads that binding.
        mHeaderBinding.postVideoIv.setOnClickListener(this)
        ImageLoader.loadResourceImage(mHeaderBinding.postVideoIv, R.drawable.tap_here_to_post_your_video)
        mHeaderBinding.switchDropTv.setOnClickListener(this)
        mHeaderBinding.qualifiedVideosTv.setOnClickListener(this)
        mHeaderBinding.qualifiedPercentTv.setOnClickListener(this)
        mHeaderBinding.qualifiedPercentName.setOnClickListener(this)
        mHeaderBinding.qualifiedVideosName.setOnClickListener(this)
        mHeaderBinding.weekCard.setOnClickListener(this)
        mHeaderBinding.monthCard.setOnClickListener(this)
        AppMethodBeat.o(54620)
        AppMethodBeat.o(54613)
    }

    /**
     * Closes the trace section the caller opened before the exception leaves, so each i still gets
     * a matching o on failure, and the message names the missing resource.
     */
    private fun missingViewError(root: View, id: Int, traceId: Int): NullPointerException {
        val error = NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        AppMethodBeat.o(traceId)
        return error
    }

    /**
     * A missing view stops construction with a NullPointerException rather than leaving a
     * half-built binding.
     */
    private fun getContentBinding(root: View): FragmentMediaSelectionBinding {
        AppMethodBeat.i(37680);
        val loadingProgress = root.findViewById<LottieAnimationView>(R.id.loading_progress)
            ?: throw missingViewError(root, R.id.loading_progress, 37680)
        val recyclerview = root.findViewById<RecyclerView>(R.id.recyclerview)
            ?: throw missingViewError(root, R.id.recyclerview, 37680)
        val contentBinding = FragmentMediaSelectionBinding(root as FrameLayout, loadingProgress, recyclerview)
        AppMethodBeat.o(37680)
        return contentBinding
    }

    /**
     * Looks up each header view by id under the adapter's header layout, and the argument order
     * must match the DataCenterHeaderBinding constructor, since many arguments share the TextView
     * type and a swap would still compile.
     */
    private fun getHeaderBinding(root: LinearLayout): DataCenterHeaderBinding {
        AppMethodBeat.i(39166);
        val activeDaysTv = root.findViewById<TextView>(R.id.active_days_tv)
            ?: throw missingViewError(root, R.id.active_days_tv, 39166)
        val fansTv = root.findViewById<TextView>(R.id.fans_tv)
            ?: throw missingViewError(root, R.id.fans_tv, 39166)
        val likesTv = root.findViewById<TextView>(R.id.likes_tv)
            ?: throw missingViewError(root, R.id.likes_tv, 39166)
        val monthCard = root.findViewById<RelativeLayout>(R.id.month_card)
            ?: throw missingViewError(root, R.id.month_card, 39166)
        val monthVideosTv = root.findViewById<TextView>(R.id.month_videos_tv)
            ?: throw missingViewError(root, R.id.month_videos_tv, 39166)
        val postVideoIv = root.findViewById<ImageView>(R.id.post_video_iv)
            ?: throw missingViewError(root, R.id.post_video_iv, 39166)
        val qualifiedPercentName = root.findViewById<TextView>(R.id.qualified_percent_name)
            ?: throw missingViewError(root, R.id.qualified_percent_name, 39166)
        val qualifiedPercentTv = root.findViewById<TextView>(R.id.qualified_percent_tv)
            ?: throw missingViewError(root, R.id.qualified_percent_tv, 39166)
        val qualifiedVideosName = root.findViewById<TextView>(R.id.qualified_videos_name)
            ?: throw missingViewError(root, R.id.qualified_videos_name, 39166)
        val qualifiedVideosTv = root.findViewById<TextView>(R.id.qualified_videos_tv)
            ?: throw missingViewError(root, R.id.qualified_videos_tv, 39166)
        val switchDropIv = root.findViewById<ImageView>(R.id.switch_drop_iv)
            ?: throw missingViewError(root, R.id.switch_drop_iv, 39166)
        val switchDropTv = root.findViewById<TextView>(R.id.switch_drop_tv)
            ?: throw missingViewError(root, R.id.switch_drop_tv, 39166)
        val videosTv = root.findViewById<TextView>(R.id.videos_tv)
            ?: throw missingViewError(root, R.id.videos_tv, 39166)
        val viewsTv = root.findViewById<TextView>(R.id.views_tv)
            ?: throw missingViewError(root, R.id.views_tv, 39166)
        val weekCard = root.findViewById<RelativeLayout>(R.id.week_card)
            ?: throw missingViewError(root, R.id.week_card, 39166)
        val altenoTv = root.findViewById<TextView>(R.id.alteno_tv)
            ?: throw missingViewError(root, R.id.alteno_tv, 39166)
        val headerBinding = DataCenterHeaderBinding(
            root,
            activeDaysTv,
            fansTv,
            likesTv,
            monthCard,
            monthVideosTv,
            postVideoIv,
            qualifiedPercentName,
            qualifiedPercentTv,
            qualifiedVideosName,
            qualifiedVideosTv,
            switchDropIv,
            switchDropTv,
            videosTv,
            viewsTv,
            weekCard,
            altenoTv
        )
        AppMethodBeat.o(39166);
        return headerBinding
    }

    /**
     * A null week is stored as is and shows 0 in every field, each value being passed through
     * formatCountK.
     */
    @SuppressLint("SetTextI18n")
    fun setWeekData(week: WeekData?) {
        AppMethodBeat.i(54630)
        // The reads below use this field rather than the parameter, so it has to be assigned
        // first.
        this.weekData = week
        AppMethodBeat.i(54645)
        mHeaderBinding.altenoTv.text = NumberFormatUtil.formatCountK(weekData?.alteno ?: 0L)
        mHeaderBinding.fansTv.text = NumberFormatUtil.formatCountK(weekData?.fans ?: 0L)
        mHeaderBinding.viewsTv.text = NumberFormatUtil.formatCountK(weekData?.views ?: 0L)
        mHeaderBinding.videosTv.text = NumberFormatUtil.formatCountK(weekData?.videos ?: 0L)
        mHeaderBinding.likesTv.text = NumberFormatUtil.formatCountK(weekData?.likes ?: 0L)
        AppMethodBeat.o(54645)

        AppMethodBeat.o(54630)
    }

    private fun setMonthCardVisibility(visibility: Int) {
        AppMethodBeat.i(54653)
        mHeaderBinding.monthCard.visibility = visibility
        AppMethodBeat.o(54653)
    }

    /**
     * Takes one month's figures and counts each null field as 0, so a default MonthData() shows
     * zeros throughout.
     */
    private fun setMonthText(monthData: MonthData) {
        AppMethodBeat.i(54650)
        val monthVideos = monthData.videos ?: 0L
        headerBindingMonthVideos(monthVideos)

        val qualifiedVideos = monthData.qualifiedVideos ?: 0L
        mHeaderBinding.qualifiedVideosTv.text = NumberFormatUtil.formatCountK(qualifiedVideos)

        AppMethodBeat.i(53104)
        val totalVideos = monthData.videos ?: 0L
        // The ratio is computed only when both counts are positive, which also avoids dividing by
        // zero; for example, 199 qualified out of 200 gives 99.5 and is held at 99, while 150 out
        // of 200 passes 75.0 to MathUtils.roundToInt.
        val percent = if (qualifiedVideos > 0L && totalVideos > 0L) {
            val ratio = qualifiedVideos * 100.0 / totalVideos
            // Anything between 99% and 100% is shown as 99%, never rounded up to 100%
            if (ratio > 99.0 && ratio < 100.0) 99 else MathUtils.roundToInt(ratio)
        } else {
            0
        }
        // The doubled percent sign writes a literal percent, so a value of 99 is shown as 99%.
        val percentString = String.format("%d%%", percent)
        AppMethodBeat.o(53104)
        mHeaderBinding.qualifiedPercentTv.text = percentString

        val activeDays = monthData.activeDays ?: 0L
        mHeaderBinding.activeDaysTv.text = NumberFormatUtil.formatCountK(activeDays)
        AppMethodBeat.o(54650)
    }

    private fun headerBindingMonthVideos(monthVideos: Long) {
        mHeaderBinding.monthVideosTv.text = NumberFormatUtil.formatCountK(monthVideos)
    }

    /**
     * Every click ends with the SensorsData click report, whether or not its id matched a branch,
     * and each matched branch tells DataCenterTracker whether month data is loaded.
     */
    override fun onClick(view: View?) {
        AppMethodBeat.i(54625)
        when (view?.id) {
            R.id.post_video_iv -> {
                // Posts on the data_center_shot channel without a payload.
                MessageBus.getInstance().channel("data_center_shot").post()
                DataCenterTracker.trackClick(monthData != null, "post")
            }
            R.id.switch_drop_tv -> {
                AppMethodBeat.i(54627)
                // If the popup is already showing, the tap changes nothing on screen but is still
                // tracked as change_month.
                if (monthSwitchPopup == null) {
                    monthSwitchPopup = MonthIconProvider(context, mOnMonthSwitchListener)
                }
                monthSwitchPopup?.let {
                    if (it.isShowing) {
                        AppMethodBeat.o(54627)
                        return@let
                    }
                    // The arrow flips up while the popup is open, and the dismiss listener set
                    // below is given this view.
                    mHeaderBinding.switchDropIv.setImageResource(R.drawable.profile_ic_drop_up)
                    it.showAsDropDown(mHeaderBinding.switchDropTv)
                    it.setOnDismissListener(DataCenterHeaderDismissListener(this))
                    AppMethodBeat.o(54627)
                }
                DataCenterTracker.trackClick(monthData != null, "change_month")
            }
            R.id.week_card -> {
                DataCenterTracker.trackClick(monthData != null, "data")
            }
            R.id.month_card -> {
                DataCenterTracker.trackClick(monthData != null, "monthly")
            }

            // All four qualified-video views open the same link.
            R.id.qualified_percent_name, R.id.qualified_percent_tv, R.id.qualified_videos_name, R.id.qualified_videos_tv -> {
                AppMethodBeat.i(53272)
                // monthFlag is 0 only when the switch label equals the this_month string, and any
                // other label, including last_month, sends 1.
                DeepLinkRouter.navigate(
                    UrlUtils.buildUrl("/certificate/videoUnqualify", "analysis") +
                        "&monthFlag=" + if (mHeaderBinding.switchDropTv.text == resources.getString(R.string.this_month)) "0" else "1",
                    "",
                    null
                )
                AppMethodBeat.o(53272)
                DataCenterTracker.trackClick(monthData != null, "qualified_videos")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(54625)
    }

    /**
     * A null holder hides the month card; otherwise the card is shown and filled from thisMonth or
     * lastMonth by comparing the switch label with the two month strings, using an all-zero
     * MonthData when that half is null. If the label matches neither string, the card stays
     * visible with its previous text.
     */
    @SuppressLint("SetTextI18n")
    fun setMonthData(monthData: MonthDataHolder?) {
        AppMethodBeat.i(54635)
        this.monthData = monthData
        AppMethodBeat.i(54640)
        if (this.monthData == null) {
            setMonthCardVisibility(View.GONE)
        } else {
            setMonthCardVisibility(View.VISIBLE)
            mHeaderBinding.monthCard.setOnClickListener(this)
            val monthText = mHeaderBinding.switchDropTv.text
            if (monthText == resources.getString(R.string.this_month)) {
                setMonthText(this.monthData?.thisMonth ?: MonthData())
            } else if (monthText == resources.getString(R.string.last_month)) {
                setMonthText(this.monthData?.lastMonth ?: MonthData())
            }
        }
        AppMethodBeat.o(54640)
        AppMethodBeat.o(54635)
    }


}
