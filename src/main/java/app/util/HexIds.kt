@file:JvmName("HexIdsKt")

package app.util

// randomHexId() is in CoroutineExt.kt.
