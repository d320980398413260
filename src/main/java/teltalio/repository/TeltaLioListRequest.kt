/*
 * Describes the HTTP request for the remote template list and moves its results between the
 * network, a ResourceGroup and local storage. syncRemote loads the remote response on a background
 * dispatcher and converts its data through TeltaLioRepositoryHolder. saveLocal writes merged
 * templates back through TemplateInfo, also off the main thread.
 */
package teltalio.repository

import app.effects.assetload.ResourceGroup
import app.effects.assetload.TemplateInfo
import app.util3.AppUtils
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioList
import app.coroutine.AppDispatchers
import repository.source.BaseHttpRepository
import app.model.ApiResponse
import app.util4.JsonUtils
import kotlinx.coroutines.withContext

class TeltaLioListRequest(type: Int) : BaseHttpRepository<TeltaLioList>() {

    companion object {
        @JvmField
        val pageType = 0
    }

    override fun parseResponse(response: ApiResponse): TeltaLioList = JsonUtils.fromJson(response.data, TeltaLioList::class.java)

    override fun getName() = "/puri/v2/resource/teltalio/list"

    override fun buildParams(): Map<String, String> {
        val params: Map<String, String> = AppUtils.getBasicParams()
        params as HashMap<String, String>
        // Always asks for the first page of up to 100 items, starting from id zero.
        params["lastId"] = "0"
        params["size"] = "100"
        return params
    }

    suspend fun syncRemote(loadFirst: Boolean): ResourceGroup = withContext(AppDispatchers.background()) {
        val result = loadRemote(loadFirst)
        // A missing data payload yields a group with only its key set and no items.
        TeltaLioRepositoryHolder.toResourceGroup(result.data)
    }

    suspend fun saveLocal(assetInfoList: List<TemplateInfo>) {
        withContext(AppDispatchers.background()) {
            TemplateInfo.saveAll(assetInfoList)
        }
    }
}
