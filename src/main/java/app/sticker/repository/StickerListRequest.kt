package app.sticker.repository

import app.model.ApiResponse
import app.status.LanguageSettings
import app.util3.AppUtils
import app.util4.JsonUtils
import bratatro.ui.response.StickerListResponse
import repository.source.BaseHttpRepository

class StickerListRequest(var type: Int) : BaseHttpRepository<StickerListResponse>() {

    override fun buildParams(): MutableMap<String, String> {
        return AppUtils.getBasicParams().apply {
            // Same language value LoadLocalContinuation filters cached templates on.
            this["contentL"] = LanguageSettings.currentLanguage()
        }
    }

    override fun getName(): String {
        // Type 10 selects face stickers, 2 filters, and any other value the effect list, matching
        // sourceType 10 and 2 in StickerRepositoryHolder.
        return when (type) {
            10 -> " /puri/v1/resource/face_sticker/list"
            2 -> " /puri/v1/resource/filter/list"
            else -> "/puri/v1/resource/effect/list"
        }
    }

    override fun parseResponse(response: ApiResponse): StickerListResponse {
        return JsonUtils.parseObject(response.data, StickerListResponse::class.java)
    }

}
