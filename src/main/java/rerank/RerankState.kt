/*
 * Copies one item's rerank thresholds and attention lists into mutable state that RerankManager
 * reads and updates. Attention lists become maps from type to true, so one lookup tells whether a
 * type triggers positive or negative reranking. holdActions and active track held and running
 * requests.
 */
package rerank

import com.alnevia.data.beans.ZalsaViaItem
import java.util.HashMap
import java.util.LinkedHashMap

class RerankState(item: ZalsaViaItem) {

    var reViewRate: Float = 0f

    var preloadViewRate = 0f

    var validDuration = 0f

    /**
     * Stays null when the item's list is missing or empty, so readers must check for null.
     */
    var attention: HashMap<String, Boolean>? = null

    var negativeSkipViewRate = 0f

    var negativeAttention: HashMap<String, Boolean>? = null

    // holdActions表示播放过程中需要终止重排的请求
    var holdActions = LinkedHashMap<String, Boolean>()

    var autoRerank = false

    /**
     * Set by RerankManager when a request starts; while it is true, further triggers are ignored.
     */
    var active = false

    var position = 0

    var positionMs = 0f

    /**
     * Milliseconds. RerankManager divides by 1000 before comparing it with validDuration, which is
     * in seconds.
     */
    var watchedTime = 0f

    var docId = item.docId


    init {
        item?.let {
            var rerankData = it.rerankData
            rerankData?.let {
                // Each missing threshold defaults to 0.
                reViewRate = it.reViewRate ?: 0f
                it.insertPos
                preloadViewRate = it.preloadViewRate ?: 0f
                validDuration = it.validDuration ?: 0f
                val list = it.attention ?: ArrayList()
                for (id in list) {
                    if (attention == null) {
                        attention = HashMap<String, Boolean>()
                    }
                    attention!![id] = true
                }
                it.negativePostPos
                negativeSkipViewRate = it.negativeSkipViewRate ?: 0f
                val negativeList = it.negativeAttention ?: ArrayList()
                for (id in negativeList) {
                    if (negativeAttention == null) {
                        negativeAttention = HashMap<String, Boolean>()
                    }
                    negativeAttention!![id] = true
                }
            }
        }
    }

}
