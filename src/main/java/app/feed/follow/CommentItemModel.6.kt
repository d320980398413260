/*
 * Builds a multi-line text overlay of recommendation and tracking details for a feed video item
 * when the item's trace helper reports debugging enabled, and hides the overlay otherwise. Values
 * flow from the item's trace helper and counts into one StringBuilder, which is then put into a
 * TextView kept in the view holder. The overlay is inflated from a ViewStub the first time it is
 * needed and stored in the holder, so later calls only change its visibility. Both item and
 * mHolder are lateinit and must be assigned before updateDebugInfo runs.
 */
package app.feed.follow

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.playvideo.state.VideoItemUiState
import app.norteria.NorteRiaUtils
import app.util.formatDate
import app.util.formatPercentDefault
import com.funnypuri.client.R
import com.alnevia.view.FollowAvatarView

/**
 * Abstract feed item that also receives avatar callbacks as a FollowAvatarView.AvatarListener.
 */
abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {
    /**
     * Supplies every value shown in the overlay; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: VideoItemUiState

    /**
     * Holds the lazily inflated overlay and its TextView across calls.
     */
    lateinit var mHolder: ViewHolder

    // Shows or hides the debug overlay with the item's recommendation and tracking details
    fun updateDebugInfo() {
        if (item.traceHelper.debugEnabled.value) {
            // A null overlay means the stub has not been inflated yet; after inflation the stub
            // leaves the hierarchy, so this branch runs at most once per holder.
            if (mHolder.overlayView == null) {
                val god: ViewStub = mHolder.contentView.findViewById(R.id.view_god_message)
                mHolder.overlayView = god.inflate()
                // The TextView is looked up only after inflating, because it does not exist in the
                // content view before then.
                mHolder.countTextView = mHolder.contentView.findViewById(R.id.god_message_tv)
            } else {
                mHolder.overlayView?.visibility = View.VISIBLE
            }


            // Each section below fills a resource format template with one value and ends with a
            // newline.
            val godBuffer = StringBuilder()
            godBuffer.append("[isNewPage]:true").append("\n")
            godBuffer.append(
                String.format(
                    resources.getString(R.string.content_category),
                    item.traceHelper.contentCategory.value
                )
            ).append("\n")
            godBuffer.append(
                String.format(
                    resources.getString(R.string.content_poi),
                    item.traceHelper.poi.value
                )
            ).append("\n")
            // A creation time of zero or less fills the template with an empty string instead of a
            // formatted date.
            godBuffer.append(
                String.format(
                    resources.getString(R.string.create_time),
                    if ((item.traceHelper.createTime.value) > 0) formatDate(
                        item.traceHelper.createTime.value
                    ) else ""
                )
            ).append("\n")
            godBuffer.append(
                String.format(
                    resources.getString(R.string.candidate_key),
                    NorteRiaUtils
                        .extractTypeSegment(item.traceHelper.candidateKey.value)
                )
            ).append("\n")
            godBuffer.append(
                String.format(
                    resources.getString(R.string.rec_queue_name),
                    item.traceHelper.recQueueName.value.takeIf { it.isNotEmpty() } ?: ""
                )
            ).append("\n")
            godBuffer.append(
                String.format(
                    resources.getString(R.string.feed_type_info),
                    item.traceHelper.feedTypeInfo.value
                )
            ).append("\n")
            val rerankData = item.traceHelper.rerankData.value
            // Rerank lines appear only when rerank data is present.
            rerankData?.let { data ->
                if(data.relatedItems != null) {
                    val tiledBuilder = StringBuilder()
                    //相关推荐
                    tiledBuilder.append("size=${data.relatedVideos?.size ?: 0},")
                        .append("review=${data.reViewRate},")
                        .append("preload=${data.preloadViewRate},")
                        .append("insertPos=${data.insertPos},")
                        .append("validTime=${data.validDuration}")
                    godBuffer.append(
                        String.format(
                            resources.getString(R.string.rerank_info),
                            tiledBuilder.toString()
                        )
                    ).append("\n")
                }
                // The negative line is added on its own, so either rerank line, both, or neither
                // can appear.
                if(data.negativeRelatedItems != null) {
                    //负向tile
                    val tiledBuilder2 = StringBuilder()
                    tiledBuilder2.append("size=${data.negativeRelatedVideos?.size ?: 0},")
                        .append("skip=${data.negativeSkipViewRate},")
                        .append("postPos=${data.negativePostPos}")
                    godBuffer.append(
                        String.format(
                            resources.getString(R.string.negative_rerank_info),
                            tiledBuilder2.toString()
                        )
                    ).append("\n")
                }
            }
            godBuffer.append("[request_times]: ").append(item.traceHelper.requestTimes.value)
                .append("\n")
            godBuffer.append("[refresh_count]: ").append(item.traceHelper.refreshCount.value)
                .append("\n")
            godBuffer.append("[rec_time]: ").append(item.traceHelper.recTime.value).append("\n")
            godBuffer.append("[rec_position]: ").append(item.traceHelper.recPosition.value)
                .append("\n")
            godBuffer.append("[fullCached]: ").append(item.traceHelper.fullCached.value)
                .append("\n")
            godBuffer.append("[Language]: ").append(item.traceHelper.language.value)
                .append("\n")
            godBuffer.append("[State]: ").append(item.traceHelper.state.value)
                .append("\n")
            godBuffer.append("[City]: ").append(item.traceHelper.city.value)
                .append("\n")
            // 埋点数据
            godBuffer.append("views:").append(item.videoState.viewCount).append("\n")
            // Each share is computed by formatPercentDefault, with the view count as the second
            // argument for likes, shares and downloads.
            godBuffer.append("like | share | download(%):")
                .append(formatPercentDefault(item.likeCount, item.videoState.viewCount))
                .append(" | ")
                .append(formatPercentDefault(item.shareCount, item.videoState.viewCount))
                .append(" | ").append(
                    formatPercentDefault(
                        item.downloadCount,
                        item.videoState.viewCount
                    )
                )
            // The builder is set directly as the CharSequence; nothing is written if the TextView
            // lookup returned null.
            mHolder.countTextView?.text = godBuffer
        } else {
            // If the overlay was never inflated, this does nothing, and no stub is inflated just
            // to hide it.
            mHolder.overlayView?.visibility = View.GONE

        }
    }
}
