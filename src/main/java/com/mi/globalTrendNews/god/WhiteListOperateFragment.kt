/*
 * Builds a debug dialog for one feed item. initView writes the item's ids, tags, bitrates, 360p
 * URL, cache hit, speeds, cache lengths and cache strategy into one text view. onClick copies that
 * text, or just the docId, to the clipboard. Two more actions, visible only when
 * DebugMode.isEnabled(), each open a WhiteListOperateConfirmDialogFragment. Its listener gets this
 * fragment and reads the item back through getZalsaViaItem.
 */
package com.mi.globalTrendNews.god

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.funnypuri.client.R
import com.mi.globalTrendNews.data.beans.ZalsaViaItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.news.core.report.CacheHitHelper
import app.news.core.BaseDialogFragment
import app.news.core.player.cache.CacheManager
import app.news.core.video.url.PlayUrlUtils
import app.news.core.config.ConfigProvider
import app.news.core.debug.DebugMode
import app.news.core.debug.DislikeListener
import app.news.core.debug.OfflineListener
import app.media.preload.stats.PreloadStats
import app.media.preload.SpeedMonitor

/**
 * Debug panel for one feed item. Open it through show(FragmentManager, ZalsaViaItem) so the item
 * is set before initView reads it.
 */
class WhiteListOperateFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Stays null until show(FragmentManager, ZalsaViaItem) sets it. It is read by initView, by the
     * docId copy action and by getZalsaViaItem.
     */
    private var zalsaViaItem: ZalsaViaItem? = null

    /**
     * Assigned only inside initView when the item is present. The copy-all action reads its text.
     */
    private lateinit var tvVideoInfo: TextView

    override fun getLayoutResId(): Int {
        return R.layout.dialog_white_list_operate
    }

    override fun initView(contentView: View) {
        // A missing item dismisses the dialog. The info block below is then skipped, while the
        // button wiring after it still runs.
        if (zalsaViaItem == null) {
            dismissSafely()
        }

        zalsaViaItem?.let {

            tvVideoInfo = contentView.findViewById(R.id.tv_video_info)

            // Each line is a bracketed label and a value ended by appendln. The three bitrate and
            // resolution fields share one line, separated by spaces.
            tvVideoInfo.text = StringBuilder().apply {
                append("[ItemID]: ").appendln(it.docId)
                append("[Tag]: ").appendln(it.videoTagKeys)
                append("[rec_queue_name]: ").appendln(it.recQueueName)
                append("[eid]: ").appendln(it.eid)
                appendln()
                // 码率和分辨率

                // 码率
                append("[bitrate]: ").append(it.originalBitRate).append(" ")
                // 缓存码率
                append("[bitrate_360p]: ").append(it.cachedBitRate360).append(" ")
                // 分辨率
                append("[resolution]: ").appendln(it.resolutions)

                // 360p
                val url = PlayUrlUtils.to360pUrl(it.playUrl)
                append("[360p]: ").appendln(url)

                // 是否命中缓存
                append("[hit_cache]:").append(CacheHitHelper.hasCache(it.playUrl))
                // The CDN IP is appended only when the map entry is exactly true. A missing entry
                // or false leaves the hit_cache line without it.
                if (PreloadStats.Holder.INSTANCE.cdnIpAvailable[it.playUrl] == true) {
                    append(" [cdn_ip]:").append(PreloadStats.Holder.INSTANCE.getCdnIp(it.playUrl))
                }
                appendln()

                // 测速
                append("[speed]: ").append(SpeedMonitor.getSpeed() / 1024).append("kbps").appendln()

                // Speeds are divided by 1024 before the kbps label. A URL with no recorded
                // pre-cache speed shows 0, and integer division shows 2047 as 1.
                append("[pre_cache_speed]: ")
                    .append((PreloadStats.Holder.INSTANCE.preCacheSpeed[it.playUrl] ?: 0L) / 1024)
                    .append("kbps").appendln()

                // 预缓存长度
                val normalCacheKey = PlayUrlUtils.toCacheKey(it.playUrl)
                // The normal and 360p cache keys are each passed to CacheManager.b().b. Each
                // result is divided by 1024 and labelled KB.
                append("[pre_cache_length]: ").append(CacheManager.b().b(normalCacheKey) / 1024)
                    .append("KB").appendln()

                // 预缓存长度-360p
                val normalCacheKey360 = PlayUrlUtils.toCacheKey360p(it.playUrl)
                append("[pre_cache_length_360p]: ")
                    .append(CacheManager.b().b(normalCacheKey360) / 1024).append("KB").appendln()

                // 预缓存策略
                val strategy = ConfigProvider.getCacheStrategy()
                // The strategy's change flag and changeThreshold share one line, with the
                // threshold labelled KB.
                append("[pre_cache_change_strategy]: [change]: ").append(strategy.change).append(" ")
                .append("[changeThreshold]: ").append(strategy.changeThreshold).append("KB").appendln()
            }.toString()

        }

        // The copy, dislike and offline buttons are always wired. Dislike and offline are then
        // shown only in debug mode.
        contentView.findViewById<View>(R.id.tv_copy_all).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_copy_docid).setOnClickListener(this)

        val dislikeView = contentView.findViewById<View>(R.id.tv_dislike)
        dislikeView.setOnClickListener(this)
        val offlineView = contentView.findViewById<View>(R.id.tv_offline)
        offlineView.setOnClickListener(this)

        if(DebugMode.isEnabled()) {
            dislikeView.visibility = View.VISIBLE
            offlineView.visibility = View.VISIBLE
        } else {
            dislikeView.visibility = View.GONE
            offlineView.visibility = View.GONE
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_copy_all -> {
                // The clipboard service is looked up by name. If it is missing or is not a
                // ClipboardManager, nothing is copied, no toast appears and the dialog stays open.
                val cmb = activity?.getSystemService("clipboard") as? ClipboardManager
                cmb?.let {
                    cmb.setPrimaryClip(ClipData.newPlainText("text", tvVideoInfo.text))
                    Toast.makeText(activity, "copy succeed", Toast.LENGTH_SHORT).show()
                    dismissSafely()
                }
            }

            R.id.tv_copy_docid -> {
                val cmb = activity?.getSystemService("clipboard") as? ClipboardManager
                cmb?.let {
                    // Copies just the item's docId, with the same toast and dismissal as the full
                    // copy.
                    cmb.setPrimaryClip(ClipData.newPlainText("text", zalsaViaItem?.docId))
                    Toast.makeText(activity, "copy succeed", Toast.LENGTH_SHORT).show()
                    dismissSafely()
                }
            }
            R.id.tv_dislike -> {
                val dislikeFragment = WhiteListOperateConfirmDialogFragment()
                // Each action opens its own confirmation dialog. The listener gets this fragment
                // and can read the item through getZalsaViaItem.
                dislikeFragment.setListener(DislikeListener(this))
                dislikeFragment.show(fragmentManager)
            }
            R.id.tv_offline -> {
                val offlineFragment = WhiteListOperateConfirmDialogFragment()
                // Same flow as dislike, with OfflineListener as the confirm listener. This dialog
                // stays open underneath the confirmation.
                offlineFragment.setListener(OfflineListener(this))
                offlineFragment.show(fragmentManager)
            }
        }
        // Tracking runs after the when block, so every click is recorded, including ids that match
        // no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Stores the item before showing, so initView finds it when the view is built.
     */
    fun show(fragmentManager: FragmentManager, zalsaViaView: ZalsaViaItem) {
        this.zalsaViaItem = zalsaViaView
        show(fragmentManager)
    }

    companion object {
        /**
         * Gives listener classes read access to the private item. It returns null if the item was
         * never set through show(FragmentManager, ZalsaViaItem).
         */
        @JvmStatic
        fun getZalsaViaItem(fragment: WhiteListOperateFragment): ZalsaViaItem? {
            return fragment.zalsaViaItem
        }
    }
}
