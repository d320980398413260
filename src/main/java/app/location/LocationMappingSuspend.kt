/*
 * Sends the address's country, state and city together with the common parameters to a remote
 * mapping endpoint, then caches the returned data against the same address.
 */
package app.location

import android.location.Address
import app.network.request.RemoteRequest
import app.model.ApiResponse
import app.util.awaitSingle
import app.util2.CommonUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.utils.location.LocationUtils
import miui.common.log.LogRecorder
import kotlin.coroutines.cancellation.CancellationException

suspend fun getMappingAndSetLocation(address: Address) {
        AppMethodBeat.i(44020)
        val params: Map<String, String> = CommonUtils.buildCommonParams()
        (params as HashMap<String?, String?>)["geoCountry"] =
            if (address.countryName.isNullOrEmpty()) "" else address.countryName
        params["geoState"] =
            if (address.adminArea.isNullOrEmpty()) "" else address.adminArea
        params["geoCity"] =
            if (address.locality.isNullOrEmpty()) "" else address.locality
        // Any failure in the request or caching other than cancellation is logged and not rethrown, so nothing is cached.
        try {
            val request = RemoteRequest(1)
            request.setParams(params)
            request.url = "/puri/v1/pref/o2o/mapping"
            request.decodeEnabled = true
            val apiResponse: ApiResponse = awaitSingle(request)
            // Reached only when awaitSingle returns without throwing.
            LocationUtils.cacheAddress(apiResponse.data, address)
        } catch (cancellation: CancellationException) {
            AppMethodBeat.o(44020)
            throw cancellation
        } catch (throwable: Throwable) {
            LogRecorder.d(6, "LocationUtils", "getMappingAndSetLocation throwable:$throwable")
        }
        AppMethodBeat.o(44020)
    }
