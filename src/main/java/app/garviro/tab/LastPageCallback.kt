/*
 * Handles the cache-first page 0 result that GarviRoFragment requests when a refresh starts with
 * an empty list. It reorders the items against a companion ParamMap whose cache key is the tag
 * map's key plus _last, shows them through loadData, and then either stops or asks the fragment
 * for a network refresh of page 0.
 */
package app.garviro.tab

import app.collage.list.isPreviewEnabled
import lib.api.error.ApiError
import app.param.ParamMap
import app.util.isExpired
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader

class LastPageCallback(
        private val owner: GarviRoFragment
) : VideoGarviRoListLoader.LoadCallback {
    /**
     * A failed cache-first request falls back to a normal refresh.
     */
    override fun onError(error: ApiError) {
                    /*  请求失败转为加载第0页  */
        owner.requestPage(true)
    }

    override fun onSuccess(result: VideoCollageBean, timestamp: Long) {
        val newList = result.list
                        /*  按上次缓存的顺序排序：不在缓存中的排在前面  */
        if (!isPreviewEnabled()) {
            val targetList = newList?.toMutableList()
            val localParams = owner.tagParams
            val lastParams = ParamMap(localParams.dataType, localParams.cacheKey + "_last")
            if (targetList != null) {
                val cached = if (lastParams.isEmpty()) {
                    0
                } else {
                    targetList.count { "${it.id}".isEmpty() || lastParams.containsKey("${it.id}") }
                }
                // Same rules as the fragment's refresh sort: no known ids, nothing moves; all ids
                // known, the _last map is reset; otherwise unknown ids go first and empty ids
                // last.
                if (cached != 0) {
                    if (cached == targetList.size) {
                        lastParams.reset()
                    } else if (targetList.size > 1) {
                        targetList.sortWith(LastOrderComparator(lastParams))
                    }
                }
            }

            result.list = targetList
        }

        owner.loadData(true, result.list)

        // Another page 0 request is skipped only when auto-refresh is off, the timestamp is not
        // expired and the list has items; an empty list, an expired timestamp or auto-refresh on
        // each trigger a refresh.
        if (!owner.autoRefresh && !timestamp.isExpired()) {
            val mixed = result.list
            if (mixed.isNullOrEmpty()) {
                owner.requestPage(true)
            }
        } else {
            owner.requestPage(true)
        }
    }

    class LastOrderComparator(
            private val params: ParamMap
    ) : Comparator<VideoGarviRoBean> {
        override fun compare(
                lhs: VideoGarviRoBean,
                rhs: VideoGarviRoBean
        ): Int {
            val lhsId = "${lhs.id}"
            val index0 = params.keys.indexOf(lhsId)
            val lhsKey =
                    if (lhsId.isEmpty()) Int.MAX_VALUE else if (index0 < 0) -1 else index0
            val rhsId = "${rhs.id}"
            val index1 = params.keys.indexOf(rhsId)
            val rhsKey =
                    if (rhsId.isEmpty()) Int.MAX_VALUE else if (index1 < 0) -1 else index1
            return compareValues(lhsKey, rhsKey)
        }
    }
}
