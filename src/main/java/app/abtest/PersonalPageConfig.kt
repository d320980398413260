package app.abtest

/**
 * Remote setting "slide_left": what a left slide on a feed video opens — the author's profile page
 * or the author's video list — and whether the slide guide may be shown.
 */
@ABTestKey(key = "slide_left")
class PersonalPageConfig {
    var profileEnabled = false
    var guideEnabled = true

    fun isProfileEnabled(): Boolean = profileEnabled

    fun isGuideEnabled(): Boolean = guideEnabled
}
