/*
 * Describes the HTTP request for the sticker, filter or general effect list and adds coroutine
 * helpers for syncing and local storage. The base repository uses buildParams, getName and
 * parseResponse to send the request and decode its data into a StickerListResponse. syncRemote
 * passes that response to StickerRepositoryHolder, and saveLocal and loadLocal move templates to
 * and from the local table.
 */
package app.sticker.repository

import app.model.ApiResponse
import app.status.LanguageSettings
import app.util3.AppUtils
import app.util4.JsonUtils
import app.coroutine.AppDispatchers
import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import bratatro.ui.response.StickerListResponse
import kotlinx.coroutines.withContext
import repository.source.BaseHttpRepository

class StickerListRequest(var type: Int) : BaseHttpRepository<StickerListResponse>() {

    override fun buildParams(): MutableMap<String, String> {
        return AppUtils.getBasicParams().apply {
            // The content language is the same current language that the local query filters on.
            this["contentL"] = LanguageSettings.currentLanguage()
        }
    }

    override fun getName(): String {
        // Type 10 selects the face sticker path and 2 selects the filter path. Any other value
        // falls back to the general effect path.
        return when (type) {
            10 -> "/puri/v1/resource/face_sticker/list"
            2 -> "/puri/v1/resource/filter/list"
            else -> "/puri/v1/resource/effect/list"
        }
    }

    override fun parseResponse(response: ApiResponse): StickerListResponse {
        return JsonUtils.parseObject(response.data, StickerListResponse::class.java)
    }

    /**
     * Fetches the list and turns it into one group; a failed request gives an empty group.
     */
    suspend fun syncRemote(loadFirst: Boolean): ResourceGroup = withContext(AppDispatchers.background()) {
        StickerRepositoryHolder.toResourceGroup(loadRemote(loadFirst).data)
    }

    suspend fun saveLocal(assetInfoList: List<TemplateInfo>) {
        // The write runs on the background dispatcher, and the caller suspends until it finishes.
        withContext(AppDispatchers.background()) {
            TemplateInfo.saveAll(assetInfoList)
        }
    }

    /** Sticker and filter templates stored for the current language. */
    fun loadLocal(): List<TemplateInfo> = LoadLocalContinuation.loadLocal()

}
