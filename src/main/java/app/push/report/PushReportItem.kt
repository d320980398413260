/*
 * Mutable holder for one push's report fields, filled from the payload JSON and read when building
 * tracking events; every field defaults to empty or zero.
 */
package app.push.report

data class PushReportItem (
    var source: String = "",
    var type : String = "",
    @set:JvmName("setSystemPushType")
    @get:JvmName("getSystemPushType")
    var systemPushType: String = "",
    var pushTrace : String = "",
    var deliveryTime : Long = 0,
    var docId : String = "",
    var tags : String = "",
    var msgId : String = "",
    var personalTrace :String = "",
    var category : String = "",
    var poi : String = ""
)
