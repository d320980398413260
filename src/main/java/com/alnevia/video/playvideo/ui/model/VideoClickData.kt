package com.alnevia.video.playvideo.ui.model

import app.playvideo.state.ZalsaViaItemUiState
import com.alnevia.data.beans.TagInfo
import com.alnevia.data.beans.ZalsaViaItem

/**
 * What the play page's click handling reads about one video item (PlayVideoEpoxyController's
 * `model.videoData`): the feed item, its id and the values taken from it and its lazily built
 * FeedItemState. Built from the model's current ui state, so it always matches the bound item.
 */
class VideoClickData(private val state: ZalsaViaItemUiState.VideoItemUiState) {
    /** The feed item itself. */
    val item: ZalsaViaItem get() = state.item

    /** The video's doc id, the key every report and page uses. */
    val videoId: String get() = state.docId

    /** The follow status of the author as the list state holds it (what the profile page opens with). */
    val sourceType: Int get() = state.followStatus

    val info: Info = Info()

    inner class Info {
        /** True when the video belongs to the signed-in account. */
        val isSelf: Boolean get() = state.videoState.isDuet()
        val shareUrl: String get() = state.item.shareUrl ?: ""
        val title: String get() = state.item.title ?: ""
        val linkUrl: String? get() = state.item.insertLink
        val source: String? get() = state.item.source
        val userId: String? get() = state.item.userId
        val level: Int get() = state.item.level
        /** The audit (low quality) tag the unqualified view shows. */
        val auditTag: String? get() = state.item.getLowQualityTag()
        /** The item's language, which tag pages open with. */
        val from: String? get() = state.item.lang
        /** The series the video belongs to. */
        val collectionName: String? get() = state.item.seriesTitle
        /** Tag keys of the video (collage, challenge, music, location, duet). */
        val zalsaViaItem: TagInfo get() = state.videoState.getVideoInfo()
        val duetTagKey: String? get() = zalsaViaItem.duetTagInfo?.effectKey
        /** Key and name of the effect the video was shot with. */
        val sourceKey: String? get() = state.videoState.getSourceNameText()
        val sourceName: String? get() = state.videoState.getSourceUrlText()
        /** The author as the feed item carries it: nickname in source, avatar in sourceIcon. */
        val authorName: String? get() = state.item.source
        val userName: String? get() = state.item.source
        val avatarUrl: String? get() = state.item.sourceIcon
        /** The author's relation to the viewer; any friendType above 0 is a friend. */
        val profileType: Int get() = state.item.friendType
        val isFriend: Boolean get() = state.item.friendType > 0
        /** The source the profile page is opened with when the video came from a profile. */
        val profileSource: String? get() = state.item.source
        /** The author's verified badge; 0 means not verified. */
        val verifiedType: Int get() = state.item.badgeType
    }
}
