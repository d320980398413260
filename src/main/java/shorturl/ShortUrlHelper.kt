/*
 * Holds the log tag shared by the short-link functions.
 */
package shorturl

const val ShortUrlHelperTag = "ShortUrlHelper"

object ShortUrlHelper
