package app.startup.factory

import android.app.Application
import android.content.Context
import app.config.AppInfoImpl
import app.config.spi.AppInfo
import app.factory2.Factory

/**
 * Returns an [AppInfo] instance wrapping the injected Application context.
 */
class ApplicationProvider<T>(private val context: Context) : Factory<AppInfo> {
    override fun create(): AppInfo {
        // The cast throws ClassCastException unless the injected context is an Application.
        return AppInfoImpl(context as Application)
    }
}
