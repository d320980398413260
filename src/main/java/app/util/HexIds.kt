@file:JvmName("HexIdsKt")

package app.util

/**
 * Kotlin entry to AppUtilsKt.randomHexId: a new random id of 32 hex digits.
 */
fun randomHexId(): String = AppUtilsKt.randomHexId()
