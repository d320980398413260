package app.homepage.guide

/**
 * An effect the home screen's shoot tab can advertise: its key, the icon url, the music that goes
 * with it, and where the downloaded icon is kept. Saved as JSON for the promoted effect.
 */
class EffectData {
    var key: String = ""
    var icon: String? = null
    var musicKey: String? = null
    var localPath: String? = null
}
