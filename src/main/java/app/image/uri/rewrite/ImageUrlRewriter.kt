package app.image.uri.rewrite

import com.bumptech.glide.load.Options

/**
 * A [UrlRewriter] that appends webp format and size queries to the url.
 */
class ImageUrlRewriter : UrlRewriter {

    override fun rewrite(url: String, width: Int, height: Int, options: Options): String? {
        val target = when {
            // An empty url stays empty, so the loader builds no load data.
            url.isEmpty() -> ""
            // For example, "a.jpg" at 200x100 becomes "a.jpg?f=webp&w=200&h=100"; a non-positive
            // size omits w and h.
            width > 0 && height > 0 -> "$url?f=webp&w=$width&h=$height"
            else -> "$url?f=webp"
        }
        return target
    }

    override fun isRewritable(url: String): Boolean {
        // Urls that already carry a query are refused because the rewrite appends its own "?".
        return !(url.contains("?") || url.endsWith(".gif"))
    }
}
