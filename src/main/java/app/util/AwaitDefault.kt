package app.util

import app.cache.result.CacheResult
import app.cache.source.BaseHttpRepository

/**
 * Runs a one-shot HTTP repository request with its default (non-refresh) fetch and returns its
 * result; the repository itself moves the work onto the IO dispatcher.
 */
suspend fun <T> awaitDefault(request: BaseHttpRepository<T>): CacheResult<T> = request.fetch(false)

/** Same as [awaitDefault], called on the request. */
@JvmName("awaitDefaultOf")
suspend fun <T> BaseHttpRepository<T>.awaitDefault(): CacheResult<T> = fetch(false)
