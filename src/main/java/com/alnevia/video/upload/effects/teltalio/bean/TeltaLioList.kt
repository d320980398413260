/*
 * Wraps the JSON array under "list", which is null when that field is absent.
 */
package com.alnevia.video.upload.effects.teltalio.bean

import com.google.gson.annotations.SerializedName

data class TeltaLioList(
    @SerializedName("list")
    var list: List<TeltaLioItem>?)
