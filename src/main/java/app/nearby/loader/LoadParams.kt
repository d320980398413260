/*
 * Mutable request options for slide loaders; docId reads as "0" whenever _docId is null.
 */
package app.nearby.loader

data class LoadParams(
    var isPull: Boolean,
    var useCache: Boolean,
    var _docId: String?,
    var resetRequestTimes: Boolean = false,
    var tab: Int = 0
) {
    var docId: String
        get() = _docId ?: "0"
        set(value) {
            _docId = value
        }
}
