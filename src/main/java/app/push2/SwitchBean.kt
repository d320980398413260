/*
 * Boolean switches, one per interaction type, mapped by Gson through the SerializedName keys. The
 * followUpdate property reads the followedUpdate key, and every switch defaults to false.
 */
package app.push2

import com.google.gson.annotations.SerializedName

data class SwitchBean(
    @SerializedName("like")
    val like: Boolean = false,

    @SerializedName("comment")
    val comment: Boolean = false,

    @SerializedName("download")
    val download: Boolean = false,

    @SerializedName("share")
    val share: Boolean = false,

    @SerializedName("follow")
    val follow: Boolean = false,

    @SerializedName("followedUpdate")
    val followUpdate: Boolean = false,

    @SerializedName("duet")
    val duet: Boolean = false
);
