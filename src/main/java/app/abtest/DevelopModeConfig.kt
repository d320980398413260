package app.abtest

/** The developer mode password that the About screen asks for: the SHA-1 of it, none unless the remote config sets one. */
@ABTestKey(key = "develop_mode")
class DevelopModeConfig {
    var passwordHash: String = ""
}
