/*
 * A request that starts with the common params and response decoding turned on; later setParams
 * calls merge into that map rather than replace it.
 */
package app.network.request

import app.util3.AppUtils

internal class CachedRemoteRequest @JvmOverloads constructor(type: Int = 1) :
    RemoteRequest(type) {
    init {
        val params = AppUtils.getCommonParams()
        // The super call is used because the override below only merges into an existing map, and
        // that map is still null during init.
        super.setParams(params)
        decodeEnabled = true
    }

    override fun setParams(params: Map<String, String>?): RemoteRequest {
        val tarParams = this.params
        if (tarParams != null && params != null) {
            tarParams.putAll(params)
        }
        return this
    }
}
