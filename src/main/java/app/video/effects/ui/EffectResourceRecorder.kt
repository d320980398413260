package app.video.effects.ui

import app.account.AccountManager2
import app.network.request.RemoteRequest
import app.status.LanguageSettings
import app.util3.AppUtils
import org.json.JSONArray
import org.json.JSONObject

/** Collects the resources in use and reports them to the feedback endpoint. */
class EffectResourceRecorder {

    companion object {

        /**
         * Keyed by type, so a later addResource for the same type replaces the earlier entry.
         * Only reset() clears the map, so every report resends all entries until then.
         */
        private val resourceMap = HashMap<String, LabelValue>()

        /** Forgets every recorded resource, so the next upload starts with none. */
        @JvmStatic
        fun reset() {
            resourceMap.clear()
        }

        fun addResource(type: String, resourceInfo: LabelValue) {
            resourceMap[type] = resourceInfo
        }

        /**
         * Sends the accumulated resource map to the backend.
         */
        fun reportResources(): io.reactivex.disposables.Disposable {
            val json = JSONObject()
            val array = JSONArray()
            // HashMap order is undefined, so array order need not match insertion order. An empty
            // map sends an empty "resources" array.
            for (entry in resourceMap) {
                val item = JSONObject()
                item.put("type", entry.key)
                item.put("id", entry.value.value)
                item.put("key", entry.value.key)
                array.put(item)
            }
            json.put("resources", array)

            // Throws ClassCastException unless the common params are really a HashMap.
            val params = AppUtils.getCommonParams() as HashMap<String, String>
            params["userId"] = AccountManager2.getInstance().userId
            params["contentL"] = LanguageSettings.getLanguage()

            val request = RemoteRequest(2)
            request.url = "/puri/v1/feedback/resource"
            request.processEnabled = false
            request.setParams(params)
            request.decodeEnabled = true
            request.setJsonParams(json)
            val scheduler = io.reactivex.schedulers.Schedulers.io()
            return request
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .subscribe(
                    InfoConsumer.instance,
                    ErrorFeedbackConsumer.instance,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        }
    }
}
