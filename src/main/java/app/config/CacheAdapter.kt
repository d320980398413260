/*
 * Lets the SDK read remote config: get forwards the key and target class to
 * RemoteConfigHelper.configStore and returns its result unchanged.
 */
package app.config

import app.abtest.RemoteConfigHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import lib.core.base.sdk.provider.ConfigProvider

internal class CacheAdapter : ConfigProvider{
    override fun <T : Any> get(key: String, clazz: Class<T>): T {
        AppMethodBeat.i(54098);
        AppMethodBeat.i(40914);
        val get = RemoteConfigHelper.configStore.get(key, clazz)
        AppMethodBeat.o(40914);
        AppMethodBeat.o(54098);
        return get
    }
}
