/*
 * Provides extension checks for whether a Uri or a string starts with the content: scheme prefix,
 * and both return false for null.
 */
@file:JvmName("UriKt")

package app.util4

import android.net.Uri

fun Uri?.isContentUri(): Boolean {
    val value = this?.toString()
    // The prefix match is case-sensitive, so "CONTENT:" does not match.
    return this != null && value != null && value.startsWith("content:")
}

fun String?.isContentUriString(): Boolean {
    return this != null && this.startsWith("content:")
}
