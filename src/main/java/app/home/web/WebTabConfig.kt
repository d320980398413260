package app.home.web

import app.game.guide.TabStrategy

/**
 * What the home page's second tab shows when the remote second-tab config asks for a web page
 * or a game centre instead of Discover.
 */
object WebTabConfig {
    /** What the second tab opens: "Game", the web page's URL, or "" for Discover. */
    var tabTarget: String = ""

    /** The second tab is the game centre. */
    @JvmStatic
    fun isGameTabEnabled(): Boolean = TabStrategy.isGameTabSupported()

    /** The second tab is a web page: the remote config is on and gives a URL. */
    fun isWebTabEnabled(): Boolean = TabStrategy.isTabConfigEnabled() && getWebConfig().url.isNotEmpty()

    fun getWebConfig(): WebConfig = WebConfig(TabStrategy.tabName)

    /** The web page shown in the second tab. */
    class WebConfig(val url: String)
}
