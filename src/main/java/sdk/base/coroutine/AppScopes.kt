package sdk.base.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide coroutine scopes that live as long as the process; one failed job cancels no other. */
object AppScopes {
    @JvmStatic
    val main: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    val io: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
