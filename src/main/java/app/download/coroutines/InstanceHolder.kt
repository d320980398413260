/*
 * Declares an empty internal object with no members or state.
 */
package app.download.coroutines

internal object InstanceHolder
