/*
 * Holds the state for loading a topic's discovery list. It keeps a FlowLiveDataWrapper for
 * TopicDiscovery results, the topic key, paging flags, and a list parser built lazily from the
 * discover URL and the key.
 */
package app.discover.topic

import app.topic.detail.ApiUrls
import app.fetch.live.FlowLiveDataWrapper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.TopicDiscovery

class TopicDiscoveryRepo(topicKey: String?) {

    val discoveryData: FlowLiveDataWrapper<TopicDiscovery>
    private var topicKey: String?
    private var hasMore: Boolean
    /** True until the first page request has been handed to the loader. */
    var firstLoad: Boolean = true

    //lazy 是个懒加载实现
    val mDiscoverResource: TopicDiscoverListParser by lazy {
        AppMethodBeat.i(40316);
        AppMethodBeat.i(40313);
        // The parser reads topicKey on first access only, so later changes to topicKey never reach
        // it.
        val parser = TopicDiscoverListParser(ApiUrls.discoverUrl, this.topicKey ?: "")
        AppMethodBeat.o(40313);
        AppMethodBeat.o(40316);
        parser
    }

    init {
        AppMethodBeat.i(40334);
        this.topicKey = topicKey
        hasMore = true
        discoveryData = FlowLiveDataWrapper()
        AppMethodBeat.o(40334);
    }


    companion object {
        const val pageSize = "5"
    }
}
