/*
 * Holds a request path that defaults to the search endpoint, a page counter, and a listener
 * contract for success or failure.
 */
package com.alnevia.search

import app.search.model.LoadError
import base.common.net.model.ApiError
import com.alnevia.data.loader.AbsLoader

class SearchLoader(val requestUrl: String = "/puri/v1/search") : AbsLoader() {
    var page = 0

    companion object

    interface LoadListener {
        fun onSuccess(data: ApiError?)

        fun onFailure(error: LoadError?)
    }
}
