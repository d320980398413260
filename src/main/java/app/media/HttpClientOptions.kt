package app.media

import app.solnolor.SolnoLorRegistry
import okhttp3.Dns

/** Shared options of the media HTTP clients. */
object HttpClientOptions {
    /** The DNS the media clients resolve through: the app's HTTP-DNS poller. */
    @JvmStatic
    fun get(): Dns = SolnoLorRegistry.INSTANCE.getPoller()
}
