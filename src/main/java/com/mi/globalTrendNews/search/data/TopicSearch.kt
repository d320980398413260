/*
 * Search keyword entry that extends Topic with a video count. Two entries are equal when they have
 * the same class and name, so videoCount is left out of equality and hashing.
 */
package com.mi.globalTrendNews.search.data

import com.mi.globalTrendNews.topic.model.data.Topic

/**
 * 搜索关键词，继承自Topic
 */
class TopicSearch(
        var videoCount: Int = 0) : Topic() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance with the same name is still unequal, because the runtime classes
        // must match.
        if(javaClass != other?.javaClass) return false
        return this.name == (other as Topic).name
    }

    override fun hashCode(): Int {
       return name.hashCode()
    }

    override fun toString(): String {
        return "TopicSearch(videoCount=$videoCount)"
    }
}
