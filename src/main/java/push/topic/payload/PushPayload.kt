/*
 * Gson model of a topic push: raw data JSON plus optional message id, title, body and image URL.
 */
package push.topic.payload

import com.google.gson.annotations.SerializedName

class PushPayload(
    @SerializedName("dataJson")
    val dataJson: String,
    @SerializedName("messageId")
    val messageId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
) {

    /**
     * Sets every field to an empty string; Gson can use this constructor, so keys missing from the
     * JSON stay empty.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        ""
    )
}
