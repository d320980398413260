/*
 * Topic subclass for search results that stores a video count but bases identity on key alone.
 * equals and hashCode both use only key, so two instances with the same key are equal whatever
 * their videoCount. toString prints only videoCount.
 */
package com.alnevia.search.data

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic

class TopicSearch(videoCount: Int = 0) : Topic() {
    init {
        this.videoCount = videoCount
    }
    init {
        AppMethodBeat.i(53420);
        AppMethodBeat.o(53420);
    }

    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(53431);
        if (this === other) {
            AppMethodBeat.o(53431);
            return true
        }
        // An exact runtime-class match is required, so a plain Topic never equals a TopicSearch,
        // even with the same key.
        if (javaClass != other?.javaClass) {
            AppMethodBeat.o(53431);
            return false
        }

        other as Topic
        if (key != other.key) {
            AppMethodBeat.o(53431);
            return false
        }

        AppMethodBeat.o(53431);
        return true
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(53436);
        val hashCode = key.hashCode()
        AppMethodBeat.o(53436);
        return hashCode
    }

    override fun toString(): String {
        AppMethodBeat.i(53459);
        val result = StringBuilder().let { localStringBuilder ->
            localStringBuilder.append("TopicSearch(videoCount=")
            localStringBuilder.append(videoCount)
            localStringBuilder.append(')')
            localStringBuilder.toString()
        }
        AppMethodBeat.o(53459);
        return result
    }
}
