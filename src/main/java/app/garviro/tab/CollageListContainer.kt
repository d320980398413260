/*
 * Holds a disposable reference and declares the callback that returns loaded collage tags with a
 * has-more flag, or an API error.
 */
package app.garviro.tab

import lib.api.error.ApiError

class CollageListContainer {
    var disposable: p.a.v.b? = null
    interface CollageListCallback {
        fun onSuccess(tags:List<VideoCollageBean.VideoTag>?, hasMore:Boolean)
        fun onError(error: ApiError?)
    }

    companion object
}
