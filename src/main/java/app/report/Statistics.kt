package app.report

/**
 * Sends this string as a Sensors event with the given parameters; a null value is sent as an
 * empty string.
 */
fun String.reportStatistics(params: Map<String, String?>) {
    val builder = ReportEvent.Builder()
    builder.eventName = this
    builder.addSensorsParams(HashMap<String, Any>(params.mapValues { it.value ?: "" }))
    builder.enableSensors()
    builder.build().dispatch()
}
