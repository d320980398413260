/*
 * Runs the error callback on whatever dispatcher the caller is using.
 */
package app.follow

internal suspend fun errorCallbackCoroutine(error: () -> Unit) {
    error.invoke()
}
