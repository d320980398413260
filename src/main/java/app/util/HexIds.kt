@file:JvmName("HexIdsKt")

package app.util

/** A new random id of 32 hex digits (AppUtilsKt.randomHexId); declared only here. */
fun randomHexId(): String = AppUtilsKt.randomHexId()
