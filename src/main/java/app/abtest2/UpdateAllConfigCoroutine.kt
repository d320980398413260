/*
 * Saves the current remote config into the config store, passing force through unchanged.
 */
package app.abtest2

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun updateAllConfigCoroutine(force: Boolean)
{
    AppMethodBeat.i(30749)

    FirebaseRemoteConfigHelper.ConfigCenter.configStore.saveConfig(FirebaseRemoteConfigHelper.remoteConfig, force)

    AppMethodBeat.o(30749)
}
