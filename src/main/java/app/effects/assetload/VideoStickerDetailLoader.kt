/*
 * Fetches detail for one template key and prefers a local copy. A TemplateInfo found by id is
 * installed or resolved for its type and returned directly; only when that gives null is a server
 * request sent. The JSON response becomes a one-element list, and the response code is kept on the
 * loader so DetailResultCallback can turn a code other than 1 into an EMPTY_ERROR.
 */
package app.effects.assetload

import android.text.TextUtils
import app.video.effects.ui.EffectHelper
import app.status.LanguageSettings
import app.web.report.BaseRequest
import app.web.report.ListCallback
import common.core.event.EventBus
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class VideoStickerDetailLoader(private val templateKey: String, private val type: Int) :
    BaseRequest() {
    /**
     * Starts at 1, so if parsing fails before the code is read, the result still passes through
     * DetailResultCallback to the caller.
     */
    var code: Int = 1

    fun load(callback: ListCallback<TemplateInfo>?) {
        var local = TemplateInfo.findById(templateKey)
        if (local != null) {
            local.sourceType = type
            // Installing or resolving may return null; in that case the check below falls through
            // to the server request.
            local = when (type) {
                24 -> {
                    EffectHelper.installMakeupFile(local.category ?: "", local)
                }

                13 -> {
                    EffectHelper.installTeltaLioFile(local.category ?: "", local)
                }

                else -> {
                    DownloadManager.getInstance().resolve(local.author, local, type)
                }
            }
        }
        if (local != null) {
            val list = arrayListOf<TemplateInfo>()
            list.add(local)
            callback?.onResult(list)
        } else {
            val params = HashMap<String, String>()
            params["contentL"] = LanguageSettings.getLanguage()
            params["key"] = templateKey
            // Server type names for each asset type; any type not listed here is requested as
            // filter.
            val name = when (type) {
                10 -> "face_sticker"
                21 -> "filter2"
                24 -> "makeup"
                13 -> "teltalio2"
                else -> "filter"
            }
            params["type"] = name
            request(params, DetailResultCallback(this, callback))
        }
    }

    /**
     * A null or empty body gives an empty list and leaves code unchanged.
     */
    override fun parseResponse(input: String?): List<TemplateInfo> {
        if (input.isNullOrEmpty()) {
            return emptyList()
        }
        return templateToTemplateList(type, input)
    }

    private fun templateToTemplateList(type: Int, data: String): List<TemplateInfo> {
        val list = ArrayList<TemplateInfo>()
        if (TextUtils.isEmpty(data)) {
            return list
        }
        try {
            val json = JSONObject(data)
            // optInt gives 0 for a missing or non-numeric code, so such responses also count as
            // failures and fire the effect_delete event.
            code = json.optInt("code")
            if (code != 1) {
                LogRecorder.d(3, "VideoStickerDetailLoader", "code: $code")
                EventBus.getInstance().getEvent("effect_delete").call()
            }
            // A missing detail object still yields one TemplateInfo, with a null key, name and
            // URLs and an index of 0.
            val detail = json.optJSONObject("detail")
            val icon: String?
            val url: String?
            val typeName: String?
            val key: String?
            val name: String?
            val id: String?
            val typeValue: Int
            if (detail != null) {
                icon = detail.optString("icon")
                // face stickers keep their file under a different field
                url = detail.optString(if (type == 10) "stickerUrl" else "resourceUrl")
                typeName = TemplateInfo.typeNameOf(type)
                key = detail.optString("key")
                name = detail.optString("name")
                // A missing id becomes the string "0".
                id = detail.optInt("id").toString()
                typeValue = detail.optInt("type")
            } else {
                id = null
                icon = null
                url = null
                typeName = null
                key = null
                name = null
                typeValue = 0
            }
            val language = LanguageSettings.getLanguage()
            val info = TemplateInfo()
            info.sourceType = type
            info.typeName = typeName
            info.subType = null
            info.tag = null
            info.language = language
            info.version = 0
            info.templateId = key
            info.name = name
            info.description = null
            info.iconUrl = icon
            info.previewUrl = null
            info.resourceUrl = url
            info.fileSize = 0L
            info.updateTime = 0L
            info.resourceId = id
            info.downloadState = 0
            info.progress = 0
            info.position = 0
            // The detail's numeric type becomes index, which loadStickers passes to
            // DownloadManager.isReady.
            info.index = typeValue
            info.status = 0
            info.extra = null
            info.localPath = null
            info.md5 = null
            info.config = null
            info.source = 0
            info.source = 2
            info.flag = 0
            list.add(info)
        } catch (e: JSONException) {
            // On malformed JSON the list stays empty and code keeps its previous value.
            LogRecorder.d(6, "VideoStickerDetailLoader", e.message)
        }
        return list
    }

    override val url: String
        get() = "/puri/v1/resource/detail"
}
