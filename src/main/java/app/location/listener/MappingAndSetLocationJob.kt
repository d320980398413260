/*
 * Sends an address's country, state and city to the mapping endpoint, then passes the decoded
 * response data and the original address to LocationUtils.restoreAddress. Null or empty fields are
 * sent as empty strings.
 */
package app.location.listener

import android.location.Address
import kotlin.coroutines.cancellation.CancellationException
import app.model.ApiResponse
import app.network.request.RemoteRequest
import app.util.CoroutineUtils
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.utils.location.LocationUtils
import miui.common.log.LogRecorder

/**
 *  Sends the address to the mapping endpoint and hands the response to LocationUtils.
 */
suspend fun mappingAndSetLocation(address: Address) {
    AppMethodBeat.i(53062)
    val param = AppUtils.getBasicParams() as HashMap<String, String>

    param["geoCountry"] = if (address.countryName.isNullOrEmpty()) "" else address.countryName
    param["geoState"] = if (address.adminArea.isNullOrEmpty()) "" else address.adminArea
    param["geoCity"] = if (address.locality.isNullOrEmpty()) "" else address.locality
    try {
        val request = RemoteRequest(1).apply {
            setParams(param)
            url = "/puri/v1/pref/o2o/mapping"
            decodeEnabled = true
        }
        val bean: ApiResponse = request.subscribeSuspend()
        LocationUtils.restoreAddress(bean.data, address)
    } catch (e: CancellationException) {
        // The trace exit is recorded here because the rethrow skips the one below.
        AppMethodBeat.o(53062)
        throw e
    } catch (e: Throwable) {
        LogRecorder.d(6, "LocationUtils", "getMappingAndSetLocation throwable:$e")
    }
    AppMethodBeat.o(53062)
}
