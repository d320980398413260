package app.video.upload

/**
 * Where on the home page the video being published was started, which the publish page's
 * impression report sends as homepage_source for a popular, normal video; "" while no home entry
 * has set it.
 */
class HomepageSourceManager private constructor() {
    var homepageSource: String = ""

    companion object {
        private val instance = HomepageSourceManager()

        @JvmStatic
        fun getInstance(): HomepageSourceManager = instance
    }
}
