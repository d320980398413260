/*
 * Holds the surface-view flag, computed once by EnabledFlagProvider on first read.
 */
package app.player.view

object PlayerViewSupport {

    val enabled: Boolean by lazy(EnabledFlagProvider)
}
