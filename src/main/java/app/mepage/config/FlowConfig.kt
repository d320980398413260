package app.mepage.config

/**
 * Switches of the Me page's video flow. While [autoPlayEnabled] is set, an auto-play event from
 * the works list plays the first item of the flow.
 */
object FlowConfig {
    @JvmField
    var autoPlayEnabled: Boolean = true
}
