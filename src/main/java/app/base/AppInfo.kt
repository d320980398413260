package app.base

import android.content.Context
import android.content.pm.PackageManager
import com.alnevia.NewsApplication

/**
 * The application's context and identity, read from the running package.
 */
object AppInfo {
    @JvmStatic
    val context: Context
        get() = NewsApplication.getAppContext()

    /** versionName from the package manager, "" when it cannot be read. */
    @JvmField
    val versionName: Lazy<String> = lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
