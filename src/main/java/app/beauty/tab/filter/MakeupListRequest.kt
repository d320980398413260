/*
 * Supplies the query parameters, endpoint path and JSON parsing that BaseHttpRepository overrides
 * require for fetching the makeup list.
 */
package app.beauty.tab.filter

import app.makeup.sync.model.MakeupList
import app.util3.AppUtils
import framework.http.HttpResponse
import app.util4.JsonUtils
import repository.source.BaseHttpRepository

class MakeupListRequest(typeTag: Int) : BaseHttpRepository<MakeupList>() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    public override fun buildParams(): Map<String, String> {
        // The cast assumes the basic parameters map is a HashMap so that keys can be added; any
        // other map type throws ClassCastException.
        val map = AppUtils.getBasicParams() as HashMap<String, String>
        // Every request starts at lastId 0 and asks for 100 entries.
        map.put("lastId", DEFAULT_PAGE.toString())
        map.put("size", "100")
        return map
    }

    public override fun getName(): String {
        return "/puri/v2/resource/makeup/list"
    }

    override fun parseResponse(response: HttpResponse): MakeupList? {
        return JsonUtils.fromJson(response.body, MakeupList::class.java)
    }
}
