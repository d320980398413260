/*
 * Topic that carries a link and a jump type (0 for an in-app jump, 1 for an external link).
 * Equality and hashing use only link and type, not the inherited Topic fields.
 */
package com.mi.globalTrendNews.topic.model.data

// 带deeplink的话题 (例如cms)
class TopicDeepLink(
        var link: String = "",
        var type: Int = 0         // 0 原生内部跳转 1 外链跳转
):Topic() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicDeepLink) return false

        if (link != other.link) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: link "a" with type 1 gives "a".hashCode() * 31 + 1.
        return link.hashCode() * 31 + type
    }

    override fun toString(): String {
        return "TopicDeepLink(link=$link, type=$type)"
    }

    companion object{
        @JvmStatic
        fun createCmsLink() : TopicDeepLink {
            // Type 1 sends a click on this entry through the router to the link. Icon and name are
            // set afterwards because the constructor only takes link and type.
            val link = TopicDeepLink("videoapp://com.example.videoapp/app/web?url=https%3A%2F%2Fweb.example%2Fcontent-hub%2F%23%2F",1)
            link.iconUrl = "android.resource://com.example.videoapp/mipmap/ic_launcher"
            link.name = "Content Hub"
            return link
        }
    }
}
