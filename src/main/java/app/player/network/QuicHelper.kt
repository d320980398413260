package app.player.network

import app.abtest2.RemoteConfig

/** Whether media loads go over QUIC, as the "quic" remote config says. */
object QuicHelper {
    fun isQuicEnabled(): Boolean = RemoteConfig.getQuicConfig().isEnabled()

    /** Whether a failed QUIC load is retried over plain HTTPS. */
    fun isFallbackEnabled(): Boolean = RemoteConfig.getQuicConfig().isFallbackEnabled()
}
