/*
 * Discovery-page topic with a video count, a second position and a list of articles. It is also a
 * CommentEntity that always reports item type 0.
 */
package com.mi.globalTrendNews.topic.model.data

import d.o.a.N.a.b.CommentEntity
import d.o.a.h.a.Article

class TopicDiscovery(
        var videoCount: Int = 0,        // 视频个数
        var position2: Int = 0,
        var videoItems: List<Article> = arrayListOf()
        ) : Topic(), CommentEntity {
    /**
     * Inherited fields such as key and name are not compared, so two discoveries with different
     * keys but the same counts and items are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicDiscovery) return false
        if (videoCount != other.videoCount) return false
        if (position2 != other.position2) return false
        if (videoItems != other.videoItems) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: videoCount 2, position2 3 and an empty list (hash 1) give (2*31+3)*31+1 = 2016.
        var result = videoCount
        result = 31 * result + position2
        result = 31 * result + videoItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopicDiscovery(videoCount=$videoCount, position=$position2, videoItems=$videoItems)"
    }

    override fun getItemType(): Int {
        return 0
    }
}
