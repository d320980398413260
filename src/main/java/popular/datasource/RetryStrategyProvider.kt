/*
 * Decides whether HTTP retry is on from an A/B config. When it is on, copies the config's retry
 * limits and disable switch into RetryInterceptor's static fields.
 */
package popular.datasource

import app.abtest.AbTestDelegate
import app.abtest.HttpRetryConfig
import app.net.intercept.RetryInterceptor
import com.tencent.matrix.trace.core.AppMethodBeat

internal object RetryStrategyProvider : () -> Boolean {

    override fun invoke(): Boolean {
        AppMethodBeat.i(42459)
        val retryStrategy: HttpRetryConfig by AbTestDelegate(true, HttpRetryConfig::class.java)
        // Both branches return isEnabled, but only the enabled branch changes RetryInterceptor, so
        // a disabled config leaves its settings as they were.
        return if (retryStrategy.isEnabled) {
            RetryInterceptor.maxRetries = retryStrategy.maxRetries
            RetryInterceptor.maxFreshRetries = retryStrategy.maxFreshRetries
            RetryInterceptor.retryDisabled = retryStrategy.isRetryDisabled
            retryStrategy.isEnabled
        } else {
            retryStrategy.isEnabled
        }.also {
            AppMethodBeat.o(42459)
        }
    }
}
